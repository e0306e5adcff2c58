/*
 * Checks share arguments and sends them as a String map to the "operate/share" bus path, where
 * OperateBus repeats the same checks.
 */
package com.tellalor.app.bus;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class OperateUtil {

    private static final String TAG = "operateUtil";

    public static void share(Context context,String title,String imgUrl,String url,String content){
        // imgUrl is not checked, so it may be null or empty.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url) || TextUtils.isEmpty(content)){
            return;
        }
        Log.d(TAG, "share: title-->"+title+"imgUrl-->"+imgUrl+"url-->"+url+"content-->"+content);
        Map<String,String > params = new HashMap<>();
        params.put("title",title);
        params.put("url",url);
        params.put("imgUrl",imgUrl);
        params.put("content",content);
        Bus.callData(context,"operate/share", params);
    }
}
