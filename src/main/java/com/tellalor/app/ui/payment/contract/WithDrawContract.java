/*
 * Declares the main account withdrawal. The view shows cards and balance and reacts to the code
 * and the submit, the model performs the requests, and the presenter links the two. A submit
 * carries the SMS code, so sendVerifyCode comes before submitWithdraw.
 */
package com.tellalor.app.ui.payment.contract;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.payment.bean.BankCardListBean;
import com.tellalor.app.ui.payment.bean.UserAccount;

/**
 * Main account withdrawal to a bound card with an SMS code.
 */
public interface WithDrawContract {

    interface View2 extends BaseView {
        void onVerifyCodeSent(BaseEntity entity);

        void showBankCards(BankCardListBean cardListBean);

        void onWithdrawSuccess(BaseEntity bean);

        void showBalance(UserAccount userAccount);
    }

    interface Model extends BaseModel {
        /**
         * The model calls answer through the untyped ResponseCallback, except queryUserAccount,
         * which takes a typed HttpResultHandler.
         */
        void loadBankCards(String customerId, ResponseCallback callback, BaseActivity activity);

        /**
         * Takes a token and a bank in the positions where the presenter's submitWithdraw has
         * customerId and cardId.
         */
        void submitWithdraw(String token, String money, String bank, String mobile, String smsCode,
                            ResponseCallback callback, BaseActivity activity);

        void sendVerifyCode(String mobile, ResponseCallback callback, BaseActivity activity);

        void queryUserAccount(String token, HttpResultHandler<UserAccount> callback, BaseActivity activity);
    }

    /**
     * Implemented by WithdrawAccountModel.
     */
    interface WithdrawAccountContract extends Model {
    }

    abstract class Presenter extends BasePresenter<View2, Model> {
        public abstract void loadBankCards(String customerId);

        public abstract void submitWithdraw(String customerId, String money, String cardId, String mobile, String smsCode);

        public abstract void sendVerifyCode(String phoneNumber);

        /**
         * Takes the token directly, while the other presenter methods take a customerId or a phone
         * number.
         */
        public abstract void queryBalance(String token);
    }
}
