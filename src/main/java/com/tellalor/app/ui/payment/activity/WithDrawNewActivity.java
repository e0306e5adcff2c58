/*
 * Runs the withdrawal screen: it lists the user's bank cards and balance, takes an amount that is
 * capped at the balance, requests an SMS code with a 60-second resend countdown, and submits the
 * withdrawal through the presenter. onResume asks the presenter for cards and balance, and the
 * presenter answers through showBankCards and showBalance, which fill the adapter and tv_yue. Both
 * the amount watcher and the "withdraw all" button read the number shown in tv_yue, so the cap
 * only applies once a balance has arrived. A successful submit shows a toast and closes the
 * screen.
 */
package com.tellalor.app.ui.payment.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.ui.payment.adapter.BankCardSelectAdapter;
import com.tellalor.app.ui.payment.contract.WithDrawContract;
import com.tellalor.app.ui.payment.bean.BankCardListBean;
import com.tellalor.app.ui.payment.bean.UserAccount;
import com.tellalor.app.ui.payment.impl.WithDrawPresenter;
import com.tellalor.app.utils.NumberUtils;
import com.tellalor.app.utils.SPUtil;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.utils.user.UserUtil;
import com.tellalor.app.widget.ToggleEnableButton;

public class WithDrawNewActivity extends BaseActivity implements WithDrawContract.View2 {

    /**
     * Created with this activity as its view, so every presenter result comes back through the
     * View2 callbacks below.
     */
    WithDrawPresenter presenter = new WithDrawPresenter(this);
    @BindView(R.id.lv_card)
    ListView lv_card;
    BankCardSelectAdapter adapter;
    @BindView(R.id.tv_yue)
    TextView tv_yue;
    @BindView(R.id.withdraw_time)
    TextView withdraw_time;
    @BindView(R.id.tv_addcard)
    TextView tv_addcard;
    @BindView(R.id.confirm)
    ToggleEnableButton confirm;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tv_withdraw_all)
    TextView tv_withdraw_all;
    @BindView(R.id.edit_money)
    EditText edit_money;
    String mobile;
    @BindView(R.id.sms_code)
    EditText mSmsCode;
    @BindView(R.id.test_sendCode)
    TextView mTestSendCode;
    /**
     * A single timer is built in initView and restarted on each send-code tap, so it drives every
     * resend countdown.
     */
    private CountDownTimer countDownTimer;
    /**
     * Label colours for the send-code control, parsed once in initView and swapped by the
     * countdown callbacks.
     */
    private int disabledTextColor;
    private int enabledTextColor;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawnew;
    }

    @Override
    public void initView() {
        adapter = new BankCardSelectAdapter(this);
        disabledTextColor = Color.parseColor("#B2B2B2");
        enabledTextColor = Color.parseColor("#00A3CC");
        lv_card.setAdapter(adapter);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The tip comes from shared preferences under "withdrawalsTips". The built-in text about
        // hours and fees is used only when nothing is stored.
        withdraw_time.setText(SPUtil.getString(this, "withdrawalsTips", "提现时间:每个投资日09:00-22:00，提现收取提现金额1%的手续费，最低单次收取2元手续费。"));
        tv_withdraw_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the balance text that showBalance formatted into the amount field. The
                // cursor then moves to the end so that further typing appends.
                edit_money.setText(tv_yue.getText().toString().trim());
                edit_money.setSelection(edit_money.getText().toString().length());
            }
        });
        tv_addcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WithDrawBindCardNewActivity.class);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount goes as the raw field text, untrimmed, while the SMS code is trimmed.
                // The card id is whatever the adapter currently has selected.
                presenter.submitWithdraw(UserUtil.getCustomerId(WithDrawNewActivity.this),
                        edit_money.getText().toString(), adapter.getSelectedId(), UserUtil.getUserMobile(WithDrawNewActivity.this),mSmsCode.getText().toString().trim());
            }
        });
        edit_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field disables confirm. Otherwise the amount is clamped to the balance:
                // with the balance showing 100.00 and 150 typed, 150 > 100.0, so the field becomes
                // "100.0". That setText fires this watcher again, but money now equals total, so
                // it does not loop.
                if (TextUtils.isEmpty(s.toString())) {
                    confirm.setEnabled(false);
                } else {
                    confirm.setEnabled(true);
                    double money = NumberUtils.getDouble(s.toString());
                    double total = NumberUtils.getDouble(tv_yue.getText().toString().trim());
                    if (money > total) {
                        edit_money.setText(total + "");
                        edit_money.setSelection(edit_money.getText().length());
                    }
                }
            }
        });
        // Registers both the code field and the amount field with the button's regex checks, using
        // a pattern that needs leading word characters.
        confirm.checkRegex(mSmsCode, "^\\w+")
                .checkRegex(edit_money, "^\\w+");

        // Counts down 60 s in 1 s ticks and shows the whole seconds left, for example 59999 ms /
        // 1000 = 59. The null checks matter because ticks can still arrive after unbind has
        // cleared the view fields.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mTestSendCode != null) {
                    mTestSendCode.setEnabled(false);
                    mTestSendCode.setTextColor(disabledTextColor);
                    mTestSendCode.setBackgroundResource(R.drawable.bg_sms_code_unable);
                    mTestSendCode.setText(millisUntilFinished / 1000 + "秒后可重发");
                }
            }

            @Override
            public void onFinish() {
                // Restores the enabled look and the original label so a new code can be requested.
                if (mTestSendCode != null) {
                    mTestSendCode.setEnabled(true);
                    mTestSendCode.setTextColor(enabledTextColor);
                    mTestSendCode.setBackgroundResource(R.drawable.bg_sms_code);
                    mTestSendCode.setText("获取验证码");
                }
            }
        };
        //获取短信验证码
        mTestSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer starts before the request is sent, so the control is locked for 60 s
                // whatever the request returns. Focus then moves to the code field and the soft
                // keyboard is toggled.
                mobile = UserUtil.getUserMobile(WithDrawNewActivity.this);
                countDownTimer.start();
                presenter.sendVerifyCode(UserUtil.getUserMobile(WithDrawNewActivity.this));
                mSmsCode.requestFocus();
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the bind-card screen reloads the card list and
        // the balance.
        presenter.loadBankCards(UserUtil.getCustomerId(this));
        presenter.queryBalance(UserUtil.getCustomerId(this));
    }

    /**
     * A sent code needs no handling here, because the countdown already started when the control
     * was tapped.
     */
    @Override
    public void onVerifyCodeSent(BaseEntity entity) {

    }

    @Override
    public void showBankCards(BankCardListBean cardListBean) {
        // A null response or null card list leaves the current list unchanged.
        if (cardListBean == null || cardListBean.getData() == null)
            return;
        if (cardListBean != null && cardListBean.getData() != null) {
            adapter.setCards(cardListBean.getData());
        }
    }

    @Override
    public void onWithdrawSuccess(BaseEntity bean) {
        ToastUtils.showShort("提现成功");
        finish();
    }

    @Override
    public void showBalance(UserAccount userAccount) {
        // The balance is turned into a string and formatted by getFloatStr2. That displayed text
        // is later parsed again as the amount cap.
        if (userAccount != null && userAccount.getData() != null) {
            String money = userAccount.getData().getBalance() + "";
            tv_yue.setText(NumberUtils.getFloatStr2(money + ""));
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * Network errors leave the screen as it is.
     */
    @Override
    public void netError() {

    }
}
