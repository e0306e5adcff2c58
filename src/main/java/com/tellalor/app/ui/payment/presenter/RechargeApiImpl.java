/*
 * Sends the three requests behind the recharge fragment: a bind-information check keyed by token,
 * an allowance check and a product list. The last two carry no parameters. Each method builds a
 * map, wraps the callback and fragment in a new RequestSender and posts, so results reach the
 * fragment only through the callback.
 */
package com.tellalor.app.ui.payment.presenter;

import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.BindInfo;
import com.tellalor.app.ui.payment.bean.HgProduct;
import com.tellalor.app.ui.payment.contract.RechargeContract.RechargeApi;
import com.tellalor.app.ui.payment.fragment.HgRechargeFragment;

import java.util.HashMap;
import java.util.Map;

public class RechargeApiImpl implements RechargeApi {
    /**
     * Takes HgRechargeFragment rather than the BaseFragment used by LxProductApiImpl, so these
     * calls can only be made from that fragment.
     */
    @Override
    public void fetchBindInfo(HgRechargeFragment fragment, String token, EntityCallback<BindInfo> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        RequestSender sender = new RequestSender(callback, fragment);
        // The one plain postRequest here; the other two go through postPlainEncryptedQuiet.
        sender.postRequest(ApiUrls.TraderUrls.ggSignVerify,map);
    }

    @Override
    public void fetchAllowance(HgRechargeFragment fragment, EntityCallback<AllowBean> callback) {
        // The map is sent empty, so neither this request nor the product list carries anything
        // from the caller that identifies the user.
        HashMap<String, String> map = new HashMap<>();
        RequestSender sender = new RequestSender(callback, fragment);
        sender.postPlainEncryptedQuiet(ApiUrls.PayUrls.rechargeCheck, map);
    }

    @Override
    public void fetchProducts(HgRechargeFragment fragment, EntityCallback<HgProduct> callback) {
        HashMap<String, String> map = new HashMap<>();
        RequestSender sender = new RequestSender(callback, fragment);
        // The product list comes from a TraderUrls endpoint, while the allowance check above uses
        // PayUrls.
        sender.postPlainEncryptedQuiet(ApiUrls.TraderUrls.hgProductList, map);
    }
}
