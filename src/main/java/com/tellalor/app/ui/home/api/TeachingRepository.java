/*
 * Requests the beginners' teaching list. requestTeaching posts an empty map to beginnersList
 * through a RequestSender bound to the callback and the TeachingActivity, and the callback
 * receives a TeachingEntity.
 */
package com.tellalor.app.ui.home.api;

import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.home.activity.TeachingActivity;
import com.tellalor.app.ui.home.bean.TeachingEntity;
import com.tellalor.app.ui.home.contract.TeachingContract;

import java.util.HashMap;
import java.util.Map;

public class TeachingRepository implements TeachingContract.TeachingModel {
    @Override
    public void requestTeaching(EntityCallback<TeachingEntity> handler, TeachingActivity activity) {
        String path = ApiUrls.TraderUrls.beginnersList;
        Map<String, String> map = new HashMap<>();
        RequestSender requestSender = new RequestSender(handler, activity);
        requestSender.postRequest(path, map);
    }
}
