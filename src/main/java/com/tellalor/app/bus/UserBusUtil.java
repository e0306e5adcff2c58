/*
 * Static helpers that send registration and settings requests to the "userBus" paths handled by
 * UserBus.
 */
package com.tellalor.app.bus;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class UserBusUtil {

    /**
     * Passes a null redirect, which still puts the "redirectUrl" key into the map.
     */
    public static void goToRegisterActivity(Context context){
        goToRegisterActivity(context,null);
    }

    public static void goToRegisterActivity(Context context, String url){
        Map<String,String> param = new HashMap<>();
        param.put("redirectUrl",url);
        Bus.callData(context,"userBus/login", param);
    }

    public static void openSetting (Context context){
        Bus.callData(context,"userBus/setting", null);
    }

    public static void openUserSetting(Context context){
        Bus.callData(context,"userBus/userSetting", null);
    }
}
