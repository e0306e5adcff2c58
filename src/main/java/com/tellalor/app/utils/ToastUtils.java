/*
 * Shows toasts through the application context, keeping the last one in a static field so each new
 * toast cancels the one still on screen.
 */
package com.tellalor.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.tellalor.app.app.App;

/**
 * Toasts; a newer toast replaces the one on screen.
 */
public class ToastUtils {

    private static Toast toast;

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(App.getContext().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration) {
        show(context.getString(resId), duration);
    }

    public static void show(String msg, int duration) {
        // Null or empty text shows nothing and leaves the current toast in place.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(App.getContext(), msg, duration);
        toast.show();
    }
}
