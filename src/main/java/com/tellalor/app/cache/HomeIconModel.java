/*
 * Loads the home screen icon set from the server and caches the last result as JSON in shared
 * preferences. loadData builds a callback that reports start, over and a result, then passes it to
 * requestIcon, which posts the user's phone number. The cache methods serialize and restore a
 * HomeIcon under one fixed key.
 */
package com.tellalor.app.cache;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.base2.BaseRequest;
import com.tellalor.app.base2.ErrorInfo;
import com.tellalor.app.base2.LoadCallback;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.home.bean.HomeIcon;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.SPUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class HomeIconModel extends BaseRequest {

    private static final String CACHE_KEY = "homeIconModel";

    public HomeIconModel(Context context) {
        super(context);
    }

    @Override
    public void loadData(final LoadCallback callback) {
        if (callback!=null){
            callback.onLoadStart();
            // The context given here must be an Activity, because requestIcon casts it for the
            // request sender.
            requestIcon(new EntityCallback(HomeIcon.class) {
                @Override
                public void getData(BaseEntity baseEntity) {
                    onIconLoaded((HomeIcon) baseEntity);
                }

                public void onIconLoaded(HomeIcon bean){
                    callback.onLoadOver();
                    // A null bean ends the load without any onLoadResult call.
                    if (bean!=null){
                        callback.onLoadResult(true,bean,null);
                    }
                }

                @Override
                public void showExtraOp(String msg) {
                    callback.onLoadOver();
                    // Server-side errors keep the server's message and leave the error code unset.
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setMessage(msg);
                    callback.onLoadResult(false,null,errorInfo);
                }

                @Override
                public void netConnectError() {
                    callback.onLoadOver();
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setMessage(context.getString(R.string.net_err));
                    // Network failures use code 10000 with the localized network error text, so
                    // callers can tell them apart from server errors.
                    errorInfo.setCode(10000);
                    callback.onLoadResult(false,null,errorInfo);
                }
            },context);
        }
    }

    @Override
    public Object readCachedData() {
        return getCachedIcon();
    }

    @Override
    public void saveCache(Object cacheObj) {
        saveIcon((HomeIcon) cacheObj);
    }

    public HomeIcon getCachedIcon(){
        String jsonText = SPUtil.getString(context, CACHE_KEY, "");
        Gson gson = new Gson();
        // An empty stored string parses to null with Gson, so a read before any save yields null.
        return gson.fromJson(jsonText,HomeIcon.class);
    }

    public void saveIcon(HomeIcon bean){
        Gson gson = new Gson();
        String jsonText = gson.toJson(bean);
        Log.d(CACHE_KEY,"saveDataToCache: -->"+jsonText);
        SPUtil.setString(context, CACHE_KEY, jsonText);
    }


    /**
     * The context parameter supplies the Activity for the sender, while the phone number is read
     * through the field context.
     */
    public void requestIcon(EntityCallback<HomeIcon> callback, Context context) {
        final String url = ApiUrls.TraderUrls.homeIconList;
        Map<String, String> params = new HashMap<>();
        params.put("phone", AndroidUtil.getPhone(this.context));
        new RequestSender(callback, (Activity)context).postRequest(url,params );
    }

}
