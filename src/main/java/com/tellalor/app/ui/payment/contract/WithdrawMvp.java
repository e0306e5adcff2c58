/*
 * Declares the model calls of the LX / ZJWL withdrawal: bank lookup, allowance, bound cards,
 * available money, password reset through an SMS code, and the submit. Calls that depend on the
 * account take fcIsLx last. sendSmsCode, resetPassword and submitWithdraw take no activity, unlike
 * the rest.
 */
package com.tellalor.app.ui.payment.contract;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.BankListEntity;
import com.tellalor.app.ui.payment.bean.JnWithdrawResult;
import com.tellalor.app.ui.payment.bean.jn.JnMoney;
import com.tellalor.app.ui.user.bean.LoginEntity;
import com.tellalor.app.ui.user.bean.SmsCode;

/**
 * LX / ZJWL withdrawal calls; fcIsLx ("LX" or "ZJWL") picks the endpoint.
 */
public interface WithdrawMvp {

    interface WithdrawContract extends BaseModel {
        void fetchBankInfo(String bankCode, ResponseCallback callback, BaseActivity context);

        void checkAllowance(String xnToken, String type, EntityCallback<AllowBean> callback,
                            BaseActivity context, String fcIsLx);

        /**
         * sessionId comes before loginId here but after it in loadJnMoney and submitWithdraw.
         */
        void loadBankList(String sessionId, String loginId, EntityCallback<BankListEntity> callback,
                          BaseActivity context, String fcIsLx);

        void loadJnMoney(String loginId, String sessionId, EntityCallback<JnMoney> callback,
                         BaseActivity context, String fcIsLx);

        /**
         * This SmsCode is the user package bean, not the payment bean of the same name.
         */
        void sendSmsCode(String oldPwd, String phone, EntityCallback<SmsCode> callback);

        void resetPassword(String token, String loginId, String smsCode, String hashedNewPassword, EntityCallback<LoginEntity> callback);

        /**
         * Takes eight strings in a fixed order before the callback. bankCardId and cardNo are
         * separate values, and swapping them still compiles.
         */
        void submitWithdraw(String bankCardId, String bankName, String xnToken,
                            String loginId, String sessionId, String money,
                            String cardNo, String hashedPassword, EntityCallback<JnWithdrawResult> callback,
                            String fcIsLx);
    }
}
