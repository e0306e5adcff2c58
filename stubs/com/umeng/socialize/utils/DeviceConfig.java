/*
 * Stand-in for the Umeng share SDK's DeviceConfig (com.umeng.socialize.utils), which no registry
 * serves: the application context the SDK keeps. The share SDK is not here to fill it, so the
 * application sets it when it starts (DeviceConfig.context = this in App.onCreate).
 */
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
