package com.tellalor.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.tellalor.app.app.App;

/**
 * The installed app's version and the market (channel) it was built for.
 */
public class AppUtils {

    /** Manifest meta-data naming the market the build is for. */
    private static final String CHANNEL_META_KEY = "UMENG_CHANNEL";

    /**
     * The installed versionName, or "" when the package manager cannot find this package.
     */
    public static String getVersionName() {
        // The application context, so no caller has to pass one.
        Context context = App.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The market id from the manifest meta-data, "" for a build without one. */
    public static String getMarketId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A build whose manifest has no meta-data block at all gets a null metaData, hence the
            // first check.
            if (info.metaData != null && info.metaData.get(CHANNEL_META_KEY) != null) {
                // String.valueOf because a numeric manifest value comes back as an Integer, not a
                // String.
                return String.valueOf(info.metaData.get(CHANNEL_META_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
