/*
 * Fetches withdrawal card binding information for a fragment. The token is the only parameter, it
 * is posted through postPlainEncryptedQuiet, and the parsed HgWithdrawBindInfo comes back through
 * the callback.
 */
package com.tellalor.app.ui.payment.presenter;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.payment.bean.HgWithdrawBindInfo;
import com.tellalor.app.ui.payment.contract.WithdrawBindContract.WithdrawBindApi;

import java.util.HashMap;
import java.util.Map;

public class WithdrawBindApiImpl implements WithdrawBindApi {
    @Override
    public void fetchWithdrawBindInfo(String token, EntityCallback<HgWithdrawBindInfo> callback, BaseFragment fragment) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        RequestSender sender = new RequestSender(callback, fragment);
        // Uses the same endpoint and map as WithdrawStep1ApiImpl.fetchWithdrawBindInfo, but this
        // one accepts any BaseFragment.
        sender.postPlainEncryptedQuiet(ApiUrls.PayUrls.hgAccountCardMsg, map);
    }
}
