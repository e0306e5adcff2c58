/*
 * Posts a new circle entry with its text, six picture values and a circle type id, and fetches the
 * list of circle types. Both methods post through a new activity-bound RequestSender. requestTabs
 * takes a typed EntityCallback for CircleTabList instead of a plain ResponseCallback.
 */
package com.tellalor.app.ui.community.request;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.community.bean.CircleTabList;
import com.tellalor.app.ui.community.contract.CirclePublishContract;

import java.util.HashMap;
import java.util.Map;

public class CirclePublishRequester implements CirclePublishContract.CirclePublishModel {
    public CirclePublishRequester() {
    }

    @Override
    public void requestPublish(BaseActivity activity, String token, String content, String picOne, String picTwo, String picThree, String picFour, String picFive, String picSix, String circleTypeId, ResponseCallback responseCallback) {
        String url = ApiUrls.CircleUrls.circlePost;
        Map<String, String> params = new HashMap();
        params.put("token", token);
        params.put("content", content);
        // All six picture keys are always put into the map, even when the caller passes null or
        // empty for unused slots.
        params.put("picOne", picOne);
        params.put("picTwo", picTwo);
        params.put("picThree", picThree);
        params.put("picFour", picFour);
        params.put("picFive", picFive);
        params.put("picSix", picSix);
        params.put("circleTypeId", circleTypeId);
        RequestSender sender = new RequestSender(responseCallback, activity);
        sender.postRequest(url, params);
    }

    @Override
    public void requestTabs(BaseActivity activity, EntityCallback<CircleTabList> callback) {
        String url = ApiUrls.CircleUrls.circleType;
        RequestSender sender = new RequestSender(callback, activity);
        // No parameters are supplied, and the cast decides which postRequest signature a bare null
        // binds to.
        sender.postRequest(url, (Map) null);

    }
}
