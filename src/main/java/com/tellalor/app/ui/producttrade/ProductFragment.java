/*
 * Shows either a buy page or the user's order page, with both children held in one container and
 * switched by a two-button radio group; the order tab is refused to logged-out users by checking
 * the buy button again. Tab switches, hide and show, and pause and resume are broadcast on the
 * EventBus as ProductTradeParams events keyed "ishidden" and "isHiddenOrder". Incoming
 * "switchOrder" and "switchOrderHistory" events select a tab and forward a follow-up event.
 */
package com.tellalor.app.ui.producttrade;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.ui.trade.myorder.TradeMyOrderFragment;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.LoginUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 产品交易
 */

public class ProductFragment extends BaseFragment {
    RadioGroup radioGroup;
    RadioButton buyRadio;
    RadioButton orderHistoryRadio;
    private ProductBuyFragment buyFragment;
    private TradeMyOrderFragment orderFragment;
    private FragmentManager fragmentManager;
    /**
     * -1 matches no tab, so the first switchTab(0) in initView always builds and commits a
     * transaction.
     */
    private int selectedTab = -1;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_productorder;
    }

    @Override
    protected void initView() {
        // Unregistered only in onDestroy, so events keep arriving while the fragment is paused or
        // hidden.
        EventBus.getDefault().register(this);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        buyRadio = (RadioButton) rootView.findViewById(R.id.dinggou);
        orderHistoryRadio = (RadioButton) rootView.findViewById(R.id.dinggoudan);
        fragmentManager = getChildFragmentManager();
        buyFragment = new ProductBuyFragment();
        orderFragment = new TradeMyOrderFragment();
        // Both children are added once and are afterwards only shown or hidden, so each keeps its
        // state across tab changes; starting both hidden lets switchTab show exactly one.
        fragmentManager.beginTransaction()
                .add(R.id.fragment_content, buyFragment)
                .add(R.id.fragment_content, orderFragment)
                .hide(buyFragment)
                .hide(orderFragment)
                .commitAllowingStateLoss();
        switchTab(0);
        resetState();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.dinggou) {
                    switchTab(0);
                } else if (checkedId == R.id.dinggoudan) {
                    // Checking the buy button again fires this listener with R.id.dinggou, which
                    // calls switchTab(0), so the order page never appears for a logged-out user.
                    if (!LoginUtils.isLogin(getActivity())) {
                        radioGroup.check(R.id.dinggou);
                    } else {
                        switchTab(1);
                    }
                }
            }
        });
        // By now selectedTab is 0, so if this check fires the listener, switchTab(0) returns
        // without any change.
        radioGroup.check(R.id.dinggou);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (buyRadio.isChecked()) {
                EventBus.getDefault().post(new ProductTradeParams("ishidden", "show"));
            }
            if (orderHistoryRadio.isChecked()) {
                EventBus.getDefault().post(new ProductTradeParams("isHiddenOrder", "showOrder"));
            }
            AndroidUtil.getAuditRequest(getActivity());
        } else {
            EventBus.getDefault().post(new ProductTradeParams("ishidden", "hide"));
            EventBus.getDefault().post(new ProductTradeParams("isHiddenOrder", "hide"));
        }
    }

    private void resetState() {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNext(ProductTradeParams productTradeParams) {
        // This subscriber also receives every event it posts itself; those keys ("ishidden",
        // "selectFx", "showHistory" and so on) match neither branch, so no loop arises.
        if ("switchOrder".equals(productTradeParams.getFxCode())) {
            String symbol = productTradeParams.getSymbol();
            radioGroup.check(R.id.dinggou);
            EventBus.getDefault().post(new ProductTradeParams("selectFx",symbol));
        } else if ("switchOrderHistory".equals(productTradeParams.getFxCode())) {
            // Goes through the radio listener, so a logged-out user stays on the buy tab while
            // "showHistory" is still posted.
            radioGroup.check(R.id.dinggoudan);
            EventBus.getDefault().post(new ProductTradeParams("showHistory",""));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both pages are told to hide although the fragment transactions are untouched; onResume
        // announces the selected one again.
        EventBus.getDefault().post(new ProductTradeParams("ishidden", "hide"));
        EventBus.getDefault().post(new ProductTradeParams("isHiddenOrder", "hide"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden host posts nothing on resume; the show events come from onHiddenChanged(false)
        // once it is shown again.
        if (!isHidden()) {
            AndroidUtil.getAuditRequest(getActivity());
            if (selectedTab == 0) {
                EventBus.getDefault().post(new ProductTradeParams("ishidden", "show"));
            } else if (selectedTab == 1) {
                EventBus.getDefault().post(new ProductTradeParams("isHiddenOrder", "showOrder"));
            }
        }
    }

    /**
     * 切换Fragment
     */
    private void switchTab(int index) {
        // Re-selecting the current tab does nothing, so repeated listener calls do not commit
        // empty transactions.
        if (selectedTab != index) {
            selectedTab = index;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!buyFragment.isHidden()) {
                transaction.hide(buyFragment);
            }
            if (!orderFragment.isHidden()) {
                transaction.hide(orderFragment);
            }
            switch (index) {
                case 0:
                    // A show event is posted only while the host itself is visible, but the other
                    // page's hide event is always posted.
                    if (!isHidden()) {
                        EventBus.getDefault().post(new ProductTradeParams("ishidden", "show"));
                    }
                    EventBus.getDefault().post(new ProductTradeParams("isHiddenOrder", "hide"));
                    transaction.show(buyFragment);
                    break;
                case 1:
                    EventBus.getDefault().post(new ProductTradeParams("ishidden", "hide"));
                    if (!isHidden()) {
                        EventBus.getDefault().post(new ProductTradeParams("isHiddenOrder", "showOrder"));
                    }
                    transaction.show(orderFragment);
                    break;
                default:
                    break;
            }
            // Permits committing after the activity state was saved; the change is then not
            // restored if the activity is recreated.
            transaction.commitAllowingStateLoss();
        }
    }
}
