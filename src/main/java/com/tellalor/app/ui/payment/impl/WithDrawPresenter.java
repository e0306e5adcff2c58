/*
 * Runs the withdraw screen of a WithDrawNewActivity: it loads bank cards and the account balance,
 * sends an SMS verify code and submits a withdrawal, all through a WithdrawAccountModel. Bank
 * cards and balance come back through HttpResultHandler, whose getData receives a BaseTestEntity.
 * Submit and SMS use EntityCallback<BaseEntity>, whose getData receives a BaseEntity. Each model
 * call also receives the activity as its final argument, and cancel uses that same activity as the
 * OkHttp tag.
 */
package com.tellalor.app.ui.payment.impl;

import android.text.TextUtils;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.base.BaseTestEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.payment.activity.WithDrawNewActivity;
import com.tellalor.app.ui.payment.bean.BankCardListBean;
import com.tellalor.app.ui.payment.bean.UserAccount;
import com.tellalor.app.ui.payment.contract.WithDrawContract;
import com.tellalor.app.ui.payment.presenter.WithdrawAccountModel;
import com.zhy.http.okhttp.OkHttpUtils;

public class WithDrawPresenter extends WithDrawContract.Presenter {

    /**
     * A typed reference to the view, kept alongside mView so that it can be passed where a
     * WithDrawNewActivity or BaseActivity is needed, and used as the cancel tag.
     */
    private WithDrawNewActivity activity;

    public WithDrawPresenter(WithDrawNewActivity mView) {
        this.setVM(mView, new WithdrawAccountModel());
        this.activity = mView;
    }

    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(activity);
    }

    @Override
    public void loadBankCards(String customerId) {
        // The handler is cast to ResponseCallback and the activity to BaseActivity to fit the
        // model signature.
        mModel.loadBankCards(customerId, (ResponseCallback) new HttpResultHandler(BankCardListBean.class) {
            @Override
            public void getData(BaseTestEntity b) {
                handleBankCards((BankCardListBean) b);
            }

            // Both failure paths are empty, so a failed bank card load gives the user no message.
            @Override
            public void showExtraOp(String msg) {

            }

            @Override
            public void netConnectError() {

            }

            public void handleBankCards(BankCardListBean result) {
                // Only a response with a data node reaches the view; otherwise the card list is
                // left unchanged.
                if (result != null && result.getData() != null) {
                    mView.showBankCards(result);
                }
            }
        }, (BaseActivity) activity);
    }

    @Override
    public void submitWithdraw(String customerId, String money, String cardId, String mobile, String smsCode) {
        // Only the card id is checked locally; amount, mobile and SMS code are left for the server
        // to validate.
        if (TextUtils.isEmpty(cardId)) {
            mView.showToast("请先添加银行卡");
            return;
        }
        mModel.submitWithdraw(customerId, money, cardId, mobile, smsCode, new EntityCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void getData(BaseEntity b) {
                // The whole response entity is handed to the view, which decides what success
                // looks like.
                mView.onWithdrawSuccess(b);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
            }

            // Network failures are ignored here; only a server-reported message reaches the user,
            // through the toast above.
            @Override
            public void netConnectError() {

            }
        }, activity);
    }

    @Override
    public void sendVerifyCode(String phoneNumber) {
        mModel.sendVerifyCode(phoneNumber, new EntityCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void getData(BaseEntity entity) {
                mView.onVerifyCodeSent(entity);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void netConnectError() {

            }
        }, activity);
    }

    /**
     * The caller supplies the token, whereas the other presenters here read it from AndroidUtil.
     */
    @Override
    public void queryBalance(String token) {
        ((WithDrawContract.Model) mModel).queryUserAccount(token, new HttpResultHandler(UserAccount.class) {
            @Override
            public void getData(BaseTestEntity b) {
                handleAccount((UserAccount) b);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void netConnectError() {

            }

            public void handleAccount(UserAccount result) {
                // The parsed account is passed on without a null check.
                mView.showBalance( result);
            }
        }, activity);
    }
}
