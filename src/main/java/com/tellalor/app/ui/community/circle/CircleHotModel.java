/*
 * Sends the circle feed's network requests for posts, following an author and praising a post, and
 * keeps a JSON copy of a post list per circle type through SPUtil. Each request method builds a
 * fresh parameter map and a new RequestSender bound to the given callback and fragment, so results
 * arrive only through that callback. The two cache methods share one key scheme, so
 * loadCachedCircles returns what cacheCircles last wrote for the same circleTypeId.
 */
package com.tellalor.app.ui.community.circle;

import android.text.TextUtils;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.community.bean.CircleHomeItem;
import com.tellalor.app.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleHotModel implements CircleContract.CircleModel {

    /**
     * Joined with circleTypeId to give one storage key per circle type; for example, type "3" is
     * stored under "HotCircleModel3".
     */
    private static final String CACHE_KEY_PREFIX = "HotCircleModel";

    public CircleHotModel() {

    }

    @Override
    public void requestCirclePosts(BaseFragment fragment, String circleTypeId, String rows, String token,
                              String typeName, ResponseCallback callback) {
        String url = ApiUrls.CircleUrls.circleTypeProduct;
        Map<String, String> map = new HashMap<>();
        map.put("circleTypeId", circleTypeId);
        map.put("rows", rows);
        map.put("token", token);
        map.put("typeName", typeName);
        // The page size is fixed at ten, while "rows" carries whatever offset the caller passes
        // in.
        map.put("pageSize", "10");
        RequestSender sender = new RequestSender(callback, fragment);
        sender.postRequest(url, map);
    }

    @Override
    public void requestFollow(BaseFragment fragment, String postmanId, String token, ResponseCallback callback) {
        String url = ApiUrls.CircleUrls.attentionStatus;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("postmanId", postmanId);
        RequestSender sender = new RequestSender(callback, fragment);
        sender.postRequest(url, map);
    }

    @Override
    public void requestPraise(BaseFragment fragment, String circleId, String token, ResponseCallback callback) {
        String url = ApiUrls.CircleUrls.circlePraiseStatus;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("circleId", circleId);
        RequestSender sender = new RequestSender(callback, fragment);
        sender.postRequest(url, map);
    }

    @Override
    public List<CircleHomeItem.DataBeanX.DataBean> loadCachedCircles(BaseFragment fragment, String circleTypeId) {
        // The empty default makes a missing key skip parsing, so the method returns null rather
        // than an empty list.
        String itemString = SPUtil.getString(fragment.getActivity(), CACHE_KEY_PREFIX + circleTypeId, "");
        List<CircleHomeItem.DataBeanX.DataBean> dataBeens = null;
        if (!TextUtils.isEmpty(itemString)) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // DataBean objects instead of generic maps.
            Type type = new TypeToken<List<CircleHomeItem.DataBeanX.DataBean>>() {
            }.getType();
            Gson gson = new Gson();
            // Malformed stored JSON makes Gson throw here, and the exception propagates to the
            // caller.
            dataBeens = gson.fromJson(itemString, type);
        }
        return dataBeens;
    }

    @Override
    public void cacheCircles(BaseFragment fragment, String circleTypeId, List<CircleHomeItem.DataBeanX.DataBean> dataBeens) {
        Gson gson = new Gson();
        String tString = gson.toJson(dataBeens);
        // Overwrites any earlier list for this circle type, so only the last list written is kept.
        SPUtil.setString(fragment.getActivity(), CACHE_KEY_PREFIX + circleTypeId, tString);
    }
}
