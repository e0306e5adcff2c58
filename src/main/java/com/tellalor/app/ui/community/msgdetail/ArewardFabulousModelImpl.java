/*
 * Turns the paging arguments into form parameters and posts them to the reward or like endpoint
 * through RequestSender. RequestSender also receives the callback and the fragment, so responses
 * flow back to the presenter's callback.
 */
package com.tellalor.app.ui.community.msgdetail;

import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class ArewardFabulousModelImpl implements ArewardFabulousContract.ArewardFabulousModel {
    /**
     * 获取打赏列表
     */
    @Override
    public void requestArewardList(ArewardToFabulousFragment mView, String postId, String token, String offset, String end, ResponseCallback
            callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // The presenter passes the circle id here, so the circle id is sent under the key postId.
        params.put("postId", postId);
        // rows carries the start offset and pageSize carries the end index. For example, the
        // second page sends rows=10 and pageSize=20.
        params.put("rows", offset);
        params.put("pageSize", end);
        new RequestSender(callback, mView).postRequest(ApiUrls.CircleUrls.rewardInfoByPost, params);
    }

    /**
     * 获取点赞列表
     */
    @Override
    public void requestFabulousList(ArewardToFabulousFragment mView, String circleId, String offset, String end, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The like list is keyed by circleId and, unlike the reward list, sends no token.
        params.put("circleId", circleId);
        params.put("rows", offset);
        params.put("pageSize", end);
        new RequestSender(callback, mView).postRequest(ApiUrls.CircleUrls.thumbUpList, params);
    }
}
