/*
 * Binds a bank card for the account picked by goodsType. Typing a card number triggers a bank
 * lookup that fills bankId and bank. The code button starts a 60-second lock and requests the SMS,
 * and a successful send sets codeSent. The bind button checks bank, ID number and codeSent before
 * submitting. Login and session ids are chosen by goodsType in getLoginId and getSessionId.
 */
package com.tellalor.app.ui.payment.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.payment.bean.BankEntity;
import com.tellalor.app.ui.payment.bean.SmsCode;
import com.tellalor.app.ui.payment.contract.BankSmsContract;
import com.tellalor.app.ui.payment.presenter.BankSmsApiImpl;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.widget.TitleBar;
import com.tellalor.app.widget.ToggleEnableButton;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Binds a bank card to the LX or ZJWL account ("goodsType", LX when absent). The bank is looked
 * up from the card number; "获取验证码" asks the exchange to send the bind-card SMS, then the bind
 * is submitted. "Time" carries the notice text of the withdrawal screen.
 */
public class LxBindCardActivity extends BaseActivity {

    TitleBar mTitlebar;
    TextView mWithdrawTime;
    EditText mCardNum;
    TextView mBankName;
    EditText mCardName;
    EditText mIdNo;
    View mIdNoLayout;
    EditText mPhone;
    TextView mSendCode;
    ToggleEnableButton mBind;

    private BankSmsContract.BankSmsApi api = new BankSmsApiImpl();
    /**
     * bankId and bank are filled only by a successful bank lookup and cleared on every card number
     * edit; bindCard refuses an empty bankId.
     */
    private String goodsType;
    private String bankId;
    private String bank;
    /**
     * The bind is submitted only after the SMS step has been asked for.
     */
    private boolean codeSent = false;
    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lx_bindcard;
    }

    @Override
    public void initView() {
        mTitlebar = (TitleBar) findViewById(R.id.titlebar);
        mWithdrawTime = (TextView) findViewById(R.id.withdraw_time);
        mCardNum = (EditText) findViewById(R.id.bind_card_num);
        mBankName = (TextView) findViewById(R.id.tv_bank_name);
        mCardName = (EditText) findViewById(R.id.card_name);
        mIdNo = (EditText) findViewById(R.id.et_id_no);
        mIdNoLayout = findViewById(R.id.layout_id_no);
        mPhone = (EditText) findViewById(R.id.et_phone);
        mSendCode = (TextView) findViewById(R.id.test_sendCode);
        mBind = (ToggleEnableButton) findViewById(R.id.bind);

        Bundle bundle = getIntent().getExtras();
        // LX is used both when the intent has no extras and when it has no "goodsType".
        goodsType = bundle != null ? bundle.getString("goodsType", "LX") : "LX";
        mTitlebar.setTitle("添加银行卡");
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("Time"))) {
            mWithdrawTime.setText(bundle.getString("Time"));
        }
        // The identity number is sent for ZJWL only.
        mIdNoLayout.setVisibility("ZJWL".equals(goodsType) ? View.VISIBLE : View.GONE);
        // Prefills the phone with the stored one; the user can still edit it.
        mPhone.setText(AndroidUtil.getPhone(this));

        // Patterns for the three fields: 14 to 19 digits for the card, a non-space first character
        // for the name, and 11 digits starting with 1 for the phone, such as 13800000000.
        mBind.checkRegex(mCardNum, "^\\d{14,19}$")
                .checkRegex(mCardName, "^\\S+")
                .checkRegex(mPhone, "^1\\d{10}$");

        mCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String cardNo = s.toString().trim();
                // Clears the old bank first, so an edited number never binds with the bank found
                // for an earlier number.
                bankId = null;
                bank = null;
                mBankName.setText("");
                // Look up the bank once the card number has more than 13 digits.
                if (cardNo.length() > 13) {
                    queryBank(cardNo);
                }
            }
        });

        // Integer division of the remaining time sets the label; for example, 45300 ms left shows
        // 45 seconds.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mSendCode != null) {
                    mSendCode.setEnabled(false);
                    mSendCode.setTextColor(Color.parseColor("#B2B2B2"));
                    mSendCode.setBackgroundResource(R.drawable.bg_sms_code_unable);
                    mSendCode.setText(millisUntilFinished / 1000 + "秒后可重发");
                }
            }

            @Override
            public void onFinish() {
                if (mSendCode != null) {
                    // Restores the button once the 60 seconds are up.
                    mSendCode.setEnabled(true);
                    mSendCode.setTextColor(Color.parseColor("#00A3CC"));
                    mSendCode.setBackgroundResource(R.drawable.bg_sms_code);
                    mSendCode.setText("获取验证码");
                }
            }
        };

        mSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        mBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindCard();
            }
        });
    }

    private void queryBank(String cardNo) {
        api.fetchBankByCardNo(cardNo, new EntityCallback<BankEntity>(BankEntity.class) {
            @Override
            public void getData(BankEntity result) {
                if (result.getData() != null && result.getData().getData() != null) {
                    BankEntity.DataBeanX.DataBean bankBean = result.getData().getData();
                    bankId = bankBean.getBankId();
                    bank = bankBean.getBankName();
                    mBankName.setText(bank);
                }
            }

            @Override
            public void showExtraOp(String message) {
                ToastUtils.showShort("获取银行信息失败");
            }

            @Override
            public void netConnectError() {
                ToastUtils.showShort("获取银行信息失败");
            }
        }, this);
    }

    private void sendCode() {
        String phone = mPhone.getText().toString().trim();
        // Checks only for an empty phone field before sending.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        // The lock starts before the reply, so the button stays disabled for 60 seconds even if
        // the send fails.
        countDownTimer.start();
        // The login and session ids come from the LX or ZJWL account according to goodsType, and
        // goodsType itself is passed last.
        api.sendSmsCode(getLoginId(), phone, getSessionId(), new EntityCallback<SmsCode>(SmsCode.class) {
            @Override
            public void getData(SmsCode result) {
                // Set only on a successful send; a failed send leaves bindCard refusing.
                codeSent = true;
                ToastUtils.showShort("验证码已发送");
            }

            @Override
            public void showExtraOp(String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void netConnectError() {
                ToastUtils.showShort("验证码发送失败");
            }
        }, this, goodsType);
    }

    private void bindCard() {
        // Checks run in order: bank found, ID number for ZJWL, then SMS requested; the first to
        // fail shows its toast and stops.
        if (TextUtils.isEmpty(bankId)) {
            ToastUtils.showShort("所属银行不能为空");
            return;
        }
        if ("ZJWL".equals(goodsType) && TextUtils.isEmpty(mIdNo.getText().toString().trim())) {
            ToastUtils.showShort("身份证号不能为空");
            return;
        }
        if (!codeSent) {
            ToastUtils.showShort("请先获取验证码");
            return;
        }
        // Each of the three callbacks below dismisses this dialog.
        showLoadingDialog();
        // The ID number is passed for every goodsType; it is empty when the field is hidden.
        api.bindBankCard(mPhone.getText().toString().trim(), AndroidUtil.getToken(this), bankId,
                AndroidUtil.getCustomerId(this), getLoginId(), getSessionId(), bank,
                mCardNum.getText().toString().trim(), mCardName.getText().toString().trim(), "1",
                mIdNo.getText().toString().trim(), new EntityCallback<SmsCode>(SmsCode.class) {
                    @Override
                    public void getData(SmsCode result) {
                        dismissLoading();
                        ToastUtils.showShort("绑定成功");
                        // The withdrawal screen reloads its cards when it resumes.
                        finish();
                    }

                    @Override
                    public void showExtraOp(String message) {
                        dismissLoading();
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void netConnectError() {
                        dismissLoading();
                        ToastUtils.showShort("绑定失败");
                    }
                }, this, goodsType);
    }

    private String getLoginId() {
        // Any goodsType other than "ZJWL", including "LX", uses the LX ids.
        return "ZJWL".equals(goodsType) ? AndroidUtil.getZjLoginId(this) : AndroidUtil.getLxLoginId(this);
    }

    private String getSessionId() {
        return "ZJWL".equals(goodsType) ? AndroidUtil.getZjSessionId(this) : AndroidUtil.getLxSessionId(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no tick touches the button after the screen is gone.
        countDownTimer.cancel();
        super.onDestroy();
        // Cancels the OkHttpUtils requests tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
