package com.tellalor.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellalor.app.network.UrlConfig;

/**
 * The app's SharedPreferences. Plain values (caches, tips, flags, exchange sessions) live in one
 * file; the first-run action flag and the guide flag each have a file of their own, so logging out
 * never brings the guide back.
 */
public class SPUtil {

    /** The file of the plain values. */
    public static final String FILE_NAME = UrlConfig.settingKey;
    /**
     * Renaming either file loses the flags already stored on installed apps, so the first-run
     * action or the guide would show again.
     */
    private static final String ACTION_FILE_NAME = "action";
    private static final String GUIDE_FILE_NAME = "guide";

    /** Broadcast actions the community screens send when a post changes (mine list / home list). */
    public static final String myBrName = "com.tellalor.app.broadcast.circle_mine";
    /**
     * Senders and receivers must use these exact strings, so a change here must be matched by
     * every registered receiver.
     */
    public static final String myBrHomeName = "com.tellalor.app.broadcast.circle_home";

    /** Values of the "tag" extra of those broadcasts. */
    public static final String ATTENTIONUP = "attentionUp";
    public static final String ATTENTIONDOWN = "attentionDown";
    public static final String PRAISEUP = "praiseUp";
    public static final String REFRESHDATA = "refreshData";

    /**
     * MODE_PRIVATE keeps the files readable by this app only.
     */
    private static SharedPreferences sp(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context, FILE_NAME).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        // apply makes the value readable at once but writes to disk in the background, so a
        // process killed right after may lose it.
        sp(context, FILE_NAME).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context, FILE_NAME).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context, FILE_NAME).edit().putBoolean(key, value).apply();
    }

    public static boolean getActionBoolean(Context context, String key, boolean defValue) {
        return sp(context, ACTION_FILE_NAME).getBoolean(key, defValue);
    }

    public static void setActionBoolean(Context context, String key, boolean value) {
        sp(context, ACTION_FILE_NAME).edit().putBoolean(key, value).apply();
    }

    public static boolean getGuideBoolean(Context context, String key, boolean defValue) {
        return sp(context, GUIDE_FILE_NAME).getBoolean(key, defValue);
    }

    public static void setGuideBoolean(Context context, String key, boolean value) {
        sp(context, GUIDE_FILE_NAME).edit().putBoolean(key, value).apply();
    }
}
