/*
 * Withdrawal first-step requests run from WithDrawNewStep1Fragment. They look up a bank by code,
 * send an SMS code for card binding, read the current bind info, check whether withdrawal is
 * allowed, and bind a new card. Each method builds a fresh map and a RequestSender bound to that
 * fragment. The bank, SMS and bind calls use postRequest. The bind-info and allowance queries use
 * postPlainEncryptedQuiet.
 */
package com.tellalor.app.ui.payment.presenter;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.HgWithdrawBindInfo;
import com.tellalor.app.ui.payment.contract.WithdrawStep1Mvp.WithdrawStep1Contract;
import com.tellalor.app.ui.payment.fragment.WithDrawNewStep1Fragment;

import java.util.HashMap;
import java.util.Map;

public class WithdrawStep1Model implements WithdrawStep1Contract {

    @Override
    public void queryBankInfo(String bankCard, ResponseCallback callback, WithDrawNewStep1Fragment fragment) {
        Map<String, String> params = new HashMap<>();
        // The argument is named bankCard, but it is sent under "bankCode", the same key the other
        // models use for this lookup.
        params.put("bankCode", bankCard);
        new RequestSender(callback, fragment).postRequest(ApiUrls.TraderUrls.queryBankMsg, params);
    }

    @Override
    public void sendVerifyCode(String mobile, ResponseCallback callback, WithDrawNewStep1Fragment fragment) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", mobile);
        // The phone goes to the card-binding SMS URL under the key "phone".
        new RequestSender(callback, fragment).postRequest(ApiUrls.TraderUrls.sendSmsBindCard, params);
    }

    @Override
    public void queryBindInfo(String xnToken, EntityCallback<HgWithdrawBindInfo> callback, WithDrawNewStep1Fragment fragment) {
        Map<String, String> params = new HashMap<>();
        // The token is sent here under "token", while checkAllowance sends its token under
        // "xnToken".
        params.put("token", xnToken);
        new RequestSender(callback, fragment).postPlainEncryptedQuiet(ApiUrls.PayUrls.hgAccountCardMsg, params);
    }

    @Override
    public void checkAllowance(String token, String type, EntityCallback<AllowBean> callback,
                               WithDrawNewStep1Fragment fragment) {
        Map<String, String> params = new HashMap<>();
        params.put("xnToken", token);
        params.put("type", type);
        new RequestSender(callback, fragment).postPlainEncryptedQuiet(ApiUrls.PayUrls.hgWithdrawCheck, params);
    }

    /**
     * smsCode must be the code obtained through sendVerifyCode for the same phone.
     */
    @Override
    public void bindBankCard(String customerId, String cardNum, String bankName, String cardholder,
                             String province, String city, String phone, String smsCode,
                             EntityCallback<BaseEntity> callback, WithDrawNewStep1Fragment fragment) {
        Map<String, String> params = new HashMap<>();
        // Argument names are mapped to the server's keys: cardNum becomes cardNo, province and
        // city become accountProvince and accountCity, and smsCode becomes verifyCode.
        params.put("cardNo", cardNum);
        params.put("bankName", bankName);
        params.put("cardholder", cardholder);
        params.put("accountProvince", province);
        params.put("accountCity", city);
        params.put("phone", phone);
        params.put("verifyCode", smsCode);
        new RequestSender(callback, fragment).postRequest(ApiUrls.PayUrls.bindCard, params);
    }
}
