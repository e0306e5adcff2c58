package com.tellalor.app.utils;

import android.util.Log;

import com.tellalor.app.BuildConfig;

/**
 * Debug log of the app, written only in builds with the log flag on.
 */
public class LogUtils {

    private static final String TAG = "tellalor";

    public static void d(String msg) {
        // A null message is skipped as well, since Log.d rejects null.
        if (BuildConfig.FLAG_ENABLED && msg != null) {
            Log.d(TAG, msg);
        }
    }
}
