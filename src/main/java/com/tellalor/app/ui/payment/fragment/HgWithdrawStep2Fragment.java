/*
 * Takes the amount and SMS code for an HG withdrawal and submits them with the card chosen in step
 * one. initView reads the card and notice from the arguments, requests the available money and the
 * allowance, and sets up a 60-second resend countdown. The confirm button is a ToggleEnableButton
 * given one regular expression for the amount field and one for the code field. submit checks
 * allowed, the card and the amount against canUseMoney, then shows a loading dialog and finishes
 * the host activity on success.
 */
package com.tellalor.app.ui.payment.fragment;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.CanUseMoney;
import com.tellalor.app.ui.payment.bean.CardBindInfo;
import com.tellalor.app.ui.payment.bean.WithdrawInfo;
import com.tellalor.app.ui.payment.bean.WithdrawPhone;
import com.tellalor.app.ui.payment.contract.WithdrawStep2Contract;
import com.tellalor.app.ui.payment.presenter.WithdrawStep2ApiImpl;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.DataConverter;
import com.tellalor.app.utils.NumberUtils;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.widget.ToggleEnableButton;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Second HG withdrawal step: amount (up to the money that can be withdrawn) and SMS code, sent
 * with the card of step one. Arguments: "CardBindInfo" (the card) and "time" (notice text).
 */
public class HgWithdrawStep2Fragment extends BaseFragment {

    TextView mCardInfo;
    TextView mWithdrawTime;
    EditText mEtMoney;
    TextView mWithdrawAll;
    EditText mSmsCode;
    TextView mSendCode;
    ToggleEnableButton mConfirm;

    private WithdrawStep2Contract.WithdrawStep2Api api = new WithdrawStep2ApiImpl();
    /**
     * Null when the arguments are missing; submit then returns without doing anything, and the
     * code request sends an empty card record id.
     */
    private CardBindInfo cardBindInfo;
    /**
     * Raw server string of the money that can be withdrawn. While it is null or empty, the
     * withdraw-all button does nothing and submit checks no upper bound.
     */
    private String canUseMoney;
    /**
     * False until the allowance answer allows a withdrawal, so submit refuses while that request
     * is pending or has failed.
     */
    private boolean allowed = false;
    private String message;
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hg_withdraw2;
    }

    @Override
    protected void initView() {
        mCardInfo = (TextView) rootView.findViewById(R.id.card_info);
        mWithdrawTime = (TextView) rootView.findViewById(R.id.withdraw_time);
        mEtMoney = (EditText) rootView.findViewById(R.id.et_money);
        mWithdrawAll = (TextView) rootView.findViewById(R.id.tv_withdraw_all);
        mSmsCode = (EditText) rootView.findViewById(R.id.sms_code);
        mSendCode = (TextView) rootView.findViewById(R.id.test_sendCode);
        mConfirm = (ToggleEnableButton) rootView.findViewById(R.id.confirm);

        if (getArguments() != null) {
            cardBindInfo = (CardBindInfo) getArguments().getSerializable("CardBindInfo");
            mWithdrawTime.setText(getArguments().getString("time"));
        }
        // The label shows the bank name and the last four digits of the card number.
        if (cardBindInfo != null) {
            mCardInfo.setText(cardBindInfo.bankName + "(尾号:" + DataConverter.getLast4NumberOfCard(cardBindInfo.cardNum) + ")");
        }
        // The amount pattern accepts digits with an optional point followed by one or two
        // decimals, such as 100 or 100.50 but not 100.505 or .5. The code pattern needs a word
        // character at the start.
        mConfirm.checkRegex(mEtMoney, "^\\d+(\\.\\d{1,2})?$")
                .checkRegex(mSmsCode, "^\\w+");

        // A 60000 ms countdown with 1000 ms ticks. Each tick shows the whole seconds left, so
        // 60000 ms left reads 60, and the button stays disabled until onFinish enables it again.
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
                    mSendCode.setEnabled(true);
                    mSendCode.setTextColor(Color.parseColor("#00A3CC"));
                    mSendCode.setBackgroundResource(R.drawable.bg_sms_code);
                    mSendCode.setText("获取验证码");
                }
            }
        };

        mWithdrawAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the amount with the available money in the same format as the hint and
                // moves the cursor to the end.
                if (!TextUtils.isEmpty(canUseMoney)) {
                    mEtMoney.setText(NumberUtils.getFloatStr2(canUseMoney));
                    mEtMoney.setSelection(mEtMoney.getText().length());
                }
            }
        });
        mSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        loadCanUseMoney();
        loadAllowance();
    }

    private void loadCanUseMoney() {
        api.fetchCanUseMoney(AndroidUtil.getHgToken(getContext()), new EntityCallback<CanUseMoney>(CanUseMoney.class) {
            @Override
            public void getData(CanUseMoney result) {
                if (result.getData() != null && result.getData().getData() != null) {
                    canUseMoney = result.getData().getData().getCanUseMoney();
                    // The hint shows the same formatted value that withdraw-all writes into the
                    // field.
                    mEtMoney.setHint("可提金额: " + NumberUtils.getFloatStr2(canUseMoney));
                }
            }

            @Override
            public void showExtraOp(String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void netConnectError() {
            }
        }, this);
    }

    private void loadAllowance() {
        api.fetchAllowByType(AndroidUtil.getToken(getContext()), "1", new EntityCallback<AllowBean>(AllowBean.class) {
            @Override
            public void getData(AllowBean result) {
                if (result.getData() != null && result.getData().getData() != null) {
                    allowed = result.getData().getData().getResult();
                    message = result.getData().getData().getMsg();
                }
            }

            @Override
            public void showExtraOp(String msg) {
                // A server message only replaces the refusal text; allowed keeps its value.
                message = msg;
            }

            @Override
            public void netConnectError() {
            }
        }, this);
    }

    private void sendCode() {
        // The countdown starts before the request and is not reset on failure, so resending stays
        // locked for the full 60 seconds either way.
        countDownTimer.start();
        api.sendWithdrawSmsCode(AndroidUtil.getHgToken(getContext()), AndroidUtil.getPhone(getContext()), "1",
                cardBindInfo != null ? cardBindInfo.bankcardRecId : "", new EntityCallback<WithdrawPhone>(WithdrawPhone.class) {
                    @Override
                    public void getData(WithdrawPhone result) {
                        ToastUtils.showShort("验证码已发送");
                    }

                    @Override
                    public void showExtraOp(String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void netConnectError() {
                        ToastUtils.showShort("验证码发送失败");
                    }
                }, this);
    }

    private void submit() {
        // The refusal toast falls back to a fixed default when no message arrived.
        if (!allowed) {
            ToastUtils.showShort(TextUtils.isEmpty(message) ? "暂时不允许提现" : message);
            return;
        }
        if (cardBindInfo == null) {
            return;
        }
        // Example: with canUseMoney "500", an entry of 500.01 is refused and 500 goes on; when the
        // available money is unknown, no upper bound is checked.
        String money = mEtMoney.getText().toString().trim();
        // The amount may not exceed what can be withdrawn.
        if (!TextUtils.isEmpty(canUseMoney) && NumberUtils.getDouble(money) > NumberUtils.getDouble(canUseMoney)) {
            ToastUtils.showShort("提现金额不能大于可提金额");
            return;
        }
        // Each of the three callbacks below dismisses this dialog.
        showLoadingDialog();
        // Arguments in order: bank code, bound flag, app token, HG token, amount, province, city,
        // bank, branch, card number, holder, SMS code and channel, all except the amount, tokens
        // and code taken from the step-one card.
        api.submitWithdraw(cardBindInfo.bankCode, cardBindInfo.isBindCard, AndroidUtil.getToken(getContext()),
                AndroidUtil.getHgToken(getContext()), money, cardBindInfo.province, cardBindInfo.city,
                cardBindInfo.bankName, cardBindInfo.subBranch, cardBindInfo.cardNum, cardBindInfo.cardName,
                mSmsCode.getText().toString().trim(), cardBindInfo.channel, new EntityCallback<WithdrawInfo>(WithdrawInfo.class) {
                    @Override
                    public void getData(WithdrawInfo result) {
                        dismissLoading();
                        ToastUtils.showShort("提现申请已提交");
                        // Success finishes the host activity rather than going back a step.
                        getActivity().finish();
                    }

                    @Override
                    public void showExtraOp(String msg) {
                        dismissLoading();
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void netConnectError() {
                        dismissLoading();
                        ToastUtils.showShort("提现失败");
                    }
                }, this);
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled first, so no further tick or onFinish runs after the view is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroyView();
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
