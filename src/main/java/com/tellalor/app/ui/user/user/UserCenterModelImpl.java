/*
 * Builds the parameter map for each of the five user-centre requests and posts it through a new
 * RequestSender made from the caller's callback or handler and the fragment. Four requests go
 * through postRequest; only the version check uses postWithHeader. The class keeps no state
 * between calls, so the methods can be called in any order and more than once.
 */
package com.tellalor.app.ui.user.user;

import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.community.bean.CircleMineItem;
import com.tellalor.app.ui.home.bean.MessageCountBean;
import com.tellalor.app.ui.payment.bean.CouponCount;
import com.tellalor.app.ui.user.bean.AccountInfoEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the user-centre tab, each tagged with the fragment so the presenter can cancel them.
 */
public class UserCenterModelImpl implements UserCenterContract.UserCenterModel {

    @Override
    public void fetchCircleMine(UserCenterFragment fragment, String token, String customerId, EntityCallback<CircleMineItem> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("token", token);
        // Only the counters are read, so no posts are asked for.
        params.put("size", "0");
        params.put("pageSize", "1");
        new RequestSender(callback, fragment).postRequest(ApiUrls.CircleUrls.circleInfoByPostman, params);
    }

    @Override
    public void fetchMessageCount(EntityCallback<MessageCountBean> callback, UserCenterFragment fragment) {
        // The map stays empty: this method adds neither token nor customer id to the message-count
        // request.
        Map<String, String> params = new HashMap<>();
        new RequestSender(callback, fragment).postRequest(ApiUrls.AccountUrls.messageCount, params);
    }

    @Override
    public void fetchAccountInfo(UserCenterFragment fragment, String token, String customerId, EntityCallback<AccountInfoEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("customerId", customerId);
        new RequestSender(callback, fragment).postRequest(ApiUrls.AccountUrls.customerBalance, params);
    }

    @Override
    public void fetchCouponCount(UserCenterFragment fragment, String customerId, HttpResultHandler<CouponCount> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        new RequestSender(handler, fragment).postRequest(ApiUrls.TraderUrls.countCouponByCustomerId, params);
    }

    @Override
    public void checkVersion(UserCenterFragment fragment, String type, String version, ResponseCallback callback) {
        // Same request as the main screen's update check, so both read the reply as UpdateEntity.
        Map<String, String> params = new HashMap<>();
        // The caller's type value is sent under the key "platform".
        params.put("platform", type);
        params.put("version", version);
        // This is the only request here sent with postWithHeader rather than postRequest.
        new RequestSender(callback, fragment).postWithHeader(ApiUrls.AccountUrls.applicationUpdate, params);
    }
}
