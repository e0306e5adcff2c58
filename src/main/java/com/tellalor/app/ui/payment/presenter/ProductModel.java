/*
 * Requests behind a recharge product screen: bind-info verification, recharge allowance checks,
 * and product lists for the LX, ZJWL and Hg sides. Every method builds a fresh map and a
 * RequestSender tied to the activity, posts once, and lets the typed callback receive the result.
 * No fields are kept, so calls can happen in any order. The transport differs by method. Most use
 * postEncryptedWithAid. queryBindInfoPost sends the same request through postRequest.
 * queryAllowance and queryHgProduct use postPlainEncryptedQuiet with empty maps.
 */
package com.tellalor.app.ui.payment.presenter;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.BindInfo;
import com.tellalor.app.ui.payment.bean.HgProduct;
import com.tellalor.app.ui.payment.bean.LxProduct;
import com.tellalor.app.ui.payment.bean.ZjwlProduct;
import com.tellalor.app.ui.payment.contract.ProductMvp.ProductContract;
import com.tellalor.app.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

public class ProductModel implements ProductContract {
    @Override
    public void queryBindInfo(BaseActivity activity, String token, EntityCallback<BindInfo> callback) {
        Map<String, String> params = new HashMap<>();
        // The token is the caller's argument. queryBindInfoPost posts this same single key to the
        // same ggSignVerify URL and differs only in using postRequest.
        params.put("token", token);
        new RequestSender(callback, activity).postEncryptedWithAid(ApiUrls.TraderUrls.ggSignVerify, params);
    }

    /**
     * checkZjwlAllowance sends the same keys to the ZJWL endpoint instead.
     */
    @Override
    public void checkLxAllowance(BaseActivity activity, String xnToken, String type, EntityCallback<AllowBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("xnToken", xnToken);
        params.put("type", type);
        // The LX allowance check takes its URL from PayUrls.
        new RequestSender(callback, activity).postEncryptedWithAid(ApiUrls.PayUrls.lxRechargeCheck, params);
    }

    @Override
    public void checkZjwlAllowance(BaseActivity activity, String xnToken, String type, EntityCallback<AllowBean> callback) {
        // The ZJWL check takes its URL from TraderUrls instead.
        String url = ApiUrls.TraderUrls.zjwlRechargeCheck;
        Map<String, String> params = new HashMap<>();
        params.put("xnToken", xnToken);
        params.put("type", type);
        new RequestSender(callback, activity).postEncryptedWithAid(url, params);
    }

    @Override
    public void queryLxProduct(BaseActivity activity, EntityCallback<LxProduct> callback) {
        Map<String, String> params = new HashMap<>();
        // The only parameter is the token from AndroidUtil.getToken, with the activity as context.
        // queryZjwlProduct sends an identical map to the ZJWL list URL.
        params.put("xnToken", AndroidUtil.getToken(activity));
        new RequestSender(callback, activity).postEncryptedWithAid(ApiUrls.PayUrls.lxRechargeList, params);
    }

    @Override
    public void queryZjwlProduct(BaseActivity activity, EntityCallback<ZjwlProduct> callback) {
        String url = ApiUrls.TraderUrls.zjwlRechargeList;
        Map<String, String> params = new HashMap<>();
        params.put("xnToken", AndroidUtil.getToken(activity));
        new RequestSender(callback, activity).postEncryptedWithAid(url, params);
    }

    @Override
    public void queryBindInfoPost(BaseActivity activity, String token, EntityCallback<BindInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        new RequestSender(callback, activity).postRequest(ApiUrls.TraderUrls.ggSignVerify, params);
    }

    @Override
    public void queryAllowance(BaseActivity activity, EntityCallback<AllowBean> callback) {
        // An empty map is posted, and no token key is added in this method, unlike the LX and ZJWL
        // checks.
        Map<String, String> params = new HashMap<>();
        new RequestSender(callback, activity).postPlainEncryptedQuiet(ApiUrls.PayUrls.rechargeCheck, params);

    }

    @Override
    public void queryHgProduct(BaseActivity activity, EntityCallback<HgProduct> callback) {
        // As with queryAllowance, the Hg list is requested with no parameters added here.
        Map<String, String> params = new HashMap<>();
        new RequestSender(callback, activity).postPlainEncryptedQuiet(ApiUrls.TraderUrls.hgRechargeList, params);
    }
}
