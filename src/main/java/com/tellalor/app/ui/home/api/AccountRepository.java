/*
 * Posts two user ids to the hfiveUpload endpoint, one fresh map and one fresh RequestSender per
 * call. The RequestSender is built from the callback and activity, and the result comes back
 * through that callback.
 */
package com.tellalor.app.ui.home.api;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.payment.contract.RechargeTypeContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the recharge contract's PositionRatio interface, though the only call uploads the
 * account mapping.
 */
public class AccountRepository implements RechargeTypeContract.PositionRatio {
    @Override
    public void uploadAccountMapping(BaseActivity activity, String xnUid, String jyUid, ResponseCallback callback) {
        Map<String, String> map = new HashMap<>();
        // The arguments are copied unchanged under xn_uid and jy_uid, and a null id is still put
        // into the map.
        map.put("xn_uid", xnUid);
        map.put("jy_uid", jyUid);
        RequestSender requestSender = new RequestSender(callback, activity);
        requestSender.postRequest(ApiUrls.PayUrls.hfiveUpload, map);
    }
}
