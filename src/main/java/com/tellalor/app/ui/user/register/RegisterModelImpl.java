/*
 * Implements the register model by building a parameter map for each request and handing it to a
 * new RequestSender, which reports the response through the callback it receives. Each call makes
 * its own RequestSender, and the class keeps no fields, so calls share no state. Three ways of
 * sending are used: postRequest for sending the code and logging in, getSimple for most account
 * queries, and postWithTokenEncrypted for the ZJ, LX and view-type checks.
 */
package com.tellalor.app.ui.user.register;

import com.tellalor.app.app.App;
import com.tellalor.app.config.ApiUrls.AccountUrls;
import com.tellalor.app.network.UrlConfig;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.user.bean.AccountDetail;
import com.tellalor.app.ui.user.bean.AccountLogin;
import com.tellalor.app.ui.user.bean.HgLoginEntity;
import com.tellalor.app.ui.user.bean.HgOpenEntity;
import com.tellalor.app.ui.user.bean.JnQueryAccount;
import com.tellalor.app.ui.user.bean.QueryAccount;
import com.tellalor.app.ui.user.bean.ViewType;
import com.tellalor.app.ui.user.bean.ZjQueryAccount;
import com.tellalor.app.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：登录modle
 *
 * @Classname RegisterModelImpl
 */
public class RegisterModelImpl implements RegisterContract.RegisterModel {


    /**
     * type is the delivery type: "1" SMS, "2" voice.
     */
    @Override
    public void sendVcode(String phone, String type, ResponseCallback callback, RegisterActivity entityActivity) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", type);
        // The code request goes to UrlConfig.smsLoginUrl, and login goes to a different URL,
        // UrlConfig.loginUrl.
        new RequestSender(callback, entityActivity).postRequest(UrlConfig.smsLoginUrl, params);
    }

    @Override
    public void smsLogin(String phone, String code, ResponseCallback callback, RegisterActivity entityActivity) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("smsCode", code);
        // The device id is read from the application context, while the channel below is read from
        // the activity.
        params.put("deviceId", AndroidUtil.getUdid(App.getContext()));
        // platform is always sent as the fixed value "1".
        params.put("platform", "1");
        params.put("market", AndroidUtil.getChannel(entityActivity));
        // Unlike sendVcode, login also sends device and channel details along with the phone and
        // SMS code.
        new RequestSender(callback, entityActivity).postRequest(UrlConfig.loginUrl, params);
    }

    @Override
    public void queryAccountDetail(String mobile, EntityCallback<AccountDetail> callback, RegisterActivity entityActivity) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // This request is sent with getSimple and carries only the mobile number, with no token.
        new RequestSender(callback, entityActivity).getSimple(AccountUrls.registerH5Url, params);
    }

    @Override
    public void queryAccountLogin(String mobile, EntityCallback<AccountLogin> callback, RegisterActivity entityActivity) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        new RequestSender(callback, entityActivity).getSimple(AccountUrls.login, params);
    }

    @Override
    public void queryAccount(String mobile, String token, EntityCallback<QueryAccount> callback, RegisterActivity entityActivity) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("token", token);
        // Both the mobile and the token are sent; a null token still goes into the map as the
        // value.
        new RequestSender(callback, entityActivity).getSimple(AccountUrls.verifyMobile, params);
    }

    @Override
    public void checkAppUpdate(String appType, String versionNumber, ResponseCallback callback, RegisterActivity entityActivity) {
        Map<String, String> params = new HashMap<>();
        params.put("appType", appType);
        // versionNumber is already a String, so String.valueOf changes it only when it is null,
        // turning it into the four-letter text "null".
        params.put("versionNumber", String.valueOf(versionNumber));
        new RequestSender(callback, entityActivity).getSimple(AccountUrls.applicationUpdate, params);
    }

    @Override
    public void queryGnAccount(String mobile, EntityCallback<JnQueryAccount> callback, RegisterActivity entityActivity) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The Gn check takes only the mobile number and uses getSimple, while the LX check below
        // with the same result type uses postWithTokenEncrypted.
        new RequestSender(callback, entityActivity).getSimple(AccountUrls.gnCheck, params);
    }

    @Override
    public void queryHgAccount(String mobile, String token, EntityCallback<QueryAccount> callback, RegisterActivity entityActivity) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("token", token);
        // The three HG requests send the same mobile and token map and differ only in URL and
        // result type.
        new RequestSender(callback, entityActivity).getSimple(AccountUrls.hgVerifyMobile, params);
    }

    @Override
    public void queryHgOpen(String mobile, String token, EntityCallback<HgOpenEntity> callback, RegisterActivity entityActivity) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("token", token);
        new RequestSender(callback, entityActivity).getSimple(AccountUrls.hgRegisterH5Url, params);
    }

    @Override
    public void queryHgLogin(String mobile, String token, EntityCallback<HgLoginEntity> callback, RegisterActivity entityActivity) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("token", token);
        new RequestSender(callback, entityActivity).getSimple(AccountUrls.hgLogin, params);
    }

    @Override
    public void queryZjAccount(RegisterActivity entityActivity, String token, EntityCallback<ZjQueryAccount> callback) {
        Map<String, String> params = new HashMap<>();
        // The mobile comes from AndroidUtil.getPhone on the activity, not from the caller, so the
        // result depends on what the device reports.
        params.put("mobile", AndroidUtil.getPhone(entityActivity));
        params.put("token", token);
        // The ZJ, LX and view-type checks use postWithTokenEncrypted, not the plain GET helper
        // used above.
        new RequestSender(callback, entityActivity).postWithTokenEncrypted(AccountUrls.zjwlCheck, params);
    }

    @Override
    public void queryLxAccount(String mobile, EntityCallback<JnQueryAccount> callback, RegisterActivity entityActivity) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        new RequestSender(callback, entityActivity).postWithTokenEncrypted(AccountUrls.lxCheck, params);
    }

    @Override
    public void queryViewType(String mobile, RegisterActivity entityActivity, EntityCallback<ViewType> callback) {
        Map<String, String> params = new HashMap<>();
        // The mobile is sent under the key "phone", not "mobile" as in the account queries.
        params.put("phone", mobile);
        new RequestSender(callback, entityActivity).postWithTokenEncrypted(AccountUrls.viewType, params);
    }
}
