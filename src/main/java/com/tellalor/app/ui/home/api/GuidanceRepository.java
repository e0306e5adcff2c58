/*
 * Requests the guidance list with no parameters. requestGuidance posts an empty map through a
 * RequestSender bound to the callback and activity, and the callback receives a GuidanceBean.
 */
package com.tellalor.app.ui.home.api;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.home.bean.GuidanceBean;
import com.tellalor.app.ui.home.contract.NewbiesContract;

import java.util.HashMap;

public class GuidanceRepository implements NewbiesContract.NewbiesModel {

    @Override
    public void requestGuidance(EntityCallback<GuidanceBean> handler, BaseActivity activity) {
        // The map is empty rather than null, so the sender is always handed a map.
        HashMap<String, String> map = new HashMap<>();
        RequestSender requestSender = new RequestSender(handler, activity);
        requestSender.postRequest(ApiUrls.TraderUrls.voucherGuideList, map);
    }
}
