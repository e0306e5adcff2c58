/*
 * Builds form parameters for three community requests and posts each one to an ApiUrls.CircleUrls
 * address through a new RequestSender. Each sender is bound to the calling activity and to the
 * caller's callback. Every method takes the same steps: pick the URL, fill a fresh map, create a
 * sender, post. No state is kept between calls, so the methods can run in any order, and results
 * come back only through the callback.
 */
package com.tellalor.app.ui.community.request;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.community.contract.BbsMineContract;

import java.util.HashMap;
import java.util.Map;

public class CircleMessageApi implements BbsMineContract.BbsMineModel {

    @Override
    public void requestMyTopics(BaseActivity activity, String token, String customerId, String size, String pageSize, ResponseCallback responseCallback) {
        String url = ApiUrls.CircleUrls.circleInfoByPostman;
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("token", token);
        // size and pageSize go out exactly as the caller passes them, so the caller chooses the
        // paging values.
        params.put("size", size);
        params.put("pageSize", pageSize);
        RequestSender sender = new RequestSender(responseCallback, activity);
        sender.postRequest(url, params);
    }

    @Override
    public void requestAttention(BaseActivity activity, String token, String postmanId, ResponseCallback responseCallback) {
        String url = ApiUrls.CircleUrls.attentionStatus;
        Map<String, String> params = new HashMap<>();
        params.put("postmanId", postmanId);
        params.put("token", token);
        RequestSender sender = new RequestSender(responseCallback, activity);
        sender.postRequest(url, params);
    }

    @Override
    public void requestPraise(BaseActivity activity, String token, String circleId, ResponseCallback responseCallback) {
        String url = ApiUrls.CircleUrls.circlePraiseStatus;
        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("token", token);
        RequestSender sender = new RequestSender(responseCallback, activity);
        sender.postRequest(url, params);
    }
}
