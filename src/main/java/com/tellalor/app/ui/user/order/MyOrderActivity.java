package com.tellalor.app.ui.user.order;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.ui.trade.myorder.TradeMyOrderFragment;

/**
 * The user centre's orders entry: the trade tab's order page (open positions and history) on a
 * screen of its own.
 */
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private TradeMyOrderFragment orders;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView() {
        String title = "我的订单";
        mTvTitle.setText(title);
        // Added hidden and shown once its own tabs (added when it is created) are in place: shown
        // at once, it would ask its positions tab to load before that tab is attached.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_order_container) instanceof TradeMyOrderFragment) {
            // After recreation the fragment manager has already restored the fragment, so it is
            // reused rather than a second one being added.
            orders = (TradeMyOrderFragment) getSupportFragmentManager().findFragmentById(R.id.fl_order_container);
            return;
        }
        orders = TradeMyOrderFragment.newInstance(title);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_order_container, orders)
                .hide(orders)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate and onStart, once the fragment's own tabs are attached. initView
        // sets orders on both paths, so it is not null here.
        getSupportFragmentManager().beginTransaction().show(orders).commitAllowingStateLoss();
    }

    @OnClick(R.id.img_back)
    public void onBackClicked() {
        finish();
    }
}
