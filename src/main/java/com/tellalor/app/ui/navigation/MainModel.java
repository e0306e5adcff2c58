/*
 * Builds the request parameters for each main-screen query and hands them to a RequestSender tied
 * to the calling activity and the given callback. Three posting styles are used: postWithHeader
 * for the update and market-audit checks, postRequest for the dialog, message count and coupon
 * queries, and postWithTokenEncrypted for the account check. queryJpushTag is the exception: it
 * reads the local push table and answers the callback at once, without any request.
 */
package com.tellalor.app.ui.navigation;

import com.tellalor.app.app.App;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.home.bean.MainDialogBean;
import com.tellalor.app.ui.home.bean.MarketAuditBean;
import com.tellalor.app.ui.home.bean.MessageCountBean;
import com.tellalor.app.ui.user.bean.JnQueryAccount;
import com.tellalor.app.ui.user.bean.TotalCouponEntity;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.AppUtils;
import com.tellalor.app.utils.db.TableManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainModel implements MainContract.Model {

    @Override
    public void checkUpdate(MainActivity activity, String type, String version, ResponseCallback callback) {
        // The sender carries the callback, so the response or failure goes back to the presenter
        // through it, and nothing is returned here.
        RequestSender sender = new RequestSender(callback, activity);
        String url = ApiUrls.AccountUrls.applicationUpdate;
        Map<String, String> params = new HashMap<>();
        params.put("platform", type);
        // version is already a String; String.valueOf turns a null into the text "null" instead of
        // leaving the key out.
        params.put("version", String.valueOf(version));
        sender.postWithHeader(url, params);
    }

    @Override
    public void queryDialog(EntityCallback<MainDialogBean> callback, MainActivity activity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("clientType", "0");
        params.put("currentVersion", AppUtils.getVersionName());
        // The phone is read through the application context, whereas queryAccount receives its
        // number from the presenter.
        params.put("phone", AndroidUtil.getPhone(App.getContext()));
        RequestSender sender = new RequestSender(callback, activity);
        sender.postRequest(ApiUrls.AccountUrls.marketWindow, params);
    }

    @Override
    public void queryMessageCount(EntityCallback<MessageCountBean> callback, MainActivity activity) {
        // An empty map is posted; this query sends no parameters of its own.
        HashMap<String, String> params = new HashMap<>();
        RequestSender sender = new RequestSender(callback, activity);
        sender.postRequest(ApiUrls.AccountUrls.messageCount, params);
    }

    @Override
    public void queryAccount(String mobile, EntityCallback<JnQueryAccount> callback, MainActivity activity) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        RequestSender sender = new RequestSender(callback, activity);
        // Only this query uses the encrypted token post.
        sender.postWithTokenEncrypted(ApiUrls.AccountUrls.lxCheck, params);
    }

    @Override
    public void queryMarketAudit(String platform, String version, String market, HttpResultHandler<MarketAuditBean> callback, MainActivity activity) {
        Map<String, String> params = new HashMap<>();
        params.put("platform", platform);
        params.put("version", version);
        params.put("market", market);
        RequestSender sender = new RequestSender(callback, activity);
        sender.postWithHeader(ApiUrls.AccountUrls.marketAudit, params);
    }

    @Override
    public void queryCoupon(String jnLoginId, String jnSessionId, String lxLoginId, String lxSessionId, String zjwlLoginId, String zjwlSessionId, String token, EntityCallback<TotalCouponEntity> callback, MainActivity activity) {
        Map<String, String> params = new HashMap<>();
        // All seven keys are put even when their values are empty; refreshData passes "" for both
        // jn values.
        params.put("jnLoginId", jnLoginId);
        params.put("jnSessionId", jnSessionId);
        params.put("lxLoginId", lxLoginId);
        params.put("lxSessionId", lxSessionId);
        params.put("zjwlLoginId", zjwlLoginId);
        params.put("zjwlSessionId", zjwlSessionId);
        params.put("token", token);
        RequestSender sender = new RequestSender(callback, activity);
        sender.postRequest(ApiUrls.AccountUrls.totalCouponTask, params);
    }

    @Override
    public void queryJpushTag(MainActivity activity, ResponseCallback callback) {
        List jpushList = TableManager.queryAllJpush(activity);
        // Defaults to "1". A single row whose tag is "0" switches it to "0", and later rows cannot
        // switch it back. For example, rows tagged "1", "0", "1" give "0", and an empty table
        // gives "1".
        String alarmTag = "1";
        for (int i = 0; i < jpushList.size(); i++) {
            Map<String, Object> jpushMap = (Map<String, Object>) jpushList.get(i);
            String jpushTag = jpushMap.get("tag").toString();
            if (jpushTag.equals("0")) {
                alarmTag = "0";
            }
        }
        // Called once, synchronously on the caller's thread, after the whole table is scanned;
        // onErrorResponse is not called here.
        callback.onResponse(alarmTag);
    }
}
