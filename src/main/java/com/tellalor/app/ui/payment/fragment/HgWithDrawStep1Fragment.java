/*
 * Collects the bank card for an HG withdrawal and hands it to step two. initView starts the
 * allowance request, which fills allowed, message and timeText, and the bind-info request. When
 * the bind-info answer has a card number, hasCard turns true, the bank, region and ids are copied
 * from it, and the card fields are locked. Without a bound card, a card number longer than 13
 * characters triggers a bank lookup that fills bankCode, logo and the bank name, and the region
 * comes from a city dialog. next validates the fields and passes a CardBindInfo and the notice
 * text to HgWithdrawActivity.showStep2.
 */
package com.tellalor.app.ui.payment.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.payment.activity.HgWithdrawActivity;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.BankEntity;
import com.tellalor.app.ui.payment.bean.CardBindInfo;
import com.tellalor.app.ui.payment.bean.HgWithdrawBindInfo;
import com.tellalor.app.ui.payment.contract.WithdrawStep1Contract;
import com.tellalor.app.ui.payment.presenter.WithdrawStep1ApiImpl;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.utils.dialogs.DialogChooseCityListener;
import com.tellalor.app.utils.dialogs.DialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * First HG withdrawal step: the card to withdraw to. A card already bound to the HG account is
 * shown read-only; otherwise the user enters one and the bank is looked up from its number.
 */
public class HgWithDrawStep1Fragment extends BaseFragment {

    TextView mWithdrawTime;
    EditText mCardNum;
    TextView mBankName;
    EditText mCardName;
    EditText mBranch;
    TextView mRegion;
    Button mNext;

    private WithdrawStep1Contract.WithdrawStep1Api api = new WithdrawStep1ApiImpl();
    /**
     * False until the allowance answer allows a withdrawal, so next refuses while that request is
     * pending or has failed.
     */
    private boolean allowed = false;
    /**
     * Refusal text for next, from the allowance result or from a server message.
     */
    private String message;
    /**
     * Starts as an empty string rather than null, so step two gets a string even when the
     * allowance never answers.
     */
    private String timeText = "";
    /**
     * True when the HG account already has a card; the form is then read-only.
     */
    private boolean hasCard = false;
    /**
     * bankCode and logo come either from the bound card's bank data or from queryBank.
     * bankcardRecId is set only for a bound card, so it stays null for a card entered by hand.
     */
    private String bankCode;
    private String logo;
    private String bankcardRecId;
    private String province;
    private String city;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hg_withdraw1;
    }

    @Override
    protected void initView() {
        mWithdrawTime = (TextView) rootView.findViewById(R.id.withdraw_time);
        mCardNum = (EditText) rootView.findViewById(R.id.bind_card_num);
        mBankName = (TextView) rootView.findViewById(R.id.tv_bank_name);
        mCardName = (EditText) rootView.findViewById(R.id.card_name);
        mBranch = (EditText) rootView.findViewById(R.id.et_bank_branch);
        mRegion = (TextView) rootView.findViewById(R.id.tv_region);
        mNext = (Button) rootView.findViewById(R.id.btn_next);

        // The watcher also fires when loadBindInfo writes the bound number into the field; that
        // request sets hasCard before it calls setText, so that write triggers no lookup.
        mCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing a 16-digit number sends lookups at lengths 14, 15 and 16, and
                // whichever answer arrives last sets the bank fields.
                String cardNo = s.toString().trim();
                // In read-only mode the bound card's bank is already known.
                if (!hasCard && cardNo.length() > 13) {
                    queryBank(cardNo);
                }
            }
        });
        mRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The region view is not disabled for a bound card, so this check keeps the loaded
                // region from being replaced.
                if (!hasCard) {
                    DialogUtils.showChooseCityDialog(getActivity(), new DialogChooseCityListener() {
                        @Override
                        public void onClick(String province, String city) {
                            // The outer class is named because the listener's parameters shadow
                            // the province and city fields.
                            HgWithDrawStep1Fragment.this.province = province;
                            HgWithDrawStep1Fragment.this.city = city;
                            mRegion.setText(province + "   " + city);
                        }
                    });
                }
            }
        });
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });

        // Both requests run at once. The form can be filled before either answers, and next checks
        // allowed again.
        loadAllowance();
        loadBindInfo();
    }

    private void loadAllowance() {
        // The type argument "1" is the same one that HgWithdrawStep2Fragment sends for its own
        // allowance check.
        api.fetchAllowByType(AndroidUtil.getToken(getContext()), "1", new EntityCallback<AllowBean>(AllowBean.class) {
            @Override
            public void getData(AllowBean result) {
                if (result.getData() != null && result.getData().getData() != null) {
                    AllowBean.DataBeanX.DataBean dataBean = result.getData().getData();
                    allowed = dataBean.getResult();
                    message = dataBean.getMsg();
                    timeText = dataBean.getCopy();
                    mWithdrawTime.setText(timeText);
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

    private void loadBindInfo() {
        api.fetchWithdrawBindInfo(AndroidUtil.getHgToken(getContext()), new EntityCallback<HgWithdrawBindInfo>(HgWithdrawBindInfo.class) {
            @Override
            public void getData(HgWithdrawBindInfo result) {
                // An answer without a card number counts as no bound card: the form stays editable
                // and hasCard stays false.
                if (result.getData() == null || result.getData().getCardMsg() == null
                        || TextUtils.isEmpty(result.getData().getCardMsg().getCardNum())) {
                    return;
                }
                HgWithdrawBindInfo.DataBeanX.CardMsgBean cardMsg = result.getData().getCardMsg();
                hasCard = true;
                bankcardRecId = cardMsg.getBankcardRecId();
                province = cardMsg.getProvince();
                city = cardMsg.getCity();
                // Without bank data, bankCode and logo keep whatever values they already had.
                if (result.getData().getBankMsg() != null) {
                    bankCode = result.getData().getBankMsg().getBankCode();
                    logo = result.getData().getBankMsg().getBankAvatar();
                }
                mCardNum.setText(cardMsg.getCardNum());
                mBankName.setText(cardMsg.getBankName());
                mBranch.setText(cardMsg.getCardPlace());
                mRegion.setText(province + "   " + city);
                if (result.getData().getData() != null) {
                    mCardName.setText(result.getData().getData().getCardName());
                }
                // Disabling these three fields makes the form read-only. The bank name is a
                // TextView and cannot be edited, and the region is guarded by hasCard in its click
                // listener.
                mCardNum.setEnabled(false);
                mCardName.setEnabled(false);
                mBranch.setEnabled(false);
            }

            @Override
            public void showExtraOp(String msg) {
            }

            @Override
            public void netConnectError() {
            }
        }, this);
    }

    private void queryBank(String cardNo) {
        // Only the card number is sent. A good answer replaces bankCode, logo and the bank name; a
        // failure shows a toast and keeps the previous values.
        api.fetchBankByCode(cardNo, new EntityCallback<BankEntity>(BankEntity.class) {
            @Override
            public void getData(BankEntity result) {
                if (result.getData() != null && result.getData().getData() != null) {
                    BankEntity.DataBeanX.DataBean bank = result.getData().getData();
                    bankCode = bank.getBankCode();
                    logo = bank.getBankAvatar();
                    mBankName.setText(bank.getBankName());
                }
            }

            @Override
            public void showExtraOp(String msg) {
                ToastUtils.showShort("获取银行信息失败");
            }

            @Override
            public void netConnectError() {
                ToastUtils.showShort("获取银行信息失败");
            }
        }, this);
    }

    private void next() {
        if (!allowed) {
            // The refusal toast falls back to a fixed default when no message arrived.
            ToastUtils.showShort(TextUtils.isEmpty(message) ? "暂时不允许提现" : message);
            return;
        }
        // The object is built before validation. The required fields are checked in order: card
        // number, bank name, holder name, then region. The first one that is empty stops with its
        // own toast; the branch is not checked.
        CardBindInfo cardBindInfo = new CardBindInfo();
        cardBindInfo.cardNum = mCardNum.getText().toString().trim();
        cardBindInfo.bankName = mBankName.getText().toString().trim();
        cardBindInfo.cardName = mCardName.getText().toString().trim();
        cardBindInfo.subBranch = mBranch.getText().toString().trim();
        cardBindInfo.province = province;
        cardBindInfo.city = city;
        cardBindInfo.bankCode = bankCode;
        cardBindInfo.logo = logo;
        cardBindInfo.bankcardRecId = bankcardRecId;
        cardBindInfo.phone = AndroidUtil.getPhone(getContext());
        // isBindCard tells step two whether this is the card already bound to the HG account.
        cardBindInfo.isBindCard = hasCard;
        if (TextUtils.isEmpty(cardBindInfo.cardNum)) {
            ToastUtils.showShort("银行卡号不能为空");
            return;
        }
        if (TextUtils.isEmpty(cardBindInfo.bankName)) {
            ToastUtils.showShort("所属银行不能为空");
            return;
        }
        if (TextUtils.isEmpty(cardBindInfo.cardName)) {
            ToastUtils.showShort("开户姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            ToastUtils.showShort("开户地区不能为空");
            return;
        }
        // The host must be HgWithdrawActivity, because showStep2 is reached through a cast. The
        // keys "CardBindInfo" and "time" are the ones HgWithdrawStep2Fragment reads from its
        // arguments.
        Bundle bundle = new Bundle();
        bundle.putSerializable("CardBindInfo", cardBindInfo);
        bundle.putString("time", timeText);
        ((HgWithdrawActivity) getActivity()).showStep2(bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any OkHttpUtils request tagged with this fragment once its views are destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
