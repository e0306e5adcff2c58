/*
 * Parses a raw JSON response into the subclass's entity type and dispatches on its code. A code of
 * 200 goes to getData. A code of 1009 clears the stored user info, resets the push alias and opens
 * the register screen. Any other code goes to showExtraOp with the server message. A response that
 * fails JSON syntax or parses to null, and a transport error, all end in netConnectError.
 */
package com.tellalor.app.http;

import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.tellalor.app.app.App;
import com.tellalor.app.base.BaseTestEntity;
import com.tellalor.app.bus.UserBusUtil;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * @Desc 处理请求返回的数据
 */
public abstract class HttpResultHandler<T extends BaseTestEntity> implements ResponseCallback {
    private static final String TAG = "HttpResult";
    private Class<? extends BaseTestEntity> entityClass;

    public HttpResultHandler(Class<? extends BaseTestEntity> cls) {
        this.entityClass = cls;
    }

    @Override
    public void onResponse(String response) {
        LogUtils.d(response);
        Gson gson = new Gson();

        BaseTestEntity base = null;
        try {
            base = gson.fromJson(response, entityClass);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "JsonSyntaxException: ---->" + response);
        }
        if (base == null) {
            netConnectError();
            return;
        }
        // The code is compared in its string form, whatever its declared type. A null code becomes
        // "null" and reaches showExtraOp.
        if ("200".equals(base.code + "")) {
            getData((T)base);
        } else if ("1009".equals(base.code + "")) {
            UserBusUtil.goToRegisterActivity(App.getContext());
            AndroidUtil.clearUserInfo(App.getContext());
            JPushInterface.setAlias(App.getContext(), "", null);
        } else {
            showExtraOp(base.message);
        }
    }

    @Override
    public void onErrorResponse() {
        // 网络出错
        netConnectError();
    }

    public abstract void getData(T data);

    public abstract void netConnectError();

    public abstract void showExtraOp(String message);

}
