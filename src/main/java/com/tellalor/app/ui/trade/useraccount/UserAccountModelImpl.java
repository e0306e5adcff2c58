/*
 * Requests the first page of close-position history, ten entries, for the customer id stored on
 * the device, sending it with postWithHeader instead of postRequest.
 */
package com.tellalor.app.ui.trade.useraccount;

import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.trade.bean.BuyRecordEntity;
import com.tellalor.app.utils.AndroidUtil;

import java.util.HashMap;

public class UserAccountModelImpl implements UserAccountContract.UserAccountModel {
    @Override
    public void fetchBuyRecords(EntityCallback<BuyRecordEntity> callback, UserAccountFragment viewTag) {
        String url = ApiUrls.TraderUrls.closePositionHistory;
        HashMap<String, String> params = new HashMap<>();
        // getContext() returns null while the fragment is detached, so this call expects an
        // attached fragment.
        params.put("customerId", AndroidUtil.getCustomerId(viewTag.getContext()));
        params.put("page", "1");
        params.put("size", "10");
        new RequestSender(callback, viewTag).postWithHeader(url, params);
    }
}
