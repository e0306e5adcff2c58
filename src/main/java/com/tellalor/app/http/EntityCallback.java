package com.tellalor.app.http;

import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.tellalor.app.app.App;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.bus.UserBusUtil;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Counterpart of HttpResultHandler for replies whose code is a string (BaseEntity): parses the body
 * into the given class and sends it to exactly one of getData (code "200"), the forced re-login
 * (code "1009"), showExtraOp with the server's message, or netConnectError.
 * <p>
 * Callers implement getData either with their own type, getData(T), or with getData(BaseEntity)
 * and a cast; both are called, as getData(T) hands the entity on to getData(BaseEntity) unless it
 * is overridden. So T is not bounded by BaseEntity here.
 */
public abstract class EntityCallback<T> implements ResponseCallback {
    private static final String TAG = "EntityCallback";
    private Class<? extends BaseEntity> entityClass;

    public EntityCallback(Class<? extends BaseEntity> cls) {
        this.entityClass = cls;
    }

    @Override
    public void onResponse(String response) {
        LogUtils.d(response);
        BaseEntity base = null;
        // Malformed JSON takes the same path as a network failure.
        try {
            // Gson returns null for empty input, so an empty body also ends up in netConnectError.
            base = new Gson().fromJson(response, entityClass);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "JsonSyntaxException: ---->" + response);
        }
        if (base == null) {
            netConnectError();
            return;
        }
        // The constant comes first, so a null code does not throw and goes to showExtraOp.
        if ("200".equals(base.code)) {
            getData((T) base);
        } else if ("1009".equals(base.code)) {
            // Forced re-login: open the register screen, clear the stored user, then clear the
            // push alias. None of the caller's callbacks are called.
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

    /**
     * Unchecked cast: base is whatever class was given to the constructor.
     */
    public void getData(T data) {
        // Overriding getData(T) stops this hand-off to getData(BaseEntity).
        getData((BaseEntity) data);
    }

    public void getData(BaseEntity data) {
    }

    public abstract void showExtraOp(String message);

    public abstract void netConnectError();
}
