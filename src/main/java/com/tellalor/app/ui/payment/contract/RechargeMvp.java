/*
 * Declares the model calls of the main account recharge: load the preset amounts, then create an
 * order for a chosen amount and channel.
 */
package com.tellalor.app.ui.payment.contract;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.ui.payment.bean.OrderCreateBean;
import com.tellalor.app.ui.payment.bean.RechargeAmountBean;

/**
 * Main account recharge: preset amounts and the Alipay order.
 */
public interface RechargeMvp {

    interface RechargeContract extends BaseModel {
        /**
         * Uses HttpResultHandler rather than the EntityCallback of the order call below, so the
         * two results are handled through different callback types.
         */
        void queryRechargeAmount(HttpResultHandler<RechargeAmountBean> callback, BaseActivity activity);

        void createRechargeOrder(String rechargeChannel, String customerId, String orderAmount,
                                 EntityCallback<OrderCreateBean> callback, BaseActivity activity);
    }
}
