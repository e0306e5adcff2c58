/*
 * Fetches one page of daily news flashes and caches a NewsFlashData as JSON in shared preferences.
 * The page is chosen by the string given at construction. loadData asks requestNewsFlash to post
 * the page number, then parses the raw response text itself with Gson, turning empty and malformed
 * bodies into errors. Every reply ends with onLoadOver, followed by exactly one onLoadResult.
 */
package com.tellalor.app.cache;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tellalor.app.R;
import com.tellalor.app.base2.BaseRequest;
import com.tellalor.app.base2.ErrorInfo;
import com.tellalor.app.base2.LoadCallback;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.home.bean.NewsFlashData;
import com.tellalor.app.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class HomeNewsFlashModel extends BaseRequest{

    private static final String CACHE_KEY = "HomeNewsFlashModel";

    /**
     * param is passed to the base class and later sent as currentPage, for example "1" for the
     * first page.
     */
    public HomeNewsFlashModel(Context context, String param) {
        super(context, param);
    }

    @Override
    public void loadData(final LoadCallback callback) {
        if (callback!=null){
            callback.onLoadStart();
            requestNewsFlash(context, new ResponseCallback() {
                @Override
                public void onResponse(String response) {
                    // onLoadOver is sent before parsing, so a parse failure still ends the loading
                    // state.
                    callback.onLoadOver();
                    System.out.println(response);
                    Gson gson = new Gson();
                    try {
                        NewsFlashData newsFlashData = gson.fromJson(response, NewsFlashData.class);
                        // Gson yields null for an empty response body, which is reported with the
                        // same no-data message as bad JSON.
                        if (newsFlashData != null){
                            callback.onLoadResult(true,newsFlashData,null);
                        }else {
                            ErrorInfo errorInfo = new ErrorInfo();
                            errorInfo.setMessage(context.getString(R.string.net_get_data_null));
                            callback.onLoadResult(false,null,errorInfo);
                        }
                    } catch (JsonSyntaxException e){
                        ErrorInfo errorInfo = new ErrorInfo();
                        errorInfo.setMessage(context.getString(R.string.net_get_data_null));
                        callback.onLoadResult(false,null,errorInfo);
                    }
                }

                @Override
                public void onErrorResponse() {
                    callback.onLoadOver();
                    ErrorInfo errorInfo = new ErrorInfo();
                    // Transport errors carry only the network error text, with no error code set.
                    errorInfo.setMessage(context.getString(R.string.net_err));
                    callback.onLoadResult(false,null,errorInfo);
                }
            });
        }
    }

    @Override
    public Object readCachedData() {
        return getCachedNewsFlash();
    }

    @Override
    public void saveCache(Object cacheObj) {
        saveNewsFlash((NewsFlashData) cacheObj);
    }

    public NewsFlashData getCachedNewsFlash(){
        String jsonText = SPUtil.getString(context, CACHE_KEY, "");
        Gson gson = new Gson();
        // Before any save, the stored value is the empty default, which Gson reads as null.
        return gson.fromJson(jsonText,NewsFlashData.class);
    }

    public void saveNewsFlash(NewsFlashData bean){
        Gson gson = new Gson();
        String jsonText = gson.toJson(bean);
        Log.d(CACHE_KEY,"saveDataToCache: -->"+jsonText);
        SPUtil.setString(context, CACHE_KEY, jsonText);
    }

    private void requestNewsFlash(Context context, ResponseCallback callback) {
        final String url = ApiUrls.ActivityUrls.dailyNewsList;
        Map params = new HashMap<>();
        params.put("currentPage", param);
        // context must be an Activity, because it is cast here for the request sender.
        new RequestSender(callback,(Activity) context).postRequest(url,params);
    }
}
