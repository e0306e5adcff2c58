/*
 * Fetches the bulletin list from the server for a load callback and keeps the latest bulletin as
 * JSON in shared preferences under one fixed key. loadData reports the start, then hands the
 * parsed bean to the callback on success. Server and network errors go through the base class's
 * notify helpers. readCachedData and saveCache map the base cache contract onto the typed get and
 * save methods.
 */
package com.tellalor.app.cache;

import android.content.Context;
import android.util.Log;

import com.tellalor.app.app.App;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.base2.BaseRequest;
import com.tellalor.app.base2.LoadCallback;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.trade.bean.BulletinBean;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.SPUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class BulletinModel extends BaseRequest {

    private static final String CACHE_KEY = "XiaoNiuKuaiBaoModel";
    /**
     * The map is kept across calls, and each loadData overwrites its single "mobile" entry, so it
     * never grows.
     */
    Map<String, String> params = new HashMap<>();

    public BulletinModel(Context context) {
        super(context);
    }

    @Override
    public void loadData(final LoadCallback callback) {
        if (callback!=null){
            callback.onLoadStart();
            params.put("mobile", AndroidUtil.getPhone(App.context));
            // The request is posted through the sender's token-and-encryption variant, with the
            // phone number as the only parameter.
            new RequestSender(new EntityCallback<BulletinBean>(BulletinBean.class) {
                @Override
                public void getData(BaseEntity baseEntity) {
                    onBeanLoaded((BulletinBean) baseEntity);
                }

                public void onBeanLoaded(BulletinBean bean){
                    // onLoadOver is sent before the result, so listeners can end their loading
                    // state before they handle the data.
                    callback.onLoadOver();
                    callback.onLoadResult(true,bean,null);
                }

                @Override
                public void showExtraOp(String msg) {
                    notifyError(callback, (String) null);
                }

                @Override
                public void netConnectError() {
                    notifyNetError(callback);
                }
            }).postWithTokenEncrypted(ApiUrls.GoodNewsUrls.goodNewsList, params);
        }
    }

    @Override
    public Object readCachedData() {
        return getCachedBulletin();
    }

    @Override
    public void saveCache(Object cacheObj) {
        saveBulletin((BulletinBean) cacheObj);
    }

    public BulletinBean getCachedBulletin(){
        String jsonText = SPUtil.getString(context, CACHE_KEY, "");
        Log.d(CACHE_KEY,"getDataFromCache: -->"+jsonText);
        Gson gson = new Gson();
        // Gson returns null for the empty default, so reading a cache that was never saved yields
        // null rather than an empty bean.
        return gson.fromJson(jsonText,BulletinBean.class);
    }

    public void saveBulletin(BulletinBean bean){
        Gson gson = new Gson();
        String jsonText = gson.toJson(bean);
        Log.d(CACHE_KEY,"saveDataToCache: -->"+jsonText);
        SPUtil.setString(context, CACHE_KEY, jsonText);
    }

}
