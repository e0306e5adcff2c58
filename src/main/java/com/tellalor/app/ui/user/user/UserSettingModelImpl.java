/*
 * Builds the HTTP requests for the settings screen. Each method puts the token, and the nickname
 * where needed, into a form map. It then hands that map to a RequestSender bound to the callback
 * and the activity, which sends the POST. No state is kept between calls.
 */
package com.tellalor.app.ui.user.user;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.network.UrlConfig;
import com.tellalor.app.ui.user.bean.PortraitBean;
import com.tellalor.app.utils.user.UserUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UserSettingModelImpl implements UserSettingContract.UserSettingModel {
    @Override
    public void uploadPortrait(UserSettingActivity userSettingActivity, String token, File file, EntityCallback<PortraitBean> callback) {
        // Endpoint comes from UrlConfig, and the token goes in the form fields, not in the URL.
        String url = UrlConfig.uploadAvatarUrl;
        Map<String, String> param = new HashMap<>();
        param.put("token", token);
        // Sends the file under the field name "image" together with the token parameter.
        new RequestSender(callback, userSettingActivity).postFile(url, "image", file, param);
    }

    @Override
    public void logout(UserSettingActivity userSettingActivity, String token, EntityCallback<BaseEntity> callback) {
        String url = UrlConfig.logoutUrl;
        Map<String, String> param = new HashMap<>();
        param.put("token", token);
        // The callback gets the server's reply through RequestSender; nothing is parsed here.
        new RequestSender(callback, userSettingActivity).postRequest(url, param);
    }

    @Override
    public void updateNickname(UserSettingActivity fragment, String nickname, String token, ResponseCallback callback) {
        String url = UrlConfig.updateUrl;
        Map<String, String> param = new HashMap<>();
        // The token is read from UserUtil.getUserToken on the activity, not taken from the token
        // argument.
        param.put("token", UserUtil.getUserToken(fragment));
        // The server field name is "nickName".
        param.put("nickName", nickname);
        new RequestSender(callback, fragment).postRequest(url, param);
    }
}
