package com.tellalor.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.tellalor.app.utils.dialogs.LoadingDialog;

/**
 * Small helpers of the screens.
 */
public class Utils {

    /**
     * Each call builds a new dialog, which the caller shows and dismisses.
     */
    public static Dialog createLoadingDialog(Context context) {
        return new LoadingDialog(context);
    }

    /** A string extra of the activity's intent, null when absent. */
    public static String getStringExtra(Activity activity, String key) {
        return activity.getIntent().getStringExtra(key);
    }
}
