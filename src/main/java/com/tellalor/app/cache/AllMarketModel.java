/*
 * Requests the fxQuote quote list as MoneyProductBean and reports it through a LoadCallback.
 * loadData signals onLoadStart and builds an anonymous EntityCallback: a success goes to showData,
 * a server message to the base class's notifyError, and a network failure to notifyNetError plus a
 * throttled toast. The request is sent only when loadOnMain is set.
 */
package com.tellalor.app.cache;

import android.content.Context;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.base2.BaseRequest;
import com.tellalor.app.base2.LoadCallback;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.ui.trade.bean.JNNewPriceListBean;
import com.tellalor.app.ui.trade.bean.MoneyProductBean;
import com.tellalor.app.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class AllMarketModel extends BaseRequest {
    private static final String TAG = "AllMarketModel";
    private boolean loadOnMain = false;
    /**
     * Milliseconds of the last recorded network error, or -1 before the first one; every loadData
     * call on this instance shares it.
     */
    long lastToastTime = -1;

    @Override
    public Object readCachedData() {
        return getCachedData();
    }

    @Override
    public void onDataLoaded(Object data) {
        saveCachedData((List<JNNewPriceListBean.DataBeanX.DataBean.DataListBean>) data);
    }

    public AllMarketModel(Context appContext, int sourceActivityId, boolean loadOnMain) {
        super(appContext);
        this.loadOnMain = loadOnMain;
    }

    @Override
    public void loadData(final LoadCallback callback) {
        // A null callback returns before onLoadStart, so nothing is requested.
        if (callback == null) {
            return;
        }
        callback.onLoadStart();
        EntityCallback bRequestCallback = new EntityCallback(MoneyProductBean.class) {
            @Override
            public void getData(BaseEntity data) {
                handleBean((MoneyProductBean) data);
            }

            // A null list reports only onLoadOver, with no result.
            public void handleBean(MoneyProductBean data) {
                List<MoneyProductBean.DataBean> list = data.getData();
                if (list != null) {
                    showData(callback, list);
                } else {
                    callback.onLoadOver();
                }
            }

            @Override
            public void showExtraOp(String message) {
                notifyError(callback, message);
            }

            @Override
            public void netConnectError() {
                notifyNetError(callback);
                // The first error only records its time, so it shows no toast. With errors at 0 s,
                // 12 s and 15 s, only the 12 s error toasts, because 12000 > 10000 and then resets
                // the mark, while 15000 − 12000 does not exceed it.
                if (lastToastTime < 0) {
                    lastToastTime = System.currentTimeMillis();
                }

                long currentTime = System.currentTimeMillis();
                if (currentTime - lastToastTime > 10 * 1000) {
                    lastToastTime = currentTime;
                    ToastUtils.showShort(context.getString(R.string.net_err));
                }
            }
        };
        // With loadOnMain false no request goes out. When it is true, the cast needs the
        // constructor's context to be a MainActivity.
        if (loadOnMain) {
            fetchMarketData(bRequestCallback, (MainActivity) context);
        }
    }

    /**
     * Posts an empty parameter map through postWithHeader, to the same fxQuote URL that
     * HomeMarketPriceModel uses with postRequest.
     */
    private void fetchMarketData(EntityCallback<MoneyProductBean> callback, MainActivity context) {
        HashMap<String, String> params = new HashMap<>();
        new RequestSender(callback, context).postWithHeader(ApiUrls.TraderUrls.fxQuote, params);
    }

    public List<JNNewPriceListBean.DataBeanX.DataBean.DataListBean> getCachedData() {
        return null;
    }

    public void saveCachedData(List<JNNewPriceListBean.DataBeanX.DataBean.DataListBean> list) {
    }

    /**
     * onLoadOver always precedes onLoadResult, and a result is reported only for a non-null list,
     * with a null ErrorInfo.
     */
    private void showData(LoadCallback callback, List<MoneyProductBean.DataBean> list) {
        callback.onLoadOver();
        if (list != null) {
            callback.onLoadResult(true, list, null);
        }
    }
}
