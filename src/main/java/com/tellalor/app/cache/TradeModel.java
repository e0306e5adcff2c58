/*
 * Loads the full quote list from the server and caches the last complete list as JSON in shared
 * preferences. loadData reports the start and delivers a success only when the bean and its nested
 * data list are all present. saveTrade applies the same check before writing, so it never caches
 * an incomplete reply. Network and server errors go through the base class's notify helpers.
 */
package com.tellalor.app.cache;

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
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.ui.trade.bean.JNNewPriceListBean;
import com.tellalor.app.utils.SPUtil;
import com.google.gson.Gson;

import java.util.Map;

public class TradeModel extends BaseRequest {

    public static final String CACHE_KEY = "TradeModel";
    private static final String ALL_MARKET_TAG = "AllMarketModel";

    public TradeModel(Context context) {
        super(context);
    }

    @Override
    public void loadData(final LoadCallback callback) {
        if (callback!=null){
            callback.onLoadStart();
            // context must be a MainActivity, because it is cast for the request; any other
            // Activity throws ClassCastException.
            requestTrade(new EntityCallback<JNNewPriceListBean>(JNNewPriceListBean.class) {
                @Override
                public void getData(BaseEntity baseEntity) {
                    onBeanLoaded((JNNewPriceListBean) baseEntity);
                }

                public void onBeanLoaded(JNNewPriceListBean bean){
                    // onLoadOver is sent first on both the success and the failure path.
                    callback.onLoadOver();
                    if (bean!=null && bean.getData()!=null && bean.getData().getData()!=null && bean.getData().getData().getDataList()!=null) {
                        callback.onLoadResult(true,bean,null);
                    }else {
                        // An incomplete reply is still passed along with the bean, flagged as
                        // failed with code 10000 and the no-data message.
                        callback.onLoadResult(false,bean,new ErrorInfo(10000,context.getString(R.string.net_get_data_null)));
                    }
                }

                @Override
                public void showExtraOp(String msg) {
                    notifyError(callback,msg);
                }

                @Override
                public void netConnectError() {
                    notifyNetError(callback);
                }
            }, (MainActivity) context,requestCode);
        }
    }

    @Override
    public Object readCachedData() {
        return getCachedTrade();
    }

    @Override
    public void saveCache(Object cacheObj) {
        saveTrade((JNNewPriceListBean) cacheObj);
    }

    public JNNewPriceListBean getCachedTrade(){
        String jsonText = SPUtil.getString(context, CACHE_KEY, "");
        Log.d(CACHE_KEY,"getDataFromCache: -->"+jsonText);
        Gson gson = new Gson();
        // The empty default parses to null, so a read before any complete save returns null.
        return gson.fromJson(jsonText,JNNewPriceListBean.class);
    }

    public void saveTrade(JNNewPriceListBean bean){
        // This guard keeps an empty or partial reply from overwriting a good cached list.
        if (bean == null || bean.getData()==null || bean.getData().getData()==null || bean.getData().getData().getDataList()==null){
            return;
        }
        Gson gson = new Gson();
        String jsonText = gson.toJson(bean);
        Log.d(CACHE_KEY,"saveDataToCache: -->"+jsonText);
        SPUtil.setString(context, CACHE_KEY, jsonText);
    }

    /**
     * 交易中心数据
     */
    private void requestTrade(EntityCallback<JNNewPriceListBean> callback, MainActivity context, int requestCode) {
        Log.d(ALL_MARKET_TAG, "getTradeData:---》"+CACHE_KEY+" ");
        final String url = ApiUrls.TraderUrls.fxQuote;
        // The quote request is posted with no parameters.
        new RequestSender(callback, context).postRequest(url,(Map) null );
    }

}
