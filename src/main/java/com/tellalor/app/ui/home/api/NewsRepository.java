/*
 * Posts two calendar requests. requestDateData asks for dates with no parameter map, and
 * requestFinanceData asks for one page of entries for a given date.
 */
package com.tellalor.app.ui.home.api;

import android.app.Activity;
import android.text.TextUtils;

import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.home.contract.FinanceCalendarContract;

import java.util.HashMap;
import java.util.Map;

public class NewsRepository implements FinanceCalendarContract.FinanceCalendarModel {
    @Override
    public void requestFinanceData(Activity activity, String currentPage, String newsDate, ResponseCallback callback) {
        // A null or empty newsDate sends nothing, and the callback is then never called.
        if (!TextUtils.isEmpty(newsDate)) {
            Map<String, String> map = new HashMap<>();
            map.put("currentPage", currentPage);
            map.put("newsDate", newsDate);
            RequestSender requestSender = new RequestSender(callback, activity);
            requestSender.postRequest(ApiUrls.ActivityUrls.marketCalendarByDate, map);
        }
    }

    @Override
    public void requestDateData(Activity activity, ResponseCallback callback) {
        RequestSender requestSender = new RequestSender(callback, activity);
        // Null, not an empty map, is passed as the parameters.
        requestSender.postRequest(ApiUrls.ActivityUrls.returnClientDate, null);
    }
}
