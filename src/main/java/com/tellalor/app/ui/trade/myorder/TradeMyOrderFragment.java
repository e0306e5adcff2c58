/*
 * Hosts two child fragments, open positions and order history, in one frame and switches between
 * them with two tab headers by hiding one and showing the other. It also decides when the position
 * list's price polling runs: polling pauses when this page is hidden, paused or switched to
 * history, and resumes when the page comes back with the first tab selected. An EventBus
 * subscription lets other screens hide or show the order page or jump straight to history. Both
 * children are created in initView, and most methods here use them without a null check, so they
 * depend on initView having run.
 */
package com.tellalor.app.ui.trade.myorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellalor.app.R;
import com.tellalor.app.ui.producttrade.ProductTradeParams;
import com.tellalor.app.ui.trade.quotation.common.PagerFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class TradeMyOrderFragment extends PagerFragment {

    private static final String TAG = "TradeFragment";
    /**
     * Argument key under which newInstance stores the page title.
     */
    public static final String KEY_TITLE = "title";
    @BindView(R.id.tv_opsition_details_lx)
    TextView mTvOpsitionDetailsLx;
    @BindView(R.id.line_opsition_detals_lx)
    View mLineOpsitionDetalsLx;
    @BindView(R.id.rl_opsition_details_lx)
    RelativeLayout mRlOpsitionDetailsLx;
    @BindView(R.id.tv_trade_details_lx)
    TextView mTvTradeDetailsLx;
    @BindView(R.id.line_trade_details_lx)
    View mLineTradeDetailsLx;
    @BindView(R.id.rl_trade_details_lx)
    RelativeLayout mRlTradeDetailsLx;
    @BindView(R.id.framelayout_lx)
    FrameLayout mFramelayoutLx;
    // tab页列表
    private List<Fragment> fragments;
    /**
     * Headers in the same order as fragments: index 0 is positions, 1 is history.
     */
    private List<TextView> tabViews;
    /**
     * Index of the selected tab; polling is resumed only while it is 0.
     */
    private int currentTab = 0;
    private FragmentManager fragmentManager;
    /**
     * Rebuilt by each beginTransaction; every commit here uses commitAllowingStateLoss, so a
     * change made after state saving is not restored if the activity is recreated.
     */
    private FragmentTransaction transaction;
    private CurrentOrderFragment currentOrderFragment;
    private HistoryOrderFragment historyOrderFragment;

    public static TradeMyOrderFragment newInstance(String pageTitle) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, pageTitle);

        TradeMyOrderFragment fragment = new TradeMyOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_trade_my_order;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; getVisibleStatus receives events only
        // between the two.
        EventBus.getDefault().register(this);
        tabViews = new ArrayList<>();
        tabViews.add(mTvOpsitionDetailsLx);
        tabViews.add(mTvTradeDetailsLx);
        initTabs();
    }

    private void initTabs() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragmentManager = getChildFragmentManager();
        currentOrderFragment = new CurrentOrderFragment();//持仓
        historyOrderFragment = new HistoryOrderFragment();//历史

        fragments.add(currentOrderFragment);
        fragments.add(historyOrderFragment);

        // Both children are added to the same container in one transaction; afterwards they are
        // only hidden and shown, so each keeps its state across tab switches.
        transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction = transaction.add(R.id.framelayout_lx, fragment);
        }
        transaction.commitAllowingStateLoss();
        // Starts on the positions tab, matching currentTab's initial 0.
        selectTab(0);
    }

    /**
     * Recolors the headers, then uses two commits: one hides every child, the next shows the
     * chosen one. currentTab is not changed here, so callers set it themselves.
     */
    private void selectTab(int tabIndex) {
        updateTabStyles(tabIndex);

        // 显示选中的tab页
        hideAllFragments();
        transaction = fragmentManager.beginTransaction();
        Fragment visibleFragment = fragments.get(tabIndex);
        transaction.show(visibleFragment);
        transaction.commitAllowingStateLoss();
    }

    private void updateTabStyles(int tabIndex) {
        // 更新tab标题样式
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabIndex == i) {
                tabViews.get(i).setTextColor(getActivity().getResources().getColor(R.color.white));
                tabViews.get(i).setBackgroundResource(R.drawable.bg_button_50dp);
            } else {
                tabViews.get(i).setTextColor(getActivity().getResources().getColor(R.color.color_888888));
                tabViews.get(i).setBackgroundColor(getResources().getColor(R.color.tranparent));
            }
        }
    }


    // 隐藏所有tab页
    private void hideAllFragments() {
        transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            transaction.hide(fragment);
        }
        transaction.commitAllowingStateLoss();
    }



    /**
     * Hiding pauses polling; showing again resumes it only on the positions tab.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (currentOrderFragment != null) {
            if (hidden) {
                currentOrderFragment.pauseRefresh();
            } else {
                if (currentTab == 0) {
                    currentOrderFragment.resumeRefresh();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops whenever the host pauses; onResume restarts it.
        currentOrderFragment.pauseRefresh();
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        Log.d(TAG, "onVisible: ");
        // Coming into view on the positions tab reloads the order list through onOrderClosed,
        // which also dismisses any dialog open there.
        if (currentTab == 0) {
            currentOrderFragment.onOrderClosed();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        Log.d(TAG, "onInvisible: ");
        currentOrderFragment.pauseRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume:");
        if (currentOrderFragment != null) {
            // Polling resumes only if this fragment is not hidden and the positions tab is
            // selected.
            if (isHidden()) {
                currentOrderFragment.pauseRefresh();
            } else {
                if (currentTab == 0) {
                    currentOrderFragment.resumeRefresh();
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ProductTradeParams carries the command in fxCode and symbol: "isHiddenOrder" with "hide"
     * pauses polling, "isHiddenOrder" with "showOrder" reloads the selected tab, and "showHistory"
     * switches to history; any other pair is ignored.
     */
    @Subscribe
    public void getVisibleStatus(ProductTradeParams params) {
        if (params != null) {
            if ("isHiddenOrder".equals(params.getFxCode()) && "hide".equals(params.getSymbol())) {
                currentOrderFragment.pauseRefresh();
            } else if ("isHiddenOrder".equals(params.getFxCode()) && "showOrder".equals(params.getSymbol())) {
                if (currentTab == 0) {
                    // Reloads the positions and restarts polling with an immediate tick.
                    currentOrderFragment.onOrderClosed();
                    currentOrderFragment.resumeRefresh();
                } else {
                    historyOrderFragment.showEmpty();
                }
            } else if ("showHistory".equals(params.getFxCode())) {
                //切换到历史账单tab
                currentTab = 1;
                selectTab(currentTab);
                // Resets history to its first page and fetches it, then stops price polling since
                // the positions are hidden.
                historyOrderFragment.showEmpty();
                currentOrderFragment.pauseRefresh();
            }
        }
    }


    @OnClick(R.id.rl_opsition_details_lx)
    public void onMRlOpsitionDetailsLxClicked() {
        // Re-selecting positions reloads the list, and the pause-then-resume pair restarts polling
        // with an immediate tick.
        currentTab = 0;
        selectTab(currentTab);
        currentOrderFragment.onOrderClosed();
        currentOrderFragment.pauseRefresh();
        currentOrderFragment.resumeRefresh();
    }

    @OnClick(R.id.rl_trade_details_lx)
    public void onMRlTradeDetailsLxClicked() {
        // Switching to history reloads it from page 1 and stops price polling while the positions
        // are hidden.
        currentTab = 1;
        selectTab(currentTab);
        historyOrderFragment.showEmpty();
        currentOrderFragment.pauseRefresh();
    }
}
