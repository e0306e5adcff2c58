/*
 * Requests the transfer order list by posting the user's token as the single form parameter to the
 * account order-list address. The reply is delivered to the given callback.
 */
package com.tellalor.app.ui.user.record;

import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.user.bean.TransferEntity;

import java.util.HashMap;
import java.util.Map;

public class TransferRecordModelImpl implements TransferRecordContract.TransferRecordModel{

    @Override
    public void requestRecords(String token, EntityCallback<TransferEntity> callback, TransferRecordActivity activity) {
        // A fresh map is built on each call, so parameters never carry over from an earlier
        // request.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token",token);
        new RequestSender(callback,activity).postRequest(ApiUrls.AccountUrls.orderList,params);
    }
}
