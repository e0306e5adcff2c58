/*
 * Carries out the single FriendToMy model operation: it sends a follow request for a user id
 * together with the caller's token. The class has no fields, so every call builds a new map and
 * sender, and the outcome is reported only through the callback passed in.
 */
package com.tellalor.app.ui.community.request;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.community.contract.FriendToMyContract;

import java.util.HashMap;
import java.util.Map;

public class FragmentPostmanRequester implements FriendToMyContract.FriendToMyModel {
    public FragmentPostmanRequester() {
    }

    @Override
    public void requestAttention(BaseFragment fragment, String token, String postmanId, ResponseCallback responseCallback) {
        // Same endpoint and keys as CirclePostRequester.followAuthor, but the response goes to a
        // fragment-bound sender.
        String url = ApiUrls.CircleUrls.attentionStatus;
        Map<String, String> params = new HashMap();
        params.put("postmanId", postmanId);
        params.put("token", token);
        RequestSender sender = new RequestSender(responseCallback, fragment);
        sender.postRequest(url, params);
    }
}
