/*
 * Fetches one page of calendar entries. requestCalendar puts the page number and page size into a
 * map as strings and posts it through a RequestSender built from the result handler and the
 * activity.
 */
package com.tellalor.app.ui.home.api;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.home.bean.CalendarFBean;
import com.tellalor.app.ui.home.contract.CalendarContract;

import java.util.HashMap;
import java.util.Map;

public class CalendarRepository implements CalendarContract.CalendarModel {
    @Override
    public void requestCalendar(final String page, final String pageSize, HttpResultHandler<CalendarFBean> handler, BaseActivity activity) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        // The sender is tied to the activity.
        RequestSender requestSender = new RequestSender(handler, activity);
        // This endpoint goes through postPlainRequest rather than postRequest.
        requestSender.postPlainRequest(ApiUrls.TraderUrls.financeListJson, map);
    }
}
