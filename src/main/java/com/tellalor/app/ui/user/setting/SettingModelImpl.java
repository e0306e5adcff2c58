/*
 * Turns settings screen requests into HTTP calls. Each method builds a string map of parameters
 * and hands it to a RequestSender made from the callback and the activity. The update check goes
 * out as a GET, and logout, loading settings and saving a reminder go out as POSTs. Settings and
 * reminder requests read the token from UserUtil, while logout takes it from the caller.
 */
package com.tellalor.app.ui.user.setting;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.network.UrlConfig;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.home.bean.PushSettingBean;
import com.tellalor.app.utils.user.UserUtil;

import java.util.HashMap;
import java.util.Map;

public class SettingModelImpl implements SettingContract.SettingModel {

    @Override
    public void requestUpdate(BaseActivity activity, String appType, String versionCode,ResponseCallback callback) {
        // Sends the version under the key versionNumber, even though this parameter is named
        // versionCode.
        String url = ApiUrls.AccountUrls.applicationUpdate;
        Map<String, String> params = new HashMap<>();
        params.put("appType", appType);
        params.put("versionNumber", String.valueOf(versionCode));
        // The sender delivers the response to the callback, using the activity as its context.
        RequestSender sender = new RequestSender(callback, activity);
        sender.getRequest(url, params);
    }

    @Override
    public void requestLogout(BaseActivity activity, String token,ResponseCallback callback) {
        String url = UrlConfig.logoutUrl;
        // The token tells the server which session to end.
        HashMap<String, String> mapUrl = new HashMap<>();
        mapUrl.put("token", token);
        RequestSender sender = new RequestSender(callback, activity);
        sender.postRequest(url, mapUrl);
    }

    @Override
    public void requestSettings(EntityCallback<PushSettingBean> callback, BaseActivity activity) {
        // Only the user's token is sent, and the reply is parsed into PushSettingBean.
        String url = UrlConfig.getPushUrl;
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserUtil.getUserToken(activity));
        RequestSender sender = new RequestSender(callback, activity);
        sender.postRequest(url, params);
    }

    @Override
    public void requestReminder(String type, int enabled, EntityCallback<BaseEntity> callback, BaseActivity activity) {
        String url = UrlConfig.updatePushUrl;
        HashMap params = new HashMap();
        params.put("token", UserUtil.getUserToken(activity));
        // The reminder key itself is the parameter name. For example, type "marketReminder" with
        // enabled 0 sends marketReminder=0 alongside the token.
        params.put(type, enabled + "");
        new RequestSender(callback, activity).postRequest(url, params);
    }


}
