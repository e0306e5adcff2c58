/*
 * Shows the fund account: balance, position balance, reward points and voucher count. The first
 * values come from the intent extras "accountInfo" and "voucherNum". On every resume the activity
 * posts to the customer balance endpoint and overwrites the three amounts with the reply. The
 * voucher count is set only from the extras. One click handler opens the transfer record, voucher,
 * recharge and withdraw screens, or closes the screen.
 */
package com.tellalor.app.ui.user.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.payment.activity.RechargeNewActivity;
import com.tellalor.app.ui.payment.activity.WithDrawNewActivity;
import com.tellalor.app.ui.user.bean.AccountInfoEntity;
import com.tellalor.app.ui.user.record.TransferRecordActivity;
import com.tellalor.app.ui.user.voucher.MyVoucherActivity;
import com.tellalor.app.utils.NumberUtils;

import java.util.HashMap;

public class UserAccountInfoActivity extends BaseActivity implements UserAccountInfoContract.UserAccountInfoView {
    /**
     * Filled from the launching intent in initView; both stay null when no extras were passed.
     */
    private AccountInfoEntity accountInfo;
    private String voucherNum;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_service)
    TextView mTvService;
    @BindView(R.id.text_money)
    TextView mTextMoney;
    @BindView(R.id.text_total_money)
    TextView mTextTotalMoney;
    @BindView(R.id.text_score)
    TextView mTextScore;
    @BindView(R.id.text_voucher_num)
    TextView mTextVoucherNum;
    @BindView(R.id.button_recharge)
    TextView mButtonRecharge;
    @BindView(R.id.button_withdraw)
    TextView mButtonWithdraw;

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void netError() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_user_account_info;
    }

    @Override
    public void initView() {
        mTvTitle.setText("资金账户");
        mTvService.setText("转账明细");
        mTvService.setVisibility(View.VISIBLE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            accountInfo = (AccountInfoEntity) bundle.getSerializable("accountInfo");
            voucherNum = bundle.getString("voucherNum");
        }
        // The voucher count is set only here and not in loadAccountInfo, so it keeps the value
        // passed in the extras.
        mTextVoucherNum.setText(voucherNum);
        if (accountInfo != null && accountInfo.getData() != null) {
            AccountInfoEntity.DataBean dataBean = accountInfo.getData();
            // The balance goes through getFloatStr2, and its result goes through getFloatStr2
            // again before display.
            String str = NumberUtils.getFloatStr2(dataBean.getBalance());
            mTextTotalMoney.setText(NumberUtils.getFloatStr2(str));
            mTextMoney.setText(NumberUtils.getFloatStr2(dataBean.getPositionBalance() + ""));
            mTextScore.setText(dataBean.getAwardPoint() + "");
        }
    }

    /**
     * One handler serves all five ids; the binding class attaches it to each view.
     */
    @OnClick({R.id.img_back, R.id.tv_service, R.id.layout_voucher, R.id.button_recharge, R.id.button_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.tv_service://转账明细
                // Each case uses BaseActivity's startActivity(Class) helper and passes no extras.
                startActivity(TransferRecordActivity.class);
                break;
            case R.id.layout_voucher://代金券
                startActivity(MyVoucherActivity.class);
                break;
            case R.id.button_recharge://充值
                startActivity(RechargeNewActivity.class);
                break;
            case R.id.button_withdraw://提现
                startActivity(WithDrawNewActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after initView has shown the extras, and again each time the user returns from a
        // screen opened by the click handler.
        loadAccountInfo();
    }

    public void loadAccountInfo(){
        // The request is posted with an empty parameter map.
        HashMap<String, String> param = new HashMap<>();
        // The raw EntityCallback parses the reply as AccountInfoEntity, which getData then casts;
        // the activity is passed as the second argument.
        RequestSender requestSender = new RequestSender(new EntityCallback(AccountInfoEntity.class) {
            @Override
            public void getData(BaseEntity data) {
                showAccountInfo((AccountInfoEntity) data);
            }

            public void showAccountInfo(AccountInfoEntity accountInfoEntity){
                // When the reply or its data is null, the amounts keep whatever initView or an
                // earlier reply set.
                if(accountInfoEntity != null && accountInfoEntity.getData() != null){
                    mTextTotalMoney.setText(NumberUtils.getFloatStr2(accountInfoEntity.getData().getBalance()+""));
                    mTextMoney.setText(NumberUtils.getFloatStr2(accountInfoEntity.getData().getPositionBalance()+""));
                    mTextScore.setText(accountInfoEntity.getData().getAwardPoint()+"");
                }
            }

            @Override
            public void showExtraOp(String desc) {

            }

            @Override
            public void netConnectError() {

            }
        }, this);

        requestSender.postRequest(ApiUrls.AccountUrls.customerBalance, param);
    }
}
