/*
 * Builds the form parameters for one page of the order list and sends them as a POST to the
 * open-position history endpoint, with the result delivered to the caller's handler.
 */
package com.tellalor.app.ui.producttrade;

import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.payment.bean.DinggouListBean;

import java.util.HashMap;
import java.util.Map;

public class DinggouListModelImpl implements DinggouListContract.DinggouListModel {
    @Override
    public void requestDinggouList(String enterId, String page, String size, HttpResultHandler<DinggouListBean> callback, BaseFragment fragment) {
        Map<String, String> map = new HashMap<>();
        // page and size go in unchanged, so an empty or non-numeric value reaches the server as
        // is.
        map.put("page", page);
        map.put("size", size);
        RequestSender sender = new RequestSender(callback, fragment);
        sender.postRequest(ApiUrls.PayUrls.openPositionHistory, map);
    }
}
