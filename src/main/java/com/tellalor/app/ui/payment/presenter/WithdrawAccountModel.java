/*
 * Requests for a withdrawal-to-bank-card flow on an activity: listing cards, requesting an SMS
 * code, submitting the withdrawal and reading the balance. All four go through postRequest, each
 * on a new RequestSender, and report to either a ResponseCallback or an HttpResultHandler.
 * submitWithdraw carries a verifyCode alongside the phone, so a caller first obtains a code for
 * that phone through sendVerifyCode.
 */
package com.tellalor.app.ui.payment.presenter;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.payment.bean.UserAccount;
import com.tellalor.app.ui.payment.contract.WithDrawContract;

import java.util.HashMap;
import java.util.Map;

public class WithdrawAccountModel implements WithDrawContract.WithdrawAccountContract {

    /**
     * The customerId argument is not sent, so the request carries an empty map.
     */
    @Override
    public void loadBankCards(String customerId, ResponseCallback callback, BaseActivity activity) {
        Map<String, String> params = new HashMap<>();
        new RequestSender(callback, activity).postRequest(ApiUrls.PayUrls.cardList, params);
    }

    @Override
    public void submitWithdraw(String token, String money, String bank,
                               String mobile, String smsCode, ResponseCallback callback, BaseActivity activity) {
        Map<String, String> params = new HashMap<>();
        // The argument names differ from the keys sent: money goes out as amount, bank as cardId,
        // mobile as phone, and smsCode as verifyCode.
        params.put("amount",    money);
        params.put("cardId",    bank);
        params.put("phone",     mobile);
        params.put("verifyCode", smsCode);
        new RequestSender(callback, activity).postRequest(ApiUrls.PayUrls.withdrawApply, params);
    }

    /**
     * This uses the withdrawal SMS endpoint, which is separate from sendSmsBindCard used for card
     * binding.
     */
    @Override
    public void sendVerifyCode(String mobile, ResponseCallback callback, BaseActivity activity) {
        Map<String, String> params = new HashMap<>();
        // The phone goes out under "phone", the same key submitWithdraw uses for it.
        params.put("phone", mobile);
        new RequestSender(callback, activity).postRequest(ApiUrls.TraderUrls.sendSmsWithdrawals, params);
    }

    @Override
    public void queryUserAccount(String token, HttpResultHandler<UserAccount> callback, BaseActivity activity) {
        Map<String, String> params = new HashMap<>();
        //不需要参数
        new RequestSender(callback, activity).postRequest(ApiUrls.PayUrls.customerBalance, params);
    }



}
