package com.tellalor.app.utils;

import android.content.Context;

import com.tellalor.app.base.UmengEnum;
import com.umeng.analytics.MobclickAgent;

/**
 * Umeng custom events; the event id is the UmengEnum constant's name.
 */
public class UmengUtils {

    public static void event(Context context, UmengEnum event) {
        // Renaming a UmengEnum constant changes the event id sent to Umeng.
        MobclickAgent.onEvent(context, event.name());
    }
}
