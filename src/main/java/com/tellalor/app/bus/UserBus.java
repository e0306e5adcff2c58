/*
 * Routes "userBus" requests by path to the registration, settings and user-settings screens.
 * Asynchronous calls are only logged, and every call returns null.
 */
package com.tellalor.app.bus;

import android.content.Context;
import android.util.Log;

import com.tellalor.app.ui.user.register.RegisterActivity;
import com.tellalor.app.ui.user.setting.SettingActivity;
import com.tellalor.app.ui.user.user.UserSettingActivity;

import java.util.Map;

/**
 * 业务管理
 */

public class UserBus extends BusObject {
    public final static String HOST = "userBus";
    private final static String TAG = "UserBus";
    public UserBus(String path) {
        super(path);
    }

    @Override
    public boolean isCanCallForOther() {
        return false;
    }

    @Override
    public void doAsyncDataJob(Context context, String path, AsyncCallResultListener listener, Map param) {
        Log.d(TAG, "doAsyncDataJob: path-->"+path+"param-->"+param);
    }

    @Override
    public Object doDataJob(Context context, String path, Map params) {
        Log.d(TAG, "doAsyncDataJob: path-->"+path+"param-->"+params);
        if ("login".equals(path)){
            // A login request with a null map opens nothing.
            if (params!=null){
                // The presence of the key decides, not its value. UserBusUtil always puts
                // "redirectUrl", even as null, so its one-argument helper still reaches
                // start(context, null).
                if (params.containsKey("redirectUrl")){
                    RegisterActivity.start(context,(String)params.get("redirectUrl"));
                }else {
                    RegisterActivity.start(context);
                }
            }
        }else if("setting".equals(path)){
            SettingActivity.start(context);
        }else if("userSetting".equals(path)){
            UserSettingActivity.start(context);
        }
        return null;
    }


}
