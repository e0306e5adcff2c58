/*
 * Fetches the weekly ranking and sends a follow request for a ranked user, both bound to
 * DiscoveryRankActivity rather than the general BaseActivity. The ranking request sends an empty
 * map through postWithHeader. The follow request uses postRequest with a typed CircleHomeAttention
 * callback.
 */
package com.tellalor.app.ui.community.request;

import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.community.activity.DiscoveryRankActivity;
import com.tellalor.app.ui.community.bean.CircleHomeAttention;
import com.tellalor.app.ui.community.contract.DiscoveryRankContract;

import java.util.HashMap;
import java.util.Map;

public class DiscoveryRankRequester implements DiscoveryRankContract.DiscoveryRankModel {
    @Override
    public void requestRankInfo(ResponseCallback responseCallback, DiscoveryRankActivity activity) {
        final String url= ApiUrls.CircleUrls.weeklyRanking;
        // The map stays empty, so the ranking call carries no form values of its own.
        final HashMap<String, String> params=new HashMap<>();
        RequestSender sender=new RequestSender(responseCallback,activity);
        // Of all the requests in these files, only this one goes through postWithHeader.
        sender.postWithHeader(url,params);
    }

    @Override
    public void requestAttention(String token, String postmanId, EntityCallback<CircleHomeAttention> callback, DiscoveryRankActivity activity) {
        String url = ApiUrls.CircleUrls.attentionStatus;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("postmanId", postmanId);
        RequestSender sender = new RequestSender(callback, activity);
        sender.postRequest(url, map);
    }
}
