/*
 * Posts a closed-position history request for a single page, with the token, page and size as
 * fields, through a new RequestSender bound to the caller's callback and fragment.
 */
package com.tellalor.app.ui.trade.myorder;

import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.trade.bean.HistoryOrderBean;

import java.util.HashMap;
import java.util.Map;

public class HistoryOrderModelImpl implements HistoryOrderContract.HistoryOrderModel {
    @Override
    public void fetchHistoryOrders(String token, String page, String pagesize, EntityCallback<HistoryOrderBean> callback, HistoryOrderFragment context) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page", page);
        // pagesize is sent under the key size, matching the open-orders requests.
        map.put("size", pagesize);
        RequestSender sender = new RequestSender(callback, context);
        sender.postRequest(ApiUrls.AccountUrls.closePositionHistory, map);
    }
}
