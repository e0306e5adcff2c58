/*
 * Caches single price-list entries in shared preferences, one JSON string per instrument code,
 * through the keyed readCache and saveBean methods. Each entry is stored under the fixed prefix
 * followed by its code.
 */
package com.tellalor.app.cache;

import android.content.Context;
import android.text.TextUtils;

import com.tellalor.app.base2.BaseRequest;
import com.tellalor.app.base2.LoadCallback;
import com.tellalor.app.ui.trade.bean.JNNewPriceListBean;
import com.tellalor.app.utils.SPUtil;
import com.google.gson.Gson;

public class MarketModel extends BaseRequest {

    private static final String CACHE_KEY = "MarketModel";

    public MarketModel(Context context) {
        super(context);
    }

    @Override
    public void loadData(LoadCallback callback) {

    }

    @Override
    public Object readCachedData() {
        return null;
    }

    @Override
    public void saveCache(Object cacheObj) {

    }

    @Override
    public Object readCache(String cacheKey) {
        return  getCachedBean(cacheKey);
    }

    @Override
    public void saveBean(Object cacheObj, String cacheKey) {
        // cacheObj must be a DataListBean; any other type throws ClassCastException here.
        saveCachedBean(((JNNewPriceListBean.DataBeanX.DataBean.DataListBean) cacheObj),cacheKey);
    }

    public void saveCachedBean(JNNewPriceListBean.DataBeanX.DataBean.DataListBean dataListBean, String key) {
        if (!TextUtils.isEmpty(key)){
            Gson gson = new Gson();
            String jsonText = gson.toJson(dataListBean);
            // For a code such as "AU", the entry is stored under "MarketModelAU".
            SPUtil.setString(context,CACHE_KEY+key,jsonText);
        }
    }

    public JNNewPriceListBean.DataBeanX.DataBean.DataListBean getCachedBean(String code){
        JNNewPriceListBean.DataBeanX.DataBean.DataListBean bean = null;
        // An empty or null code skips the lookup and returns null. A code that was never saved
        // also returns null, since Gson reads the empty default as null.
        if (!TextUtils.isEmpty(code)){
            String jsonText = SPUtil.getString(context, CACHE_KEY + code, "");
            Gson gson = new Gson();
            bean = gson.fromJson(jsonText,JNNewPriceListBean.DataBeanX.DataBean.DataListBean.class);
        }
        return bean;
    }
}
