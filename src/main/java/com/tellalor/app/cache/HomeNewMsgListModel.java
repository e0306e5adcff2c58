/*
 * Loads the home message list using the user's token and caches the parsed HomeMessageItem as JSON
 * under "HomeNewMsgListModel". It receives the raw response through ResponseCallback and parses it
 * itself, so no response code is checked. Every path calls onLoadOver before onLoadResult. A
 * success passes the parsed item, while a null parse, malformed JSON or a network error each pass
 * an ErrorInfo that has only a message.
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
import com.tellalor.app.ui.home.bean.HomeMessageItem;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

public class HomeNewMsgListModel extends BaseRequest {
    private static final String TAG = "HomeNewMsgListModel";

    @Override
    public Object readCachedData() {
        return getCachedData();
    }

    @Override
    public void onDataLoaded(Object data) {
        saveCachedData((HomeMessageItem) data);
    }

    public HomeNewMsgListModel(Context appContext) {
        super(appContext);
    }

    @Override
    public void loadData(final LoadCallback callback) {
        if (callback == null) {
            return;
        }

        callback.onLoadStart();
        fetchMessages(context, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                callback.onLoadOver();
                // The whole raw response is printed to standard output before parsing.
                System.out.println(response);
                Gson gson = new Gson();
                HomeMessageItem data;
                try {
                    // Any well-formed JSON object parses, even without the expected fields. An
                    // empty response gives null and takes the net_get_data_null branch.
                    data = gson.fromJson(response, HomeMessageItem.class);
                    if (data != null) {
                        callback.onLoadResult(true, data, null);
                    } else {
                        ErrorInfo errorInfo = new ErrorInfo();
                        errorInfo.setMessage(context.getString(R.string.net_get_data_null));
                        callback.onLoadResult(false, null, errorInfo);
                    }
                } catch (JsonSyntaxException e) {
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setMessage(context.getString(R.string.net_get_data_null));
                    callback.onLoadResult(false, null, errorInfo);
                }
            }

            @Override
            public void onErrorResponse() {
                callback.onLoadOver();
                ErrorInfo errorInfo = new ErrorInfo();
                // No code is set here, unlike the network failures in the banner, countdown and
                // market price models, which set 10000.
                errorInfo.setMessage(context.getString(R.string.net_err));
                callback.onLoadResult(false, null, errorInfo);
            }
        });
    }

    public HomeMessageItem getCachedData() {
        String data = SPUtil.getString(context, "HomeNewMsgListModel", "");
        Gson gson = new Gson();
        // An empty stored string makes Gson return null, so a first read yields null.
        HomeMessageItem bannerBean = gson.fromJson(data, HomeMessageItem.class);
        return bannerBean;
    }

    public void saveCachedData(HomeMessageItem homeMessage) {
        String dataJsonStr = new Gson().toJson(homeMessage);
        Log.d(TAG, "saveDataToCache: -->" + dataJsonStr);
        SPUtil.setString(context, "HomeNewMsgListModel", dataJsonStr);
    }

    private void fetchMessages(Context context, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AndroidUtil.getToken(context));
        // The cast requires the context given here to be an Activity.
        new RequestSender(callback, (Activity) context).postRequest(ApiUrls.CircleUrls.informationList, params);
    }
}
