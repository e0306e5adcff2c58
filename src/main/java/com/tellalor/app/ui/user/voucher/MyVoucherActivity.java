/*
 * Hosts two CouponFragment tabs in one frame, one with the "use" argument and one with "all".
 * setupFragments adds both. switchTab then restyles the two header labels, hides every fragment
 * and shows only the selected one, and each header click switches tab and asks that fragment to
 * reload. tabViews and fragments share index order: index 0 is the first header and the used
 * fragment, and index 1 is the second header and the all fragment.
 */
package com.tellalor.app.ui.user.voucher;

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
import com.tellalor.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyVoucherActivity extends BaseActivity {
    private static final String TAG = "MyVoucherActivity";
    public static final String EXTRA_TITLE = "title";
    /**
     * Argument key that CouponFragment reads to pick its filter.
     */
    public static final String EXTRA_VOUCHER_USE = "VOUCHER_USE";
    @BindView(R.id.tv_title)
    TextView tv_title;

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
    private List<Fragment> fragments;//页卡视图集合
    private List<TextView> tabViews;
    private CouponFragment usedFragment;
    private CouponFragment allFragment;
    /**
     * Index of the selected tab, set by the header clicks.
     */
    private int currentIndex = 0;
    private FragmentManager fragmentManager;
    /**
     * Used only in setupFragments; switchTab and hideAllFragments open their own transactions.
     */
    private FragmentTransaction transaction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_voucher;
    }

    @Override
    public void initView() {
        tv_title.setText("");
        // The order of these adds has to match the order of fragments in setupFragments.
        tabViews = new ArrayList<>();
        tabViews.add(mTvOpsitionDetailsLx);
        tabViews.add(mTvTradeDetailsLx);
        setupFragments();

    }

    private void setupFragments() {
        // A list that already holds fragments is added to, not replaced.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragmentManager = getSupportFragmentManager();

        usedFragment = new CouponFragment();
        Bundle usedBundle = new Bundle();
        usedBundle.putString(EXTRA_VOUCHER_USE, "use");
        usedFragment.setArguments(usedBundle);

        allFragment = new CouponFragment();
        Bundle allBundle = new Bundle();
        allBundle.putString(EXTRA_VOUCHER_USE, "all");
        allFragment.setArguments(allBundle);

        fragments.add(usedFragment);
        fragments.add(allFragment);

        transaction = fragmentManager.beginTransaction();
        // Both fragments go into the same container; hide and show, not replacement, decide which
        // one is visible.
        for (Fragment fragment : fragments) {
            transaction.add(R.id.framelayout_lx, fragment);
        }
        // commitAllowingStateLoss does not throw if state was already saved, but the change may
        // then be lost on restore.
        transaction.commitAllowingStateLoss();

        switchTab(0);//默认显示第一个界面
        // Loads the first tab right away, since no click has triggered it yet.
        usedFragment.loadVouchers();
    }

    private void switchTab(int index) {
        updateTabStyle(index);
        // Every fragment is hidden in one transaction, then the chosen one is shown in the next,
        // so only one is visible.
        hideAllFragments();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(fragments.get(index));
        transaction.commitAllowingStateLoss();
    }

    private void updateTabStyle(int switchIndex) {
        // The selected label gets white text on the rounded background; the others get grey text
        // on a transparent one.
        for (int i = 0; i < tabViews.size(); i++) {
            if(switchIndex == i){
                tabViews.get(i).setTextColor(getResources().getColor(R.color.white));
                tabViews.get(i).setBackgroundResource(R.drawable.bg_button_50dp);
            }else {
                tabViews.get(i).setTextColor(getResources().getColor(R.color.color_888888));
                tabViews.get(i).setBackgroundColor(getResources().getColor(R.color.tranparent));
            }
        }
    }

    private void hideAllFragments() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            transaction.hide(fragments.get(i));
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("TradeFragment", "onResume:");
    }

    @OnClick({R.id.rl_opsition_details_lx})
    public void onMRlOpsitionDetailsLxClicked() {
        currentIndex = 0;
        switchTab(currentIndex);
        // Each selection reloads, so returning to a tab shows fresh data.
        usedFragment.loadVouchers();
    }

    @OnClick({R.id.rl_trade_details_lx})
    public void onMRlTradeDetailsLxClicked() {
        currentIndex = 1;
        switchTab(currentIndex);
        // Index 1 pairs with allFragment, the same position it holds in fragments.
        allFragment.loadVouchers();
    }

    @OnClick(R.id.img_back)
    public void onBackClicked() {
        // Closes the screen; the fragments go with it.
        finish();
    }
}
