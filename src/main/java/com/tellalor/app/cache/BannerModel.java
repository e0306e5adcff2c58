/*
 * Loads the home banner slides for the current customer and keeps the last list as a JSON string
 * in preferences. loadData signals onLoadStart and posts customerId to informationColumnBan. Each
 * response handler calls onLoadOver before any onLoadResult. A success passes the inner slide
 * list, while server messages and network failures pass an ErrorInfo, and only the network case
 * sets code 10000. getCachedData and saveCachedData share the key "BannerModle" and convert with
 * Gson.
 */
package com.tellalor.app.cache;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.base2.BaseRequest;
import com.tellalor.app.base2.ErrorInfo;
import com.tellalor.app.base2.LoadCallback;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.home.bean.Slide;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerModel extends BaseRequest {
    private static final String TAG = "BannerModle";

    @Override
    public Object readCachedData() {
        return getCachedData();
    }

    /**
     * The cast matches the slide list that loadData reports on success.
     */
    @Override
    public void onDataLoaded(Object data) {
        saveCachedData((List<Slide.DataBeanX.DataBean>) data);
    }

    public BannerModel(Context appContext) {
        super(appContext);
    }

    @Override
    public void loadData(final LoadCallback callback) {
        if (callback == null) {
            return;
        }

        callback.onLoadStart();
        fetchBanners(context, new EntityCallback(Slide.class) {
            @Override
            public void getData(BaseEntity data) {
                handleSlide((Slide) data);
            }

            public void handleSlide(Slide data) {
                callback.onLoadOver();
                // A null response ends loading with no onLoadResult at all, neither success nor
                // failure.
                if (data == null) {
                    return;
                }
                // An absent inner data object is reported as an empty (null) list.
                final List<Slide.DataBeanX.DataBean> list = data.getData() == null ? null : data.getData().getData();
                callback.onLoadResult(true, list, null);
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
            }
        });
    }

    public List<Slide.DataBeanX.DataBean> getCachedData() {
        String data = SPUtil.getString(context, "BannerModle", "");
        // A missing or empty entry returns null without parsing.
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        // The anonymous TypeToken subclass keeps the generic element type, which List.class alone
        // would lose, so Gson builds Slide.DataBeanX.DataBean items.
        Type type = new TypeToken<List<Slide.DataBeanX.DataBean>>() {
        }.getType();
        Log.d(TAG, "getDataFromCache: -->" + data);
        List<Slide.DataBeanX.DataBean> list = new Gson().fromJson(data, type);
        return list;
    }

    public void saveCachedData(List<Slide.DataBeanX.DataBean> list) {
        // A null list is written as the JSON text null, which getCachedData parses back to null.
        String dataJsonStr = new Gson().toJson(list);
        Log.d(TAG, "saveDataToCache: -->" + dataJsonStr);
        SPUtil.setString(context, "BannerModle", dataJsonStr);
    }

    private void fetchBanners(Context context, EntityCallback<Slide> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", AndroidUtil.getCustomerId(context));
        // The cast requires the constructor's context to be an Activity.
        new RequestSender(callback, (Activity) context).postRequest(ApiUrls.TraderUrls.informationColumnBan, params);
    }
}
