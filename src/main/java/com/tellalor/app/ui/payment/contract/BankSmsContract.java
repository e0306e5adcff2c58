/*
 * Declares the model calls of the bind-card screen: request an SMS code, look up a bank from a
 * card number, then bind the card. Every call carries the activity, and the send and bind calls
 * also take productType as their last argument.
 */
package com.tellalor.app.ui.payment.contract;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.payment.bean.BankEntity;
import com.tellalor.app.ui.payment.bean.SmsCode;

/**
 * Bank lookup, the SMS code and the binding of a card to an LX or ZJWL account.
 */
public interface BankSmsContract {

    interface BankSmsApi extends BaseModel {
        void sendSmsCode(String loginId, String phoneNum, String sessionId, EntityCallback<SmsCode> callback,
                         BaseActivity activity, String productType);

        void fetchBankByCardNo(String cardNo, EntityCallback<BankEntity> callback, BaseActivity activity);

        /**
         * Takes eleven strings in a fixed order, including adjacent pairs such as loginId and
         * sessionId, so a swapped pair still compiles. The reply reuses the SmsCode type.
         */
        void bindBankCard(String phoneNum, String xnToken, String bankId, String useId, String loginId,
                             String sessionId, String bank, String cardNo, String name, String identityType,
                             String identityNo, EntityCallback<SmsCode> callback, BaseActivity activity, String productType);
    }
}
