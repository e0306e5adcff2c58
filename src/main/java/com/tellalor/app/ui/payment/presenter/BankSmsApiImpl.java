/*
 * Builds the request parameters for three bank-card steps: sending a verification code, looking up
 * a bank from a card number, and binding the card. Each method hands its map and the caller's
 * callback and activity to a fresh RequestSender. The code and bind calls choose their endpoint
 * from productType and post through postEncryptedWithAid, while the lookup posts one parameter
 * through postRequest to a fixed endpoint. Every method returns void, so results reach the caller
 * only through the callback passed in.
 */
package com.tellalor.app.ui.payment.presenter;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.payment.bean.BankEntity;
import com.tellalor.app.ui.payment.bean.SmsCode;
import com.tellalor.app.ui.payment.contract.BankSmsContract.BankSmsApi;
import com.tellalor.app.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * sendSmsCode and bindBankCard pick their endpoint from productType. Any value other than "LX" or
 * "ZJWL" leaves the URL as an empty string, and the request is still sent.
 */
public class BankSmsApiImpl implements BankSmsApi {
    @Override
    public void sendSmsCode(String loginId, String phoneNum, String sessionId, EntityCallback<SmsCode> callback, BaseActivity activity, String productType) {
        // equals is called on the literal, so a null productType takes neither branch and does not
        // throw; the URL then stays as set here.
        String url = "";
        if ("LX".equals(productType)) {
            url = ApiUrls.PayUrls.lxBindTraceCode;
        } else if ("ZJWL".equals(productType)) {
            url = ApiUrls.PayUrls.zjwlSendBindCardSms;
        }
        Map<String, String> requestMap = new HashMap<>();
        // HashMap accepts null values, so a null loginId, phoneNum or sessionId is stored as-is,
        // and what gets sent for it then depends on RequestSender.
        requestMap.put("loginId", loginId);
        requestMap.put("phoneNum", phoneNum);
        requestMap.put("sessionId", sessionId);
        // The token is read from the activity here instead of being passed in, unlike
        // bindBankCard.
        requestMap.put("xnToken", AndroidUtil.getToken(activity));

        RequestSender sender = new RequestSender(callback, activity);
        sender.postEncryptedWithAid(url, requestMap);
    }

    @Override
    public void fetchBankByCardNo(String cardNo, EntityCallback<BankEntity> callback, BaseActivity activity) {
        Map<String, String> requestMap = new HashMap<>();
        // The card number goes out under the key bankCode. WithdrawStep1ApiImpl.fetchBankByCode
        // sends its own argument to this same endpoint under the same key.
        requestMap.put("bankCode", cardNo);

        RequestSender sender = new RequestSender(callback, activity);
        // Posted through postRequest, unlike the other two methods here, which use
        // postEncryptedWithAid.
        sender.postRequest(ApiUrls.TraderUrls.queryBankMsg, requestMap);
    }

    @Override
    public void bindBankCard(String phoneNum, String xnToken, String bankId, String useId, String loginId,
                                String sessionId, String bank, String cardNo, String name, String identityType,
                                String identityNo, EntityCallback<SmsCode> callback, BaseActivity activity, String productType) {

        // The action is chosen the same way as the URL in sendSmsCode. Only the "ZJWL" branch adds
        // identityNo, so for "LX" or any other value the map never holds that key.
        String action = "";
        Map<String, String> requestMap = new HashMap<>();
        if ("LX".equals(productType)) {
            action = ApiUrls.PayUrls.lxUserCardBind;
        } else if ("ZJWL".equals(productType)) {
            action = ApiUrls.PayUrls.zjwlBindBankcard;
            requestMap.put("identityNo", identityNo);
        }

        // The map is created before the branch so the ZJWL case can add its extra key. These
        // shared keys are put after the branch, so every product type sends them.
        requestMap.put("xnToken", xnToken);
        requestMap.put("bankId", bankId);
        requestMap.put("useId", useId);
        requestMap.put("loginId", loginId);
        requestMap.put("phoneNum", phoneNum);//手机号码
        requestMap.put("sessionId", sessionId);
        requestMap.put("bank", bank);
        requestMap.put("cardNo", cardNo);//银行卡号
        requestMap.put("name", name);//真实姓名

        RequestSender sender = new RequestSender(callback, activity);
        sender.postEncryptedWithAid(action, requestMap);
    }
}
