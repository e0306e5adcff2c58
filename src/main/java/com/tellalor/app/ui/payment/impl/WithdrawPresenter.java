/*
 * Runs the withdrawal screen's requests through a WithdrawModel: the allowance, the bank card
 * list, the available money and the withdrawal itself. The login id and session id come from
 * AndroidUtil for the goodsType, where "ZJWL" uses the ZJ values and any other value uses the LX
 * values. A card list reply also goes through the exchange login check, and a successful login
 * asks the view to reloadCards. A successful withdrawal posts a sticky "isWithdraw" event and then
 * reloads the available money.
 */
package com.tellalor.app.ui.payment.impl;

import android.text.TextUtils;

import com.tellalor.app.base.callback.OnJnLoginListener;
import com.tellalor.app.base.callback.OnZjLoginListener;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.payment.activity.LxWithdrawStep1Activity;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.BankListEntity;
import com.tellalor.app.ui.payment.bean.JnWithdrawResult;
import com.tellalor.app.ui.payment.bean.jn.JnMoney;
import com.tellalor.app.ui.payment.contract.WithdrawContract;
import com.tellalor.app.ui.payment.presenter.WithdrawModel;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.LoginLxCheck;
import com.tellalor.app.utils.LoginZjCheck;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of the LX / ZJWL withdrawal screen. goodsType ("LX" or "ZJWL") picks the exchange
 * session the requests are made with.
 */
public class WithdrawPresenter extends WithdrawContract.Presenter {

    /**
     * The concrete activity is the Context for AndroidUtil and the login checks, and it is the tag
     * that cancel() drops requests by.
     */
    private LxWithdrawStep1Activity activity;

    public WithdrawPresenter(LxWithdrawStep1Activity mView) {
        this.setVM(mView, new WithdrawModel());
        this.activity = mView;
    }

    @Override
    public void requestAllow(String goodsType) {
        // The allowance is asked for with the user token and the fixed value "1"; goodsType is
        // passed after the activity.
        mModel.checkAllowance(AndroidUtil.getToken(activity), "1", new EntityCallback<AllowBean>(AllowBean.class) {
            @Override
            public void getData(AllowBean result) {
                // The useful part sits two levels down. If either level is missing,
                // onRequestFinished is the only call, so the view stops waiting without showing
                // anything.
                if (result.getData() != null && result.getData().getData() != null) {
                    mView.showAllowInfo(result.getData().getData());
                } else {
                    mView.onRequestFinished();
                }
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.onRequestFinished();
            }

            // A network failure ends the request with no message.
            @Override
            public void netConnectError() {
                mView.onRequestFinished();
            }
        }, activity, goodsType);
    }

    @Override
    public void requestCardList(final String goodsType) {
        // loadBankList takes the session id first and the login id second, while loadJnMoney takes
        // them the other way round. Both arguments are Strings, so swapping them would still
        // compile.
        mModel.loadBankList(getSessionId(goodsType), getLoginId(goodsType), new EntityCallback<BankListEntity>(BankListEntity.class) {
            @Override
            public void getData(BankListEntity result) {
                // A missing outer or inner data object hides the card area, and no login check is
                // made in that case.
                BankListEntity.DataBeanX.DataBean dataBean = result.getData() != null ? result.getData().getData() : null;
                if (dataBean == null) {
                    mView.hideCardArea();
                    return;
                }
                // An expired exchange session opens its login dialog; the cards are asked for again
                // once logged in.
                checkLogin(goodsType, dataBean.getResultCD());
                // The cards are still shown after checkLogin runs, even if its login dialog opens.
                if (dataBean.getCardList() != null) {
                    mView.showCardList(dataBean);
                } else {
                    mView.hideCardArea();
                }
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.hideCardArea();
            }

            @Override
            public void netConnectError() {
                mView.hideCardArea();
            }
        }, activity, goodsType);
    }

    @Override
    public void requestAvailableMoney(String goodsType) {
        // The login id comes before the session id here.
        mModel.loadJnMoney(getLoginId(goodsType), getSessionId(goodsType), new EntityCallback<JnMoney>(JnMoney.class) {
            @Override
            public void getData(JnMoney result) {
                // All three levels and canUseMoney must be non-null. Otherwise the view is only
                // told that the request is finished.
                if (result.getData() != null && result.getData().getData() != null
                        && result.getData().getData().getCanUseMoney() != null) {
                    mView.showAvailableMoney(result.getData().getData().getCanUseMoney());
                } else {
                    mView.onRequestFinished();
                }
            }

            @Override
            public void showExtraOp(String msg) {
                // Unlike the other requests, the server message is not shown here.
                mView.onRequestFinished();
            }

            @Override
            public void netConnectError() {
                mView.onRequestFinished();
            }
        }, activity, goodsType);
    }

    @Override
    public void withdraw(BankListEntity.DataBeanX.DataBean.CardListBean card, String money, final String goodsType) {
        // A null card returns without any toast or loading dialog.
        if (card == null) {
            return;
        }
        // Only emptiness is checked. The amount goes on as the raw String typed in.
        if (TextUtils.isEmpty(money)) {
            mView.showToast("请输入提现金额");
            return;
        }
        // Each of the three callbacks below calls onRequestFinished first, which ends the loading
        // state opened here.
        activity.showLoadingDialog();
        // WithdrawModel takes, in order: card id, bank name, token, login id, session id, amount,
        // card number and the password, which these screens do not ask for.
        mModel.submitWithdraw(card.getBankCardId(), card.getBank(), AndroidUtil.getToken(activity),
                getLoginId(goodsType), getSessionId(goodsType), money, card.getCardNo(), "",
                new EntityCallback<JnWithdrawResult>(JnWithdrawResult.class) {
                    @Override
                    public void getData(JnWithdrawResult result) {
                        mView.onRequestFinished();
                        mView.showToast("提现申请已提交");
                        // Lets an open record list reload (TransferRecordActivity.refreshList).
                        EventBus.getDefault().postSticky("isWithdraw");
                        // Reloads the amount that can be withdrawn, using the same goodsType, so
                        // the shown figure reflects the new request.
                        requestAvailableMoney(goodsType);
                    }

                    @Override
                    public void showExtraOp(String msg) {
                        mView.onRequestFinished();
                        mView.showToast(msg);
                    }

                    @Override
                    public void netConnectError() {
                        mView.onRequestFinished();
                        // A network failure gets a generic withdrawal-failed toast instead of a
                        // server message.
                        mView.showToast("提现失败");
                    }
                }, goodsType);
    }

    /**
     * resultCD from the card list reply is passed to the exchange's login check. In both branches,
     * a successful login only triggers mView.reloadCards, which asks for the cards again.
     */
    private void checkLogin(String goodsType, String resultCD) {
        if ("ZJWL".equals(goodsType)) {
            LoginZjCheck.isLogin(activity, resultCD, new OnZjLoginListener() {
                @Override
                public void loginSuccess(String userId) {
                    mView.reloadCards();
                }
            });
        } else {
            LoginLxCheck.isLogin(activity, resultCD, new OnJnLoginListener() {
                @Override
                public void loginSuccess(String userId) {
                    mView.reloadCards();
                }
            });
        }
    }

    /**
     * Any goodsType other than "ZJWL", null included, falls through to the LX values.
     */
    private String getLoginId(String goodsType) {
        return "ZJWL".equals(goodsType) ? AndroidUtil.getZjLoginId(activity) : AndroidUtil.getLxLoginId(activity);
    }

    private String getSessionId(String goodsType) {
        return "ZJWL".equals(goodsType) ? AndroidUtil.getZjSessionId(activity) : AndroidUtil.getLxSessionId(activity);
    }

    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(activity);
    }
}
