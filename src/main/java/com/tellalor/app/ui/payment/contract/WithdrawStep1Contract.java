/*
 * Declares the first withdrawal step. It has a model and a presenter for WithDrawNewStep1Fragment,
 * whose view is WithDrawContract2.View2, and a separate API for HgWithDrawStep1Fragment. The
 * presenter looks up the bank as the card number changes, reads existing bind info and the
 * allowance, sends the SMS code, and binds the card with that code. The model mirrors these calls,
 * each tagged with the fragment.
 */
package com.tellalor.app.ui.payment.contract;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.HgWithdrawBindInfo;
import com.tellalor.app.ui.payment.fragment.HgWithDrawStep1Fragment;
import com.tellalor.app.ui.payment.fragment.WithDrawNewStep1Fragment;

/**
 * First withdrawal step: binding a bank card, with bank lookup, bind info, allowance and SMS code.
 */
public interface WithdrawStep1Contract {

    interface Model extends BaseModel {
        /**
         * Answers through the untyped ResponseCallback, unlike the typed bind-info, allowance and
         * bind calls.
         */
        void queryBankInfo(String bankCard, ResponseCallback callback, WithDrawNewStep1Fragment fragment);

        void sendVerifyCode(String mobile, ResponseCallback callback, WithDrawNewStep1Fragment fragment);

        void queryBindInfo(String xnToken, EntityCallback<HgWithdrawBindInfo> callback, WithDrawNewStep1Fragment fragment);

        void checkAllowance(String token, String type, EntityCallback<AllowBean> callback, WithDrawNewStep1Fragment fragment);

        /**
         * Takes eight strings in a fixed order, with look-alike neighbours such as province and
         * city. The callback is answered with the bare envelope.
         */
        void bindBankCard(String customerId, String cardNum, String bankName, String cardholder,
                          String province, String city, String phone, String smsCode,
                          EntityCallback<BaseEntity> callback, WithDrawNewStep1Fragment fragment);
    }

    abstract class Presenter extends BasePresenter<WithDrawContract2.View2, Model> {
        public abstract void bindBankCard(String customerId, String bankCardNo, String bankName, String cardholder,
                                          String province, String city, String mobile, String verifyCode);

        public abstract void onBankNumberChanged(String bankNumber, boolean readOnly);

        /**
         * Takes no token, although the model's queryBindInfo needs one.
         */
        public abstract void queryBindInfo();

        public abstract void sendVerifyCode(String mobile);

        public abstract void checkAllowance();
    }

    /**
     * Requests of the HG withdrawal step one screen.
     */
    interface WithdrawStep1Api extends BaseModel {
        /**
         * Puts the fragment last, as the Model above does, but the names differ: fetchBankByCode
         * here against queryBankInfo there.
         */
        void fetchBankByCode(String bankCode, ResponseCallback callback, HgWithDrawStep1Fragment fragment);

        void fetchWithdrawBindInfo(String token, EntityCallback<HgWithdrawBindInfo> callback, HgWithDrawStep1Fragment fragment);

        void fetchAllowByType(String xnToken, String type, EntityCallback<AllowBean> callback, HgWithDrawStep1Fragment fragment);
    }
}
