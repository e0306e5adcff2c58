/*
 * Sends the asset and coupon requests for the three bourse codes. Each method builds a fresh
 * parameter map, wraps the caller's callback and activity in a new RequestSender, and posts to a
 * fixed URL from ApiUrls. Results arrive only through the callback. LX and ZJWL requests identify
 * the account by loginId and sessionId, and HG requests by a single token.
 */
package com.tellalor.app.ui.user.assets;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.user.bean.HgAssetsEntity;
import com.tellalor.app.ui.user.bean.HgVoucherEntity;
import com.tellalor.app.ui.user.bean.JnAssetsEntity;
import com.tellalor.app.ui.user.bean.JnVoucherEntity;

import java.util.HashMap;
import java.util.Map;

public class AssetModelImpl implements AssetContract.AssetModel {



    @Override
    public void fetchLxAssets(BaseActivity activity, String xnToken, String loginId, String sesionId, EntityCallback<JnAssetsEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("sessionId", sesionId);
        params.put("xnToken", xnToken);
        RequestSender requestSender = new RequestSender(callback, activity);
        // LX and ZJWL go through postEncryptedWithAid, while HG uses postPlainEncryptedQuiet.
        requestSender.postEncryptedWithAid(ApiUrls.PayUrls.assetsReport, params);
    }

    @Override
    public void fetchZjwlAssets(BaseActivity activity, String xnToken, String loginId, String sessionId,
                                EntityCallback<JnAssetsEntity> callback) {
        // Sends the same keys as the LX request and differs only in URL.
        String url = ApiUrls.PayUrls.zjwlAssetsReport;

        Map<String, String> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("sessionId", sessionId);
        params.put("xnToken", xnToken);
        RequestSender requestSender = new RequestSender(callback, activity);
        requestSender.postEncryptedWithAid(url, params);

    }

    @Override
    public void fetchLxCoupons(BaseActivity activity, String sessionId, String loginId, EntityCallback<JnVoucherEntity> callback) {
        // Coupon requests send loginId and sessionId but no xnToken.
        Map<String, String> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("sessionId", sessionId);
        RequestSender requestSender = new RequestSender(callback, activity);
        requestSender.postEncryptedWithAid(ApiUrls.PayUrls.lxAccountQuan, params);
    }

    @Override
    public void fetchZjwlCoupons(BaseActivity activity, String sessionId, String loginId, EntityCallback<JnVoucherEntity> callback) {
        // This URL comes from AccountUrls, while every other request here uses PayUrls.
        String url = ApiUrls.AccountUrls.zjwlAccountQuan;

        Map<String, String> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("sessionId", sessionId);
        RequestSender requestSender = new RequestSender(callback, activity);
        requestSender.postEncryptedWithAid(url, params);

    }

    @Override
    public void fetchHgAssets(BaseActivity activity, String xnToken, String hgToken, EntityCallback<HgAssetsEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // The HG token goes under the key token, next to xnToken.
        params.put("token", hgToken);
        params.put("xnToken", xnToken);
        RequestSender requestSender = new RequestSender(callback, activity);
        requestSender.postPlainEncryptedQuiet(ApiUrls.PayUrls.hgAccountInfo, params);

    }

    @Override
    public void fetchHgCoupons(BaseActivity activity, String hgToken, EntityCallback<HgVoucherEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", hgToken);
        // Sends only the HG token, with no xnToken.
        RequestSender requestSender = new RequestSender(callback, activity);
        requestSender.postPlainEncryptedQuiet(ApiUrls.PayUrls.hgAccountQuan, params);
    }
}
