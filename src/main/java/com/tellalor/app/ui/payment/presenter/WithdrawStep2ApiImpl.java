/*
 * Serves the second withdrawal screen with four requests: a verification code for a phone number,
 * the withdrawal itself with amount, card and location details, the usable balance, and an
 * allowance check for a given type. Each method builds a fresh parameter map, wraps the callback
 * and fragment in a new RequestSender and posts. Results come back only through the callback.
 * Nothing here enforces an order between the calls; submitWithdraw sends whatever code and card
 * values its caller passes.
 */
package com.tellalor.app.ui.payment.presenter;

import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.CanUseMoney;
import com.tellalor.app.ui.payment.bean.WithdrawInfo;
import com.tellalor.app.ui.payment.bean.WithdrawPhone;
import com.tellalor.app.ui.payment.contract.WithdrawStep2Contract.WithdrawStep2Api;
import com.tellalor.app.ui.payment.fragment.HgWithdrawStep2Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The send-code and submit calls go plain through postRequest; the balance and allowance calls go
 * through postPlainEncryptedQuiet.
 */
public class WithdrawStep2ApiImpl implements WithdrawStep2Api {
    @Override
    public void sendWithdrawSmsCode(String token, String mobile, String type, String mid, EntityCallback<WithdrawPhone> callback, HgWithdrawStep2Fragment fragment) {
        // Token, mobile, mid and type are put as given with no checks, so a null or empty mobile
        // is sent the same way as any other value.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("mobile", mobile);
        map.put("mid", mid);
        map.put("type", type);

        RequestSender sender = new RequestSender(callback, fragment);
        sender.postRequest(ApiUrls.PayUrls.hgWithdrawTraceCode, map);
    }

    @Override
    public void submitWithdraw(String bankCode, boolean isBindCard, String xnToken, String token, String txMoney,
                               String province, String city, String bankName, String cardPlace, String cardNum,
                               String cardName, String code, String channel, EntityCallback<WithdrawInfo> callback,
                               HgWithdrawStep2Fragment fragment) {
        // Declared as a raw Map, so the compiler does not check value types; even so, every value
        // put below is a String.
        Map map = new HashMap<>();
        map.put("bankCode", bankCode);
        // Concatenation turns the flag into text: true is sent as "true" and false as "false".
        map.put("isBindCard", isBindCard + "");
        map.put("xnToken", xnToken);
        map.put("token", token);
        // The amount stays text exactly as the caller supplied it; an input of 100.50 reaches the
        // server as "100.50", with no parsing or rounding here.
        map.put("txMoney", txMoney);
        map.put("province", province);
        map.put("city", city);
        map.put("bankName", bankName);
        map.put("cardPlace", cardPlace);
        map.put("cardNum", cardNum);
        map.put("cardName", cardName);
        map.put("code", code);
        map.put("channel", channel);
        RequestSender sender = new RequestSender(callback, fragment);
        sender.postRequest(ApiUrls.PayUrls.hgWithdrawOperation, map);
    }

    @Override
    public void fetchCanUseMoney(String token, EntityCallback<CanUseMoney> callback, HgWithdrawStep2Fragment fragment) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);

        RequestSender sender = new RequestSender(callback, fragment);
        // Sends only the token, like the bind-info calls, while fetchAllowByType below uses
        // xnToken and type.
        sender.postPlainEncryptedQuiet(ApiUrls.PayUrls.hgAccountBalance, map);
    }

    @Override
    public void fetchAllowByType(String xnToken, String type, EntityCallback<AllowBean> callback, HgWithdrawStep2Fragment fragment){
        Map<String, String> map = new HashMap<>();
        map.put("xnToken", xnToken);
        map.put("type", type);
        RequestSender sender = new RequestSender(callback, fragment);
        sender.postPlainEncryptedQuiet(ApiUrls.PayUrls.hgWithdrawCheck, map);
    }
}
