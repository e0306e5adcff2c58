/*
 * Posts trade requests whose endpoint depends on the input. loadPositionRatio picks a
 * position-ratio endpoint from the exchange of a goods type, and loadLxCoupons picks a coupon
 * endpoint and parameter set from tradeType. loadCouponByCode is loadLxCoupons with tradeType
 * fixed at 1002. Unmatched input makes a method return without sending, so its callback never
 * fires.
 */
package com.tellalor.app.ui.home.api;

import android.app.Activity;
import android.text.TextUtils;

import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.trade.bean.GoodsType;
import com.tellalor.app.ui.trade.bean.LXCouponsBean;
import com.tellalor.app.ui.trade.bean.PositionRatioBean;
import com.tellalor.app.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

public class TradeRepository {
    public void loadPositionRatio(EntityCallback<PositionRatioBean> handler, Activity activity, String goodsType) {
        // getExchange maps the goods type to an exchange code, and only "LX", "HG" and "ZJWL" lead
        // to a request. The literals are the receivers, so a null code is compared without error.
        String config = GoodsType.getExchange(goodsType);
        String path;
        if ("LX".equals(config)) {
            path = ApiUrls.TraderUrls.lxPositionRatio;
        } else if ("HG".equals(config)) {
            path = ApiUrls.TraderUrls.hgPositionRatio;
        } else if ("ZJWL".equals(config)) {
            path = ApiUrls.TraderUrls.zjwlPositionRatio;
        } else {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("goodsType", goodsType);
        RequestSender requestSender = new RequestSender(handler, activity);
        requestSender.postRequest(path, map);
    }


    public void loadLxCoupons(EntityCallback<LXCouponsBean> handler, Activity activity, String loginId, String sessionId, String goodsCode, int tradeType) {
        // Both loginId and sessionId must be non-empty; if either is missing, nothing is sent.
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(loginId)) {
            return;
        }

        String lxCouponsUrl = ApiUrls.TraderUrls.lxCountNew;
        // For 1004 the URL switches to zjwlMyCount and asks for the first page of up to 100
        // entries (Skip 0, Pagesize 100), with the stored token added. goodsCode is not sent in
        // this branch.
        if (1004 == tradeType) {
            lxCouponsUrl = ApiUrls.TraderUrls.zjwlMyCount;
            Map<String, String> map = new HashMap<>();
            map.put("LoginId", loginId);
            map.put("SessionId", sessionId);
            map.put("Skip", "0");
            map.put("Pagesize", "100");
            map.put("token", AndroidUtil.getToken(activity));
            RequestSender requestSender = new RequestSender(handler, activity);
            requestSender.postRequest(lxCouponsUrl, map);
        } else if (1002 == tradeType) {
            Map<String, String> map = new HashMap<>();
            map.put("LoginId", loginId);
            map.put("SessionId", sessionId);
            map.put("Code", goodsCode);
            RequestSender requestSender = new RequestSender(handler, activity);
            requestSender.postRequest(lxCouponsUrl, map);
        }
    }

    public void loadCouponByCode(EntityCallback<LXCouponsBean> handler, Activity activity, String loginId, String sessionId, final String goodsCode) {
        loadLxCoupons(handler, activity, loginId, sessionId, goodsCode, 1002);
    }

}
