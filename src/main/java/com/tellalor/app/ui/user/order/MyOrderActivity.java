package com.tellalor.app.ui.user.order;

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

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView() {
        String title = "我的订单";
        mTvTitle.setText(title);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_order_container, TradeMyOrderFragment.newInstance(title))
                .commitAllowingStateLoss();
    }

    @OnClick(R.id.img_back)
    public void onBackClicked() {
        finish();
    }
}
