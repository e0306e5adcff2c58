/*
 * Loads the home countdown activities and keeps the last list as JSON in preferences under
 * "HomeCountDownModel". loadData signals onLoadStart and posts an empty parameter map to
 * countDownInfo. Each handler calls onLoadOver before onLoadResult. A success passes the activity
 * list. A missing list, a server message and a network failure each pass an ErrorInfo, and only
 * the network case sets code 10000. getCachedData parses with a TypeToken for the generic list,
 * and saveCachedData writes the Gson form.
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
import com.tellalor.app.ui.home.bean.CountDownBean;
import com.tellalor.app.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class HomeCountDownModel extends BaseRequest {
    private static final String TAG = "HomeCountDownModel";

    @Override
    public Object readCachedData() {
        return getCachedData();
    }

    @Override
    public void onDataLoaded(Object data) {
        // The cast matches the activity list reported on success.
        saveCachedData((List<CountDownBean.DataBean.ActivityBean>) data);
    }

    public HomeCountDownModel(Context appContext) {
        super(appContext);
    }

    @Override
    public void loadData(final LoadCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onLoadStart();
        fetchCountDown(new EntityCallback(CountDownBean.class) {
            @Override
            public void getData(BaseEntity data) {
                handleBean((CountDownBean) data);
            }

            public void handleBean(CountDownBean data) {
                callback.onLoadOver();
                // The response, its inner data and the activity list are all null-checked before use.
                if (data != null && data.getData() != null && data.getData().getActivity() != null) {
                    final List<CountDownBean.DataBean.ActivityBean> countdownData = data.getData().getActivity();
                    callback.onLoadResult(true, countdownData, null);
                } else {
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setMessage(context.getString(R.string.net_get_data_null));
                    callback.onLoadResult(false, null, errorInfo);
                }
            }

            @Override
            public void showExtraOp(String message) {
                // The server's message text is passed on unchanged, with no code.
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
                // Within this model, 10000 is set only on this network path, which separates it
                // from the two other failures, whose code stays unset.
                errorInfo.setCode(10000);
                callback.onLoadResult(false, null, errorInfo);
            }
        }, context);
    }

    public List<CountDownBean.DataBean.ActivityBean> getCachedData() {
        String data = SPUtil.getString(context, "HomeCountDownModel", "");
        // A missing or empty entry returns null without calling Gson.
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        Type type = new TypeToken<List<CountDownBean.DataBean.ActivityBean>>() {
        }.getType();
        Log.d(TAG, "getDataFromCache: -->" + data);
        List<CountDownBean.DataBean.ActivityBean> list = new Gson().fromJson(data, type);
        return list;
    }

    public void saveCachedData(List<CountDownBean.DataBean.ActivityBean> list) {
        // A null list is stored as the JSON text null and reads back as null.
        String dataJsonStr = new Gson().toJson(list);
        Log.d(TAG, "saveDataToCache: -->" + dataJsonStr);
        SPUtil.setString(context, "HomeCountDownModel", dataJsonStr);
    }

    private void fetchCountDown(EntityCallback<CountDownBean> callback, Context context) {
        HashMap<String, String> params = new HashMap<>();
        // The cast requires the context given here to be an Activity.
        new RequestSender(callback, (Activity) context).postRequest(ApiUrls.TraderUrls.countDownInfo, params);
    }
}
