/*
 * Posts three recharge-related requests: a bind-information check keyed by token, an allowance
 * check for a given type, and the product list. Each method builds a small parameter map and sends
 * it through a fresh RequestSender tied to the calling fragment using postEncryptedWithAid. Each
 * parsed result is delivered only through the callback passed in.
 */
package com.tellalor.app.ui.payment.presenter;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.BindInfo;
import com.tellalor.app.ui.payment.bean.LxProduct;
import com.tellalor.app.ui.payment.contract.LxProductContract.LxProductApi;
import com.tellalor.app.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

public class LxProductApiImpl implements LxProductApi {
    @Override
    public void fetchBindInfo(BaseFragment fragment, String token, EntityCallback<BindInfo> callback) {
        Map<String, String> map = new HashMap<>();
        // This one is sent under the key token, while the other two methods send xnToken.
        // RechargeApiImpl.fetchBindInfo posts the same key to the same endpoint, but through
        // postRequest.
        map.put("token", token);
        RequestSender sender = new RequestSender(callback, fragment);
        sender.postEncryptedWithAid(ApiUrls.TraderUrls.ggSignVerify, map);
    }

    @Override
    public void fetchAllowByType(BaseFragment fragment, String xnToken, String type, EntityCallback<AllowBean> callback){
        Map<String, String> map = new HashMap<>();
        map.put("xnToken", xnToken);
        map.put("type", type);
        RequestSender sender = new RequestSender(callback, fragment);
        sender.postEncryptedWithAid(ApiUrls.PayUrls.lxRechargeCheck, map);
    }

    @Override
    public void fetchLxProducts(BaseFragment fragment, EntityCallback<LxProduct> callback) {
        Map<String, String> map = new HashMap<>();
        // The token is read from the fragment's context at call time. getContext returns null once
        // the fragment is detached, and AndroidUtil.getToken would then receive that null.
        map.put("xnToken", AndroidUtil.getToken(fragment.getContext()));
        RequestSender sender = new RequestSender(callback, fragment);
        sender.postEncryptedWithAid(ApiUrls.PayUrls.lxRechargeList, map);
    }
}
