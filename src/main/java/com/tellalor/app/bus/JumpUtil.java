/*
 * Static helpers that pack their arguments into String maps and send them through Bus.callData to
 * the "jump" paths that JumpBus handles.
 */
package com.tellalor.app.bus;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class JumpUtil {
    private static final String TAG = "JumpUtil";

    /**
     * Defaults to not appending the phone number and customer id.
     */
    public static void openWeb(Context context, @NonNull String webTitle, @NonNull String webUrl) {
        openWeb(context, webTitle, webUrl, false);
    }

    public static void openWeb(Context context, @NonNull String webTitle, @NonNull String webUrl, boolean isNeedPhone) {
        // An empty title or URL sends nothing at all.
        if (!TextUtils.isEmpty(webTitle) && !TextUtils.isEmpty(webUrl)) {
            Log.d(TAG, "openWeb: title-->" + webTitle + "url-->" + webUrl);
            Map<String, String> params = new HashMap<>();
            params.put("webTitle", webTitle);
            params.put("webUrl", webUrl);
            // Encoded as "1" or "0" because JumpBus compares the parsed value with 1.
            params.put("isNeedPhoneAndUserId", isNeedPhone ? "1" : "0");
            Bus.callData(context, "jump/openWeb", params);

        }
    }

    public static void openCircle(Context context) {
        Log.d(TAG, "openCircle:");
        Bus.callData(context, "jump/openCircle", null);
    }

    public static void openPersonDetalis(Context context, String customerId) {
        Log.d(TAG, "customerId:-->" + customerId);
        Map<String,String> params = new HashMap<>();
        params.put("customerId",customerId);
        Bus.callData(context, "jump/personDetails", params);
    }

    public static void openNewTeach(Context context) {
        Log.d(TAG, "openNewTeach:");
        Bus.callData(context, "jump/newTeaching", null);
    }

    /**
     * Sends goodsType plus a direction of "up" or "down"; JumpBus picks the ZJWL or LX trade flow
     * from goodsType alone.
     */
    public static void goToTrade(Context context,String goodsType,boolean isUp){
        Log.d(TAG, "goToTrade: goodsType-->"+goodsType+"up-->"+isUp);
        Map<String,String> params = new HashMap<>();
        params.put("goodsType",goodsType);
        if (isUp){
            params.put("buy_direction","up");
        }else {
            params.put("buy_direction","down");
        }
        Bus.callData(context,"jump/tradePage", params);
    }
}
