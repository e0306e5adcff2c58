/*
 * Shows one account's asset summary for the bourse code in the launch extras under "bourse", where
 * "HG", "LX" and "ZJWL" are handled. initView reads the code and sets the headings. onResume asks
 * the presenter for the matching assets and the coupon count, and onPause has it pause loading.
 * Results come back through showAssets and showCouponCount, and the click handlers open the
 * detail, coupon, recharge or withdraw screens chosen by the same code.
 */
package com.tellalor.app.ui.user.assets;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.ui.payment.activity.HgWithdrawActivity;
import com.tellalor.app.ui.payment.activity.LxWithdrawStep1Activity;
import com.tellalor.app.ui.payment.activity.RechargeActivity;
import com.tellalor.app.ui.payment.activity.TransferRecordActivity;
import com.tellalor.app.ui.user.coupon.HgCouponActivity;
import com.tellalor.app.ui.user.coupon.LxCouponActivity;
import com.tellalor.app.ui.user.coupon.ZjCouponActivity;
import com.tellalor.app.utils.NumberUtils;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.widget.TitleBar;

import java.util.Map;

public class AssetActivity extends BaseActivity implements AssetContract.AssetView {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.tv_bourse_name)
    TextView mTvBourseName;
    @BindView(R.id.tv_asset_detail)
    TextView mTvAssetDetail;
    @BindView(R.id.text_assets)
    TextView mTextAssets;
    @BindView(R.id.tv_assets)
    TextView mTvAssets;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.tv_rise)
    TextView mTvRise;
    @BindView(R.id.tv_cost)
    TextView mTvCost;
    @BindView(R.id.tv_fund)
    TextView mTvFund;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.btn_withdraw)
    Button mBtnWithdraw;
    /**
     * Null when the extras lack it. In that case no headings are set, no assets load, and the
     * coupon and withdraw taps do nothing, while loadCouponCount and the detail and pay screens
     * still receive null.
     */
    private String bourse;
    private String netAsset;
    /**
     * Built with this activity as its view, so results return through the AssetView methods below.
     */
    private AssetPresenterImpl presenter=new AssetPresenterImpl(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_lx_asset;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bourse = bundle.getString("bourse");

        }
        if("HG".equals(bourse)) {
            mTvBourseName.setText("哈贵商城资产");
            mTextAssets.setText("哈贵商城净资产(元)");
        }else if("LX".equals(bourse)){
            mTvBourseName.setText("华凝商城资产");
            mTextAssets.setText("华凝商城净资产(元)");

        }else if("ZJWL".equals(bourse)) {
            mTvBourseName.setText("中金物联资产");
            mTextAssets.setText("中金物联净资产(元)");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a recharge or withdraw screen requests the
        // figures again.
        if("LX".equals(bourse))
            presenter.loadLxAssets();
        else if("HG".equals(bourse))
            presenter.loadHgAssets();
        else if("ZJWL".equals(bourse))
            presenter.loadZjwlAssets();

           // Called for every code, including an unknown or null one.
           presenter.loadCouponCount(bourse);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the loads started in onResume.
        presenter.pauseLoading();
    }


    @OnClick(R.id.tv_asset_detail)
    public void onMTvAssetDetailClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("bourse", bourse);
        startActivity(TransferRecordActivity.class,bundle);
    }

    @OnClick(R.id.tv_coupon)
    public void onMTvCouponClicked() {
        if("LX".equals(bourse))
            startActivity(LxCouponActivity.class);
        else if("HG".equals(bourse))
            startActivity(HgCouponActivity.class);
        else if("ZJWL".equals(bourse))
            startActivity(ZjCouponActivity.class);
    }

    @OnClick(R.id.btn_pay)
    public void onMBtnPayClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("bourse", bourse);
        startActivity(RechargeActivity.class,bundle);
    }

    @OnClick(R.id.btn_withdraw)
    public void onMBtnWithdrawClicked() {
        // LX and ZJWL share one withdraw screen, told apart by the goodsType extra; HG opens its
        // own screen with no extras.
        if("LX".equals(bourse)){
            Bundle bundle = new Bundle();
            bundle.putString("goodsType","LX");
            startActivity(LxWithdrawStep1Activity.class,bundle);
        }
        else if("HG".equals(bourse))
            startActivity(HgWithdrawActivity.class);
        else if("ZJWL".equals(bourse)) {
            Bundle bundle = new Bundle();
            bundle.putString("goodsType", "ZJWL");
            startActivity(LxWithdrawStep1Activity.class, bundle);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {

    }

    @Override
    public void showCouponCount(String count) {
        // unbind sets this field to null, so a count that arrives after unbinding is dropped here.
        if(mTvCoupon!=null)
            mTvCoupon.setText(String.format("代金券x%s",count));
    }

    @Override
    public void showAssets(Map<String, String> assets) {
        // Reads the string keys netAsset, isProfit, profitNum, openCost and balance; every number
        // goes through getFloatStr2.
        netAsset = assets.get("netAsset");
        mTvAssets.setText(NumberUtils.getFloatStr2(netAsset));
        // An isProfit of "1" shows profitNum with a plus sign in the first color. Any other value,
        // including a missing key, shows a minus sign in the second color; for example, isProfit
        // "0" with profitNum "12.5" shows "-" before the formatted 12.5.
        if ("1".equals(assets.get("isProfit"))) {
            mTvRise.setTextColor(getResources().getColor(R.color.color_ff5376));
            mTvRise.setText("+"+ NumberUtils.getFloatStr2(assets.get("profitNum")));


        } else {
            mTvRise.setTextColor(getResources().getColor(R.color.color_00ce64));
            mTvRise.setText("-"+ NumberUtils.getFloatStr2(assets.get("profitNum")));
        }
        mTvCost.setText(NumberUtils.getFloatStr2(assets.get("openCost")));
        mTvFund.setText(NumberUtils.getFloatStr2(assets.get("balance")));
    }
}
