/*
 * Declares the model calls of the second HG withdrawal step, hosted by HgWithdrawStep2Fragment:
 * request the withdrawal SMS code, read the usable money and the allowance, and submit the
 * withdrawal with the code. Each call answers through a typed callback tagged with the fragment.
 */
package com.tellalor.app.ui.payment.contract;

import com.tellalor.app.base.BaseModel;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.CanUseMoney;
import com.tellalor.app.ui.payment.bean.WithdrawInfo;
import com.tellalor.app.ui.payment.bean.WithdrawPhone;
import com.tellalor.app.ui.payment.fragment.HgWithdrawStep2Fragment;

/**
 * Second HG withdrawal step: SMS code, available money, allowance and the submit.
 */
public interface WithdrawStep2Contract {

    interface WithdrawStep2Api extends BaseModel {
        void sendWithdrawSmsCode(String token, String mobile, String type, String mid,
                                EntityCallback<WithdrawPhone> callback, HgWithdrawStep2Fragment fragment);

        /**
         * isBindCard is the only non-string input. The other twelve values are strings in a fixed
         * order, carrying the card details alongside two tokens, xnToken and token.
         */
        void submitWithdraw(String bankCode, boolean isBindCard, String xnToken, String token, String txMoney,
                            String province, String city, String bankName, String cardPlace, String cardNum,
                            String cardName, String code, String channel, EntityCallback<WithdrawInfo> callback,
                            HgWithdrawStep2Fragment fragment);

        void fetchCanUseMoney(String token, EntityCallback<CanUseMoney> callback, HgWithdrawStep2Fragment fragment);

        void fetchAllowByType(String xnToken, String type, EntityCallback<AllowBean> callback, HgWithdrawStep2Fragment fragment);
    }
}
