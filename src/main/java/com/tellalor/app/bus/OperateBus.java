/*
 * Handles "operate" bus requests. The only recognised path, "share", reads title, url, imgUrl and
 * content from the map and passes them to ShareUtils, and every call returns null.
 */
package com.tellalor.app.bus;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tellalor.app.utils.ShareUtils;

import java.util.Map;

public class OperateBus extends BusObject {

    public final static String HOST = "operate";
    private final static String TAG ="OperateBus";
    /**
     * Written on every doDataJob call and cast to Activity when sharing, so share requests must
     * come with an Activity context.
     */
    private Context context;
    public OperateBus(String path) {
        super(path);
    }

    @Override
    public boolean isCanCallForOther() {
        return false;
    }

    /**
     * Asynchronous requests are ignored.
     */
    @Override
    public void doAsyncDataJob(Context context, String path, AsyncCallResultListener listener, Map param) {

    }

    @Override
    public Object doDataJob(Context context, String path, Map params) {
        this.context = context;

        if ("share".equals(path)){
            goToShare(params);
}
        return null;
    }

    /**
     * The map must be non-null. Title, url and content must all be non-empty or nothing is shared;
     * imgUrl is optional and may be passed on as null.
     */
    private void goToShare(Map params){
        String title = null;
        if (params.containsKey("title")) {
            title = (String) params.get("title");
        }
        String url = null;
        if (params.containsKey("url")) {
            url =(String) params.get("url");
        }
        String imgUrl = null;
        if (params.containsKey("imgUrl")) {
            imgUrl =(String) params.get("imgUrl");
        }
        String content = null;
        if (params.containsKey("content")){
            content =(String) params.get("content");
        }
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url) || TextUtils.isEmpty(content) ){
            return;
        }
        Log.d(TAG, "goToShare: imageUrl--->"+imgUrl+"url-->"+url+"title--->"+title+"content-->"+content);
        ShareUtils.getIntance().share((Activity)context,imgUrl,url,title,content);
    }
}
