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
    public void requestFansList(BaseFragment fragment, String circleId, String postmanId, ResponseCallback responseCallback) {
        String url = ApiUrls.CircleUrls.attentionStatus;
        Map<String, String> params = new HashMap();
        params.put("postmanId", postmanId);
        // The circleId argument is sent under the token key, so callers must pass the token in
        // that position.
        params.put("token", circleId);
        RequestSender sender = new RequestSender(responseCallback, fragment);
        sender.postRequest(url, params);
    }
}
