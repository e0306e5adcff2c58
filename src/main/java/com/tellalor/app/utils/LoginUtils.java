package com.tellalor.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tellalor.app.bus.UserBusUtil;

/**
 * Gate of the screens that need a logged-in user: without a token the login screen opens.
 */
public class LoginUtils {

    public static boolean isLogin(Context context) {
        if (TextUtils.isEmpty(AndroidUtil.getToken(context))) {
            // The caller gets false and should stop; the login screen is already on its way.
            UserBusUtil.goToRegisterActivity(context);
            return false;
        }
        return true;
    }

    /** Same gate; type names the entry asking (e.g. "TYPE_ORDER" for the Mine tab). */
    public static boolean isLogin(Context context, String type) {
        // type has no effect; every entry gets the same token check.
        return isLogin(context);
    }
}
