package com.tellalor.app.ui.home.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device identity reported with the channel download count.
 */
public class HardWare {

    private static final String PREFS = "hardware";
    private static final String KEY_UDID = "udid";
    /**
     * The ANDROID_ID many devices of one old release share, so it identifies nothing.
     */
    private static final String SHARED_ANDROID_ID = "9774d56d682e549c";

    /**
     * The device's ANDROID_ID; where there is none (or only the shared one), a random id made
     * once and kept in the app's preferences, so the same install always reports the same id.
     */
    public static String getUdid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty id or the shared one falls through to the stored random id.
        if (!TextUtils.isEmpty(androidId) && !SHARED_ANDROID_ID.equals(androidId)) {
            return androidId;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String udid = sp.getString(KEY_UDID, "");
        if (TextUtils.isEmpty(udid)) {
            // A random UUID without dashes: 32 hex characters.
            udid = UUID.randomUUID().toString().replace("-", "");
            // apply writes in the background, but the value is returned now and later reads in
            // this process already see it. Clearing the app's data makes a new id.
            sp.edit().putString(KEY_UDID, udid).apply();
        }
        return udid;
    }
}
