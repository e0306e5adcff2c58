/*
 * Static getters and setters over a single private SharedPreferences file. Every call opens the
 * file through sp() and writes with apply(), which updates the in-memory values at once and saves
 * to disk later. String values read as "" when absent. The profile is kept as one Gson JSON
 * string.
 */
package com.tellalor.app.utils.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tellalor.app.network.UrlConfig;
import com.tellalor.app.ui.user.bean.UserLoginEntity;

/**
 * The logged-in app user, written at login (RegisterActivity.onLoginSuccess) into the
 * UrlConfig.userSettingKey file; AndroidUtil reads the same values and clearUserInfo empties the
 * file.
 */
public class UserUtil {

    private static final String KEY_TOKEN = "token";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_CUSTOMER_ID = "customerId";
    private static final String KEY_USER_INFO = "userInfo";

    /**
     * Every accessor goes through this method, so all four keys live in the same file.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(UrlConfig.userSettingKey, Context.MODE_PRIVATE);
    }

    public static String getUserToken(Context context) {
        return sp(context).getString(KEY_TOKEN, "");
    }

    public static void setUserToken(Context context, String token) {
        sp(context).edit().putString(KEY_TOKEN, token).apply();
    }

    public static String getUserMobile(Context context) {
        return sp(context).getString(KEY_MOBILE, "");
    }

    public static void setUserMobile(Context context, String mobile) {
        sp(context).edit().putString(KEY_MOBILE, mobile).apply();
    }

    public static String getCustomerId(Context context) {
        return sp(context).getString(KEY_CUSTOMER_ID, "");
    }

    public static void setCustomerId(Context context, String customerId) {
        sp(context).edit().putString(KEY_CUSTOMER_ID, customerId).apply();
    }

    /** The profile the login reply carried, or null when nobody is logged in. */
    public static UserLoginEntity.DataBean getUserInfo(Context context) {
        String json = sp(context).getString(KEY_USER_INFO, "");
        // An absent key and a stored empty string both count as "nobody logged in" and give null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The profile is rebuilt from JSON on each call, so every call returns a new object.
        return new Gson().fromJson(json, UserLoginEntity.DataBean.class);
    }

    public static void setUserInfo(Context context, UserLoginEntity.DataBean userInfo) {
        sp(context).edit().putString(KEY_USER_INFO, new Gson().toJson(userInfo)).apply();
    }
}
