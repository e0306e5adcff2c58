/*
 * Posts a follow request for one user to attentionStatus with postmanId and token. The
 * RequestSender is built from a BaseFragment rather than an activity, so the response is tied to
 * the fragment that asked. Each call makes its own map and sender.
 */
package com.tellalor.app.ui.community.request;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.community.contract.MyToFriendContract;

import java.util.HashMap;
import java.util.Map;

public class FragmentPostmanDetailRequester implements MyToFriendContract.MyToFriendModel {
    public FragmentPostmanDetailRequester() {
    }

    @Override
    public void requestAttention(BaseFragment fragment, String token, String postmanId, ResponseCallback responseCallback) {
        String url = ApiUrls.CircleUrls.attentionStatus;
        Map<String, String> params = new HashMap();
        params.put("postmanId", postmanId);
        params.put("token", token);
        RequestSender sender = new RequestSender(responseCallback, fragment);
        sender.postRequest(url, params);
    }
}
