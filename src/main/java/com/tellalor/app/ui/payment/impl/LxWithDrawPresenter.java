/*
 * Connects LxWithDrawFragment to the network for an LX withdrawal. The constructor passes the
 * fragment and a BankInfoModel to setVM. The card list, allowance and available amount are loaded
 * through mModel using the LX login id, session id or app token, while withdraw builds its own
 * WithdrawModel. Each answer becomes a call on mView, and each failure path hides the bind step,
 * hides loading or shows a toast. After a successful withdrawal, a sticky "isWithdraw" event is
 * posted and the available amount is fetched again.
 */
package com.tellalor.app.ui.payment.impl;

import android.text.TextUtils;

import com.tellalor.app.base.callback.OnJnLoginListener;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.BankListEntity;
import com.tellalor.app.ui.payment.bean.JnWithdrawResult;
import com.tellalor.app.ui.payment.bean.jn.JnMoney;
import com.tellalor.app.ui.payment.contract.LxWithDrawContract;
import com.tellalor.app.ui.payment.fragment.LxWithDrawFragment;
import com.tellalor.app.ui.payment.presenter.BankInfoModel;
import com.tellalor.app.ui.payment.presenter.WithdrawModel;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.LoginLxCheck;
import com.tellalor.app.utils.NumberUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of the LX withdrawal fragment: allowance, bound cards and available amount come from
 * BankInfoModel; the submit goes through WithdrawModel.
 */
public class LxWithDrawPresenter extends LxWithDrawContract.Presenter {

    /**
     * The concrete fragment supplies the context for the stored ids and tokens, and it is passed
     * as the last argument of each BankInfoModel call and to cancelTag.
     */
    private LxWithDrawFragment fragment;

    public LxWithDrawPresenter(LxWithDrawFragment mView) {
        this.setVM(mView, new BankInfoModel());
        this.fragment = mView;
    }

    @Override
    public void loadBankCards() {
        mModel.loadBankList(AndroidUtil.getLxSessionId(fragment.getContext()), AndroidUtil.getLxLoginId(fragment.getContext()),
                new EntityCallback<BankListEntity>(BankListEntity.class) {
                    @Override
                    public void getData(BankListEntity result) {
                        // A missing data level is treated like having no cards: the bind step is
                        // hidden.
                        BankListEntity.DataBeanX.DataBean dataBean = result.getData() != null ? result.getData().getData() : null;
                        if (dataBean == null) {
                            mView.hideBindStep();
                            return;
                        }
                        // An expired LX session opens the LX login dialog; the allowance is asked
                        // for again once logged in.
                        LoginLxCheck.isLogin(fragment.getContext(), dataBean.getResultCD(), new OnJnLoginListener() {
                            @Override
                            public void loginSuccess(String userId) {
                                mView.reloadAllow();
                            }
                        });
                        // The card list is shown or hidden whatever the login check does, because
                        // isLogin only registers a listener for a later login.
                        if (dataBean.getCardList() != null) {
                            mView.showBankCards(dataBean);
                        } else {
                            mView.hideBindStep();
                        }
                    }

                    @Override
                    public void showExtraOp(String msg) {
                        mView.showToast(msg);
                        mView.hideBindStep();
                    }

                    @Override
                    public void netConnectError() {
                        mView.hideBindStep();
                    }
                }, fragment);
    }

    @Override
    public void loadAllowInfo() {
        mModel.checkAllowance(AndroidUtil.getToken(fragment.getContext()), "1", new EntityCallback<AllowBean>(AllowBean.class) {
            @Override
            public void getData(AllowBean result) {
                // Only a complete answer reaches showAllowInfo; a missing data level or any
                // failure just hides the loading indicator.
                if (result.getData() != null && result.getData().getData() != null) {
                    mView.showAllowInfo(result.getData().getData());
                } else {
                    mView.hideLoading();
                }
            }

            @Override
            public void showExtraOp(String msg) {
                mView.hideLoading();
            }

            @Override
            public void netConnectError() {
                mView.hideLoading();
            }
        }, fragment);
    }

    @Override
    public void loadAmountHint() {
        mModel.loadJnMoney(AndroidUtil.getLxLoginId(fragment.getContext()), AndroidUtil.getLxSessionId(fragment.getContext()),
                new EntityCallback<JnMoney>(JnMoney.class) {
                    @Override
                    public void getData(JnMoney result) {
                        // The hint is built here as "可提金额: " followed by the formatted amount; a
                        // missing amount hides loading instead.
                        if (result.getData() != null && result.getData().getData() != null
                                && result.getData().getData().getCanUseMoney() != null) {
                            mView.showAmountHint("可提金额: " + NumberUtils.getFloatStr2(result.getData().getData().getCanUseMoney()));
                        } else {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void showExtraOp(String msg) {
                        mView.hideLoading();
                    }

                    @Override
                    public void netConnectError() {
                        mView.hideLoading();
                    }
                }, fragment);
    }

    @Override
    public void withdraw(BankListEntity.DataBeanX.DataBean.CardListBean card, String money) {
        // A null card returns silently, and an empty amount gets a toast; otherwise the amount is
        // sent as typed, with no format or upper-bound check here.
        if (card == null) {
            return;
        }
        if (TextUtils.isEmpty(money)) {
            mView.showToast("请输入提现金额");
            return;
        }
        // Same keys as in WithdrawPresenter: card id, bank name, token, login id, session id,
        // amount, card number, password (not asked for).
        new WithdrawModel().submitWithdraw(card.getBankCardId(), card.getBank(), AndroidUtil.getToken(fragment.getContext()),
                AndroidUtil.getLxLoginId(fragment.getContext()), AndroidUtil.getLxSessionId(fragment.getContext()),
                money, card.getCardNo(), "", new EntityCallback<JnWithdrawResult>(JnWithdrawResult.class) {
                    @Override
                    public void getData(JnWithdrawResult result) {
                        mView.showToast("提现申请已提交");
                        // Posted sticky, so an EventBus subscriber that registers later still
                        // receives "isWithdraw".
                        EventBus.getDefault().postSticky("isWithdraw");
                        // The fragment may be detached when the answer arrives, and its context is
                        // then null, so the amount is reloaded only while it is attached.
                        if (fragment.getContext() != null) {
                            loadAmountHint();
                        }
                    }

                    @Override
                    public void showExtraOp(String msg) {
                        mView.showToast(msg);
                    }

                    @Override
                    public void netConnectError() {
                        mView.showToast("提现失败");
                    }
                }, "LX");
    }

    @Override
    public void cancel() {
        // Cancels any OkHttpUtils request tagged with the fragment.
        OkHttpUtils.getInstance().cancelTag(fragment);
    }
}
