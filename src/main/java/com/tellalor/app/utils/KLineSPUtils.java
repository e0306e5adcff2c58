package com.tellalor.app.utils;

import android.content.Context;

import com.tellalor.app.app.App;

/**
 * Quote values kept between screens (each symbol's high/low/open/close, profit per unit) and the
 * HG open-position flags, each set in a SharedPreferences file of its own.
 */
public class KLineSPUtils {

    /**
     * Two separate files, so clearing the HG flags never touches the quote values.
     */
    private static final String FILE_NAME = "kline";
    private static final String HG_OPEN_POSITION_FILE_NAME = "hg_open_position";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        // apply writes in the background; a read in this process sees the new value at once.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Marks whether an HG position (remark + coupon name) is open. */
    public static void setBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(HG_OPEN_POSITION_FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /** Drops every HG open-position flag before a fresh position list is stored. */
    public static void clearHGOpenPosition() {
        // commit blocks until the clear is written, so it is complete before the new flags are
        // stored. Uses the application context, so no caller passes one.
        App.getContext().getSharedPreferences(HG_OPEN_POSITION_FILE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
