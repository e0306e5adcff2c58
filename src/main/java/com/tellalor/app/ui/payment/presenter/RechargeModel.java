/*
 * Two recharge calls made from an activity. The first is a GET for the selectable recharge
 * amounts, with no parameters. The second is an order-creation post. Each call builds its own
 * RequestSender around its callback and the activity.
 */
package com.tellalor.app.ui.payment.presenter;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.payment.bean.OrderCreateBean;
import com.tellalor.app.ui.payment.bean.RechargeAmountBean;
import com.tellalor.app.ui.payment.contract.RechargeMvp.RechargeContract;

import java.util.HashMap;
import java.util.Map;

public class RechargeModel implements RechargeContract {
    @Override
    public void queryRechargeAmount(HttpResultHandler<RechargeAmountBean> callback, BaseActivity activity) {
        Map<String, String> params = new HashMap<>();
        // getPlain is given an empty map, so this method adds no parameters to the request.
        new RequestSender(callback, activity).getPlain(ApiUrls.TraderUrls.rechargeAmount, params);
    }

    @Override
    public void createRechargeOrder(String rechargeChannel, String customerId, String orderAmount, EntityCallback<OrderCreateBean> callback, BaseActivity activity) {
        Map<String, String> params = new HashMap<>();
        // The amount is sent as the caller's string, unchanged: "100.00" stays "100.00". The map
        // holds just these two keys.
        params.put("rechargeChannel", rechargeChannel);
        params.put("orderAmount", orderAmount);
        new RequestSender(callback, activity).postRequest(ApiUrls.TraderUrls.orderCreate, params);
    }
}
