/*
 * Static helpers for the device. Screen size, status-bar height and unit conversions come from the
 * context's resources and display metrics. The soft keyboard is shown or hidden through the input
 * method service for a window token. Server HTML becomes styled text. Repeated taps are filtered
 * through one timestamp that every caller in the process shares.
 */
package com.tellalor.app.utils;

import android.content.Context;
import android.os.IBinder;
import android.text.Html;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen sizes and units, the soft keyboard and a guard against double taps.
 */
public class DeviceUtils {

    private static final long DOUBLE_CLICK_INTERVAL = 500;
    /**
     * Shared by all callers and starting at 0, so the first call returns false.
     */
    private static long lastClickTime;

    /** True when called again within 500 ms of the last accepted tap. */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // Only an accepted tap moves lastClickTime. With taps at 0, 300 and 600 ms, the second is
        // rejected and the third is accepted, being 600 ms after the first.
        if (now - lastClickTime < DOUBLE_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Text the server sends with HTML markup, ready for a TextView. */
    public static CharSequence getText(String html) {
        return Html.fromHtml(html);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, and the height is then 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 11 dp at density 1.5 gives 16.5
        // + 0.5 = 17 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static void showSoftInput(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(windowToken, InputMethodManager.SHOW_FORCED, 0);
    }

    public static void hideSoftInput(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }
}
