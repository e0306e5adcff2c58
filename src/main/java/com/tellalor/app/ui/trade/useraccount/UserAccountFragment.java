/*
 * Shows the user's account screen with two tabs, buy records and recharge records, each backed by
 * its own ListView whose visibility the fragment swaps. The root view is inflated once and reused
 * on later onCreateView calls. The first inflation also wires the click listeners and asks the
 * presenter to load buy records. Results and errors come back through the UserAccountView methods.
 */
package com.tellalor.app.ui.trade.useraccount;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.ui.trade.bean.BuyRecordEntity;

import java.util.List;

/**
 * 买入记录，充值提现记录
 */
public class UserAccountFragment extends Fragment implements View.OnClickListener,
        UserAccountContract.UserAccountView {
    /**
     * Tab ids compared against currentTab; TAB_BUY is the starting value.
     */
    private static final int TAB_BUY = 0;
    private static final int TAB_RECHARGE = 1;
    /**
     * Created during field initialization, before onCreateView, so the presenter holds this
     * fragment from construction onward.
     */
    private UserAccountPresenterImpl presenter = new UserAccountPresenterImpl(this);
    private FragmentActivity activity;
    private View rootView;
    private TextView accountMoneyText, buyText, rechargeText;
    private View buyBottomView, rechargeBottomView;
    private LinearLayout rechargeLayout, withdrawLayout;
    private RelativeLayout buyRecordLayout, rechargeRecordLayout;
    private int currentTab = TAB_BUY;
    private ListView buyListView;
    private ListView rechargeListView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing rootView keeps the existing views and skips a second initViews, so buy records
        // load only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_account, container, false);
            activity = getActivity();
            initViews(rootView);
        } else {
            // A reused view may still be attached to its previous container, and Android throws an
            // IllegalStateException when a view that already has a parent is added again, so the
            // view is detached first.
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(rootView);
            }
        }
        return rootView;
    }

    private void initViews(View rootView) {
        accountMoneyText = (TextView) rootView.findViewById(R.id.text_account_money);
        buyText = (TextView) rootView.findViewById(R.id.text_buy);
        rechargeText = (TextView) rootView.findViewById(R.id.text_recharge);
        buyBottomView = rootView.findViewById(R.id.view_bottom_buy);
        rechargeBottomView = rootView.findViewById(R.id.view_bottom_recharge);
        rechargeLayout = (LinearLayout) rootView.findViewById(R.id.layout_recharge);
        withdrawLayout = (LinearLayout) rootView.findViewById(R.id.layout_withdraw);
        buyRecordLayout = (RelativeLayout) rootView.findViewById(R.id.layout_buy_record);
        rechargeRecordLayout = (RelativeLayout) rootView.findViewById(R.id.layout_recharge_record);
        buyListView = (ListView) rootView.findViewById(R.id.list_view_buy);
        rechargeListView = (ListView) rootView.findViewById(R.id.list_view_recharge);
        rechargeLayout.setOnClickListener(this);
        withdrawLayout.setOnClickListener(this);
        buyRecordLayout.setOnClickListener(this);
        rechargeRecordLayout.setOnClickListener(this);
        // The model reads the customer id through this fragment's context, which is available here
        // because onCreateView runs while the fragment is attached.
        presenter.loadBuyRecords();
    }

    @Override
    public void onClick(View v) {
        // Only the two record tabs change state here, and each case does nothing when its tab is
        // already current, so repeated taps leave the lists as they are.
        switch (v.getId()) {
            case R.id.layout_buy_record:
                if (currentTab != TAB_BUY) {
                    rechargeListView.setVisibility(View.GONE);
                    buyListView.setVisibility(View.VISIBLE);
                    currentTab = TAB_BUY;
                }
                break;
            case R.id.layout_recharge_record:
                if (currentTab != TAB_RECHARGE) {
                    buyListView.setVisibility(View.GONE);
                    rechargeListView.setVisibility(View.VISIBLE);
                    currentTab = TAB_RECHARGE;
                }
                break;
        }

    }

    @Override
    public void showBuyRecords(List<BuyRecordEntity.DataBean.ListBean> listBeanList) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void netError() {

    }
}
