/*
 * Loads a customer's circle entries for the friend view. It posts customerId and token to
 * circleInfoByPostman, the same URL that CircleMessageApi.requestMyTopics uses. The response
 * reaches the caller's callback through a new activity-bound RequestSender.
 */
package com.tellalor.app.ui.community.request;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.community.contract.MyFriendContract;

import java.util.HashMap;
import java.util.Map;

public class CustomerMessageRequester implements MyFriendContract.MyFriendModel {
    @Override
    public void requestFriendList(String customerId, String token, BaseActivity activity, ResponseCallback responseCallback) {
        String url = ApiUrls.CircleUrls.circleInfoByPostman;
        Map<String, String> params=new HashMap<>();
        params.put("customerId",customerId);
        params.put("token",token);
        // Size and page values are fixed at "0" and "1" here, whereas
        // CircleMessageApi.requestMyTopics lets the caller choose them.
        params.put("size","0");
        params.put("pageSize","1");
        // Each call makes its own sender and map, so nothing carries over between requests.
        RequestSender sender=new RequestSender(responseCallback,activity);
        sender.postRequest(url,params);

    }
}
