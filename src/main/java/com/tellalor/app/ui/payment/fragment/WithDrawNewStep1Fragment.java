/*
 * Runs the first step of binding a bank card for withdrawal: a form for card number, card name,
 * holder, region, branch and an SMS code, registered with the ToggleEnableButton's checks. The
 * send-code button starts a 60-second countdown and asks the presenter to text a code to the
 * user's stored mobile. The bind button collects the trimmed fields and hands them to the
 * presenter. The presenter answers through the View2 callbacks: onCardBound swaps in
 * HgWithdrawStep2Fragment inside this fragment, and onBindSuccess closes the activity. Focus
 * changes recolour the underline under each field, and the region field opens a province and city
 * picker.
 */
package com.tellalor.app.ui.payment.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.ui.payment.contract.WithDrawContract2;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.BankEntity;
import com.tellalor.app.ui.payment.bean.CardBindInfo;
import com.tellalor.app.ui.payment.bean.HgWithdrawBindInfo;
import com.tellalor.app.ui.payment.bean.WithdrawBindInfo;
import com.tellalor.app.ui.payment.impl.WithdrawStep1Presenter;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.utils.dialogs.DialogChooseCityListener;
import com.tellalor.app.utils.dialogs.DialogUtils;
import com.tellalor.app.utils.user.UserUtil;
import com.tellalor.app.widget.ToggleEnableButton;

public class WithDrawNewStep1Fragment extends BaseFragment implements View.OnFocusChangeListener, WithDrawContract2.View2 {

    private View rootView;

    /**
     * Built at field initialisation with this as its view, before any view is bound; onDestroyView
     * cancels it.
     */
    private WithdrawStep1Presenter presenter = new WithdrawStep1Presenter(this);
    @BindView(R.id.withdraw_time)
    TextView mWithdrawTime;
    @BindView(R.id.bind_card_num)
    EditText mBindCardNum;
    @BindView(R.id.bind_card_name)
    EditText bind_card_name;
    @BindView(R.id.card_name)
    EditText mCardName;
    @BindView(R.id.tv_region)
    EditText mTvRegion;
    @BindView(R.id.et_bank_branch)
    EditText mEtBranch;

    @BindView(R.id.bind)
    ToggleEnableButton mBind;

    @BindView(R.id.line_card_num)
    View mLineCardNum;
    @BindView(R.id.line_name)
    View mLineName;
    @BindView(R.id.line_bank_branch)
    View mLineBankBranch;
    @BindView(R.id.line_region)
    View mLineRegion;
    @BindView(R.id.line_card_name)
    View line_card_name;

    @BindView(R.id.test_sendCode)
    TextView mTestSendCode;
    @BindView(R.id.sms_code)
    EditText mSmsCode;

    /**
     * 设置发送验证码倒计时的时间显示及状态
     */
    private CountDownTimer countDownTimer;

    private String cardNum;
    private String cardHolder;
    private String branch;
    private String bankName;
    /**
     * Set only by the region picker; still null at bind time if no region was chosen.
     */
    private String province;
    private String city;
    private FragmentManager fragmentManager;

    private TextWatcher cardNumWatcher;

    private String smsCode;
    private String mobile;
    private String useId;
    private String customerId;

    private boolean hasCard = false;
    /**
     * Reset by the presenter through resetBindingState.
     */
    private boolean isBinding = false;
    private String sendCodeTimeText = "";
    private WithdrawBindInfo bindInfo;
    private String cardName;
    private String timeText = "";

    //倒计时中验证码按钮的文字颜色
    private int enabledTextColor;
    //倒计时结束后验证码按钮的文字颜色
    private int disabledTextColor;

    public WithDrawNewStep1Fragment() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragmentnew_withdraw1;
    }


    @Override
    protected void initView() {
        initCardNumWatcher();
        enabledTextColor = Color.parseColor("");
        disabledTextColor = Color.parseColor("");
        // Uses the child manager, so step two is placed inside this fragment's own recharge_out
        // container.
        fragmentManager = getChildFragmentManager();
        bindFocusListeners();

        mBind.checkRegex(mBindCardNum, "")
                .checkRegex(bind_card_name, "")
                .checkRegex(mCardName, "")
                .checkRegex(mTvRegion, "")
                .checkRegex(mSmsCode, "")
                .checkRegex(mEtBranch, "");

        // Runs 60 000 ms in 1 000 ms steps. Each tick disables the button and shows the whole
        // seconds left; for example, 59 800 ms remaining shows 59. onFinish re-enables the button
        // and clears its text.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // unbind sets mTestSendCode to null, so a tick that arrives after that leaves the
                // view alone.
                if (mTestSendCode != null) {
                    mTestSendCode.setEnabled(false);
                    mTestSendCode.setTextColor(enabledTextColor);
                    mTestSendCode.setBackgroundResource(R.drawable.bg_sms_code_unable);
                    mTestSendCode.setText(millisUntilFinished / 1000 + "");

                }
            }

            @Override
            public void onFinish() {
                if (mTestSendCode != null) {
                    mTestSendCode.setEnabled(true);
                    mTestSendCode.setTextColor(disabledTextColor);
                    mTestSendCode.setBackgroundResource(R.drawable.bg_sms_code);
                    mTestSendCode.setText("");

                }
            }
        };

    }

    private void bindFocusListeners() {
        // The five text fields report focus to onFocusChange; the SMS field is not registered.
        mBindCardNum.setOnFocusChangeListener(this);
        bind_card_name.setOnFocusChangeListener(this);
        mCardName.setOnFocusChangeListener(this);
        mEtBranch.setOnFocusChangeListener(this);
        mTvRegion.setOnFocusChangeListener(this);
    }


    /**
     * 切换Fragment
     * @param i 切换第几步
     * @param bundle 传递给第二步的参数
     */
    private void showStep(int i, Bundle bundle) {
        // Only step 2 is handled; any other value does nothing.
        if (i == 2) {
            HgWithdrawStep2Fragment fragment = new HgWithdrawStep2Fragment();
            if (bundle != null) {
                // A null bundle leaves the fragment without arguments.
                fragment.setArguments(bundle);
            }
            // commitAllowingStateLoss lets the swap happen even after state has been saved, at the
            // cost of losing it if the activity is restored.
            fragmentManager.beginTransaction().replace(R.id.recharge_out,
                    fragment).commitAllowingStateLoss();
        }
    }


    private void initCardNumWatcher() {
        cardNumWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String cardNum = mBindCardNum.getText().toString().trim();
            }
        };
        mBindCardNum.addTextChangedListener(cardNumWatcher);
    }


    @OnClick({R.id.bind, R.id.test_sendCode, R.id.tv_region})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.test_sendCode:
                mobile = UserUtil.getUserMobile(getActivity());
                // The countdown starts as soon as the request is sent, whatever the server
                // answers.
                countDownTimer.start();
                presenter.sendVerifyCode(UserUtil.getUserMobile(getContext()));
                mSmsCode.requestFocus();
                InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput opens the keyboard if it is hidden and closes it if it is shown.
                manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.tv_region:
                showRegionDialog();
                break;
            case R.id.bind:
                cardNum = mBindCardNum.getText().toString().trim();
                cardName = bind_card_name.getText().toString().trim();
                cardHolder = mCardName.getText().toString().trim();
                branch = mEtBranch.getText().toString().trim();
                smsCode = mSmsCode.getText().toString().trim();
                // The card name and branch go as one concatenated argument, so "Bank" and "Branch"
                // become "BankBranch". Customer id and mobile are read from UserUtil at tap time,
                // and no field is checked here.
                presenter.bindBankCard(UserUtil.getCustomerId(getContext()),cardNum,cardName+branch,cardHolder,province,city,UserUtil.getUserMobile(getContext()),smsCode);
                break;

        }

    }

    private void showRegionDialog() {
        DialogUtils.showChooseCityDialog(getActivity(), new DialogChooseCityListener() {
            @Override
            public void onClick(String province, String city) {
                // Qualified with the outer class because the parameters shadow the fields.
                WithDrawNewStep1Fragment.this.province = province;
                WithDrawNewStep1Fragment.this.city = city;
                // Province and city are shown joined by three spaces; the fields keep them apart
                // for binding.
                mTvRegion.setText(province + "   " + city);
            }
        });
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void netError() {

    }


    @Override
    public void onCardBound(CardBindInfo cardBindInfo) {
            // isBindCard is overwritten with hasCard before the info goes to step two.
            cardBindInfo.isBindCard=hasCard;
            Bundle bundle = new Bundle();
            // Packed under the keys CardBindInfo and time as step two's arguments.
            bundle.putSerializable("CardBindInfo", cardBindInfo);
            bundle.putString("time", timeText);
            showStep(2, bundle);
    }

    @Override
    public void onBindSuccess(BaseEntity result) {
        // A null result shows nothing and keeps the screen open.
        if(result!=null){
            showToast("");
            getActivity().finish();
        }
    }

    @Override
    public void onBindFailed(BaseEntity result) {

    }


    private void saveBindInfo(WithdrawBindInfo result) {
        WithdrawBindInfo.DataBeanX.DataBean bindInfoDataBean = result.getData().getData();
        useId = result.getData().getCardMsg().getUseId();
    }
    private Bundle buildBindBundle(WithdrawBindInfo result) {
        CardBindInfo cardBindInfo = new CardBindInfo();
        WithdrawBindInfo.DataBeanX.CardMsgBean cardMsgBean = result.getData().getCardMsg();
        WithdrawBindInfo.DataBeanX.BankMsgBean bankMsgBean = result.getData().getBankMsg();

        Bundle bundle = new Bundle();
        cardBindInfo.cardNum = cardMsgBean.getCardNum();
        cardBindInfo.cardName = result.getData().getData().getCardName();
        cardBindInfo.subBranch =cardMsgBean.getCardPlace();
        cardBindInfo.bankName = cardMsgBean.getBankName();
        cardBindInfo.province = cardMsgBean.getProvince();
        cardBindInfo.city = cardMsgBean.getCity();
        cardBindInfo.isBindCard=hasCard;
        cardBindInfo.bankcardRecId = cardMsgBean.getBankcardRecId();
        cardBindInfo.logo = bankMsgBean.getBankAvatar();
        cardBindInfo.bankCode = bankMsgBean.getBankCode();
        bundle.putSerializable("CardBindInfo", cardBindInfo);
        return bundle;
    }

    @Override
    public void onAllowInfo(AllowBean.DataBeanX.DataBean result) {

    }

    @Override
    public void onBankInfo(BankEntity bankInfo, boolean showIconFlag) {

    }

    @Override
    public void resetBindingState() {
        isBinding = false;
    }

    @Override
    public void showError() {

    }

    @Override
    public void showBindInfo(HgWithdrawBindInfo bindInfo) {

    }

    @Override
    public void onVerifyCodeSent(BaseEntity result) {

    }


    @Override
    public void onDestroyView() {
        // The presenter is cancelled and the text watcher removed before the base class tears down
        // the view.
        presenter.cancel();
        if (cardNumWatcher != null) {
            mBindCardNum.removeTextChangedListener(cardNumWatcher);
        }
        super.onDestroyView();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Maps each field to its own underline: card_name uses mLineName, and bind_card_name uses
        // line_card_name.
        switch (v.getId()) {
            case R.id.bind_card_num:
                setLineColor(mLineCardNum, hasFocus);
                break;
            case R.id.card_name:
                setLineColor(mLineName, hasFocus);
                break;
            case R.id.tv_region:
                setLineColor(mLineRegion, hasFocus);
                // Gaining focus on the region field opens the picker, just as a click does.
                if (hasFocus) {
                    showRegionDialog();
                }

                break;
            case R.id.et_bank_branch:
                setLineColor(mLineBankBranch, hasFocus);
                break;
            case R.id.bind_card_name:
                setLineColor(line_card_name,hasFocus);
                break;
        }
    }

    /**
     * 设置输入框下的线的颜色，获得焦点的线色和没有获得的不一样
     *
     * @param v       颜色变化的控件
     * @param hasFocus 是否获取焦点
     */
    private void setLineColor(View v, boolean hasFocus) {
        // Focused lines get color_2a3342 and unfocused ones color_d8d7d7; a null view is ignored.
        if (hasFocus) {
            if (v != null) {
                v.setBackgroundColor(getResources().getColor(R.color.color_2a3342));
            }
        } else {
            if (v != null) {
                v.setBackgroundColor(getResources().getColor(R.color.color_d8d7d7));
            }
        }
    }
}
