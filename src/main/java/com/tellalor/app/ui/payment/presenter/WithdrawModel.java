/*
 * Withdrawal requests made from an activity that serve two account kinds, chosen by the fcIsLx
 * string. "LX" or "ZJWL" decides which PayUrls endpoint an allowance check, card list, balance
 * query or withdrawal is sent to, while the parameter keys stay the same. Each method builds a new
 * map and a new RequestSender. The activity-bound methods use postEncryptedWithAid. The
 * password-code, password-reset and withdrawal calls use postWithTokenEncrypted on a sender built
 * from the callback alone. resetPassword sends the SMS value as vCode, so sendSmsCode comes before
 * it.
 */
package com.tellalor.app.ui.payment.presenter;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.BankListEntity;
import com.tellalor.app.ui.payment.bean.JnWithdrawResult;
import com.tellalor.app.ui.payment.bean.jn.JnMoney;
import com.tellalor.app.ui.payment.contract.WithdrawMvp.WithdrawContract;
import com.tellalor.app.ui.user.bean.LoginEntity;
import com.tellalor.app.ui.user.bean.SmsCode;
import com.tellalor.app.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

public class WithdrawModel implements WithdrawContract {
    @Override
    public void fetchBankInfo(String bankCode, ResponseCallback callback, BaseActivity context) {
        Map<String, String> params = new HashMap<>();
        params.put("bankCode", bankCode);
        // This is the same bank lookup as in the fragment model, but the sender is bound to an
        // activity.
        new RequestSender(callback, context).postRequest(ApiUrls.TraderUrls.queryBankMsg, params);
    }

    @Override
    public void checkAllowance(String xnToken, String type, EntityCallback<AllowBean> callback,
                               BaseActivity context, String fcIsLx) {
        String url = "";
        // equals is called on fcIsLx itself, so fcIsLx must not be null here. The match is exact
        // and case-sensitive, so "lx" matches neither branch.
        if (fcIsLx.equals("ZJWL")) {
            url = ApiUrls.PayUrls.zjwlWithdrawCheck;
        } else if (fcIsLx.equals("LX")) {
            url = ApiUrls.PayUrls.lxWithdrawCheck;
        }
        Map<String, String> params = new HashMap<>();
        params.put("xnToken", xnToken);
        params.put("type", type);
        new RequestSender(callback, context).postEncryptedWithAid(url, params);
    }

    @Override
    public void loadBankList(String sessionId, String loginId,
                             EntityCallback<BankListEntity> callback,
                             BaseActivity context, String fcIsLx) {
        String url = "";
        // Putting the constant first means a null fcIsLx matches neither branch instead of
        // throwing.
        if ("LX".equals(fcIsLx)) {
            url = ApiUrls.PayUrls.lxBankCardList;
        } else if ("ZJWL".equals(fcIsLx)) {
            url = ApiUrls.PayUrls.zjwlBankCardList;
        }
        Map<String, String> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("sessionId", sessionId);
        // xnToken is read through AndroidUtil.getToken with the activity, not taken from the
        // caller as it is in checkAllowance.
        params.put("xnToken", AndroidUtil.getToken(context));
        new RequestSender(callback, context).postEncryptedWithAid(url, params);
    }

    @Override
    public void loadJnMoney(String loginId, String sessionId, EntityCallback<JnMoney> callback, BaseActivity context, String fcIsLx) {
        String url = "";
        // This uses the same LX/ZJWL selection as loadBankList; only the pair of balance URLs
        // differs.
        if ("LX".equals(fcIsLx)) {
            url = ApiUrls.PayUrls.lxUserMsg;
        } else if ("ZJWL".equals(fcIsLx)) {
            url = ApiUrls.PayUrls.zjwlUserMsg;
        }
        Map<String, String> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("sessionId", sessionId);
        params.put("xnToken", AndroidUtil.getToken(context));
        new RequestSender(callback, context).postEncryptedWithAid(url, params);
    }

    @Override
    public void sendSmsCode(String oldPwd, String phone, EntityCallback<SmsCode> callback) {
        Map<String, String> params = new HashMap<>();
        // Only the phone is sent, under the key "mobile". No fcIsLx choice is made here, so the
        // request always goes to lxPwdVcode.
        params.put("mobile", phone);
        new RequestSender(callback).postWithTokenEncrypted(ApiUrls.AccountUrls.lxPwdVcode, params);
    }

    /**
     * Posted, as sendSmsCode is, so the password and the code stay out of the URL.
     */
    @Override
    public void resetPassword(String token, String loginId, String smsCode, String hashedNewPassword, EntityCallback<LoginEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // The new password arrives already hashed from the caller and is sent as it is. The SMS
        // code travels under the key "vCode".
        params.put("hashedNewPassword", hashedNewPassword);
        params.put("loginId", loginId);
        params.put("vCode", smsCode);
        params.put("token", token);
        new RequestSender(callback).postWithTokenEncrypted(ApiUrls.AccountUrls.lxResetPwd, params);
    }

    @Override
    public void submitWithdraw(String bankCardId, String bankName, String xnToken,
                               String loginId, String sessionId, String money,
                               String cardNo,  String hashedPassword, EntityCallback<JnWithdrawResult> callback,
                               String fcIsLx) {
        String url = "";
        // This uses the same LX/ZJWL choice as loadBankList, matched case-sensitively with the
        // constant first.
        if ("LX".equals(fcIsLx)) {
            url = ApiUrls.PayUrls.lxSendWithdraw;
        } else if ("ZJWL".equals(fcIsLx)) {
            url = ApiUrls.PayUrls.zjwlSendWithdraw;
        }
        Map<String, String> params = new HashMap<>();
        params.put("bankCardId", bankCardId);
        params.put("bankName", bankName);
        params.put("xnToken", xnToken);
        params.put("loginId", loginId);
        params.put("sessionId", sessionId);
        params.put("money", money);
        params.put("cardNo", cardNo);
        // The password is also passed in already hashed; this method does no hashing itself.
        params.put("hashedPassword", hashedPassword);
        params.put("aid", "");
        // The RequestSender is built from the callback alone, with no activity or fragment, unlike
        // the check and list requests above.
        new RequestSender(callback).postWithTokenEncrypted(url, params);
    }

}
