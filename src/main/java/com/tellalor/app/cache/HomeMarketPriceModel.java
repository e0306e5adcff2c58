/*
 * Loads the full quote list from fxQuote as a JNNewPriceListBean and caches the whole bean as JSON
 * under the TAG value "HomeMarketPriceModel". loadData signals onLoadStart, and each handler calls
 * onLoadOver before onLoadResult. A success passes the bean itself, but only when its nested data
 * list exists. Network failures also raise a toast at most once per ten seconds, using
 * lastToastTime, which every load on the instance shares.
 */
package com.tellalor.app.cache;

import android.app.Activity;
import android.content.Context;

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
import com.tellalor.app.utils.LogUtils;
import com.tellalor.app.utils.SPUtil;
import com.tellalor.app.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;

public class HomeMarketPriceModel extends BaseRequest {
    private static final String TAG = "HomeMarketPriceModel";
    /**
     * Stays -1 until the first network error records a time in milliseconds.
     */
    private long lastToastTime = -1;

    @Override
    public Object readCachedData() {
        return getCachedData();
    }

    @Override
    public void onDataLoaded(Object data) {
        // The cast matches the whole bean reported on success, not its inner list.
        saveCachedData((JNNewPriceListBean) data);
    }

    public HomeMarketPriceModel(Context appContext) {
        super(appContext);
    }

    @Override
    public void loadData(final LoadCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onLoadStart();
        fetchPrices(new EntityCallback(JNNewPriceListBean.class) {
            @Override
            public void getData(BaseEntity data) {
                handleBean((JNNewPriceListBean) data);
            }

            // Ends loading, then reports the bean, or a failure when it is null or incomplete.
            public void handleBean(JNNewPriceListBean data) {
                callback.onLoadOver();
                if (data == null) {
                    // Both failure branches here send an ErrorInfo with neither message nor code
                    // set.
                    callback.onLoadResult(false, null, new ErrorInfo());
                    return;
                }
                if (data.getData() != null && data.getData().getData() != null &&
                        data.getData().getData().getDataList() != null) {
                    callback.onLoadResult(true, data, null);
                } else {
                    callback.onLoadResult(false, null, new ErrorInfo());
                }
            }

            @Override
            public void showExtraOp(String message) {
                callback.onLoadOver();
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setMessage(message);
                callback.onLoadResult(false, null, errorInfo);
            }

            @Override
            public void netConnectError() {
                callback.onLoadOver();
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setMessage(context.getString(R.string.net_err));
                errorInfo.setCode(10000);
                callback.onLoadResult(false, null, errorInfo);

                // The result is sent before the toast check. The first error only records its
                // time, so a toast needs a later error more than 10000 ms after the mark: errors
                // at 0, 5 and 11 s toast only at 11 s.
                if (lastToastTime < 0) {
                    lastToastTime = System.currentTimeMillis();
                }

                long currentTime = System.currentTimeMillis();
                if (currentTime - lastToastTime > 10 * 1000) {
                    lastToastTime = currentTime;
                    ToastUtils.showShort(context.getString(R.string.net_err));
                }
            }
        }, (MainActivity) context);
    }

    public JNNewPriceListBean getCachedData() {
        // An empty stored string makes Gson return null, so a first read yields null rather than
        // an empty bean.
        String data = SPUtil.getString(context, TAG, "");
        Gson gson = new Gson();
        JNNewPriceListBean bean = gson.fromJson(data, JNNewPriceListBean.class);
        return bean;
    }

    public void saveCachedData(JNNewPriceListBean bean) {
        String dataJsonStr = new Gson().toJson(bean);
        LogUtils.d("saveDataToCache: -->" + dataJsonStr);
        SPUtil.setString(context, TAG, dataJsonStr);
    }

    /**
     * loadData passes the context cast to MainActivity, so the model must be built with one.
     */
    private void fetchPrices(EntityCallback<JNNewPriceListBean> callback, Activity context) {
        HashMap<String, String> params = new HashMap<>();
        new RequestSender(callback, context).postRequest(ApiUrls.TraderUrls.fxQuote, params);
    }
}
