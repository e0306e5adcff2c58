/*
 * Fetches card binding information for an activity by posting the token to the hgAccountCardMsg
 * endpoint. WithdrawBindApiImpl and WithdrawStep1ApiImpl post the same map to the same URL from
 * fragments.
 */
package com.tellalor.app.ui.payment.presenter;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.payment.bean.HgWithdrawBindInfo;
import com.tellalor.app.ui.payment.contract.WithdrawBindActivityContract.WithdrawBindActivityApi;

import java.util.HashMap;
import java.util.Map;

public class WithdrawBindActivityApiImpl implements WithdrawBindActivityApi {
    @Override
    public void fetchBindInfoForActivity(String token, EntityCallback<HgWithdrawBindInfo> callback, BaseActivity activity) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // Binding the sender to an activity instead of a fragment is what separates this call from
        // those fragment versions.
        RequestSender sender = new RequestSender(callback, activity);
        sender.postPlainEncryptedQuiet(ApiUrls.PayUrls.hgAccountCardMsg, map);
    }
}
