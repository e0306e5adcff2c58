/*
 * Puts the token, customerId, isEffect and pageNo into a map and posts it to the voucher endpoint,
 * with the fragment passed to RequestSender alongside the callback.
 */
package com.tellalor.app.ui.user.voucher;

import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.trade.bean.VoucherEntity;

import java.util.HashMap;
import java.util.Map;

public class CouponModelImpl implements CouponContract.CouponModel {

    /**
     * customerId identifies the customer whose vouchers are listed; an empty isEffect lists every
     * voucher, "1" only the usable ones.
     */
    @Override
    public void fetchVouchers(CouponFragment fragment, String userToken, String customerId, String isEffect, String pageNo, EntityCallback<VoucherEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", userToken);
        params.put("customerId", customerId);
        params.put("isEffect", isEffect);
        // The page number travels as a string; CouponPresenter always passes "1".
        params.put("pageNo", pageNo);
        new RequestSender(callback, fragment).postRequest(ApiUrls.AccountUrls.couponByCustomerId, params);
    }
}
