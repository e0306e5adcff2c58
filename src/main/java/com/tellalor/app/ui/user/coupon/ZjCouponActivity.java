/*
 * Shows the ZJWL account's vouchers under three tabs: usable, used and expired. Each call to
 * loadTab builds a new parameter map from the stored ZJWL login id and session id. It creates the
 * tab's adapter once, points the list at it and starts that tab's request. The used and expired
 * tabs share one history request that differs only in its "type" value, and they share the
 * null-safe unwrapping in historyOf. ZjCallback gives all three requests the same error toasts.
 */
package com.tellalor.app.ui.user.coupon;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.user.adapter.ZjCouponAdapter;
import com.tellalor.app.ui.user.adapter.ZjExpiredCoupoAdapter;
import com.tellalor.app.ui.user.adapter.ZjHistoryUseCoupoAdapter;
import com.tellalor.app.ui.user.bean.ZjCouponBean;
import com.tellalor.app.ui.user.bean.ZjExpiredCouponBean;
import com.tellalor.app.utils.AndroidUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ZJWL vouchers of the logged-in ZJWL account: usable ones from the voucher list, used and expired
 * ones from the history list (type "1" used, "2" expired). The "zj_voucher" extra names the
 * product a voucher is used on.
 */
public class ZjCouponActivity extends ExchangeCouponActivity {

    /**
     * Each adapter is created on first use of its tab and reused afterwards. Every visit to a tab
     * still requests fresh data.
     */
    private ZjCouponAdapter usableAdapter;
    private ZjHistoryUseCoupoAdapter usedAdapter;
    private ZjExpiredCoupoAdapter expiredAdapter;

    @Override
    protected int getTabCount() {
        // With 3, every tab is shown, so loadTab can receive 0, 1 or 2.
        return 3;
    }

    @Override
    protected void loadTab(int index) {
        // A new map on each call means a "type" added for one tab never carries over into the
        // request of another.
        Map<String, String> params = new HashMap<>();
        params.put("loginId", AndroidUtil.getZjLoginId(this));
        params.put("sessionId", AndroidUtil.getZjSessionId(this));
        if (index == 0) {
            if (usableAdapter == null) {
                usableAdapter = new ZjCouponAdapter(this);
                usableAdapter.setUseListener(new ZjCouponAdapter.OnCouponUseListener() {
                    @Override
                    public void onUse() {
                        // Without the "zj_voucher" extra the value is null, and useVoucher then
                        // only opens the trade tab.
                        useVoucher(getIntent().getStringExtra("zj_voucher"));
                    }
                });
            }
            mLvCoupon.setAdapter(usableAdapter);
            // ZjCallback already handles errors, so only the success path is written here.
            new RequestSender(new ZjCallback<ZjCouponBean>(ZjCouponBean.class) {
                @Override
                public void getData(BaseEntity data) {
                    ZjCouponBean bean = (ZjCouponBean) data;
                    // When any level is missing, the adapter is not updated and keeps its previous
                    // coupons.
                    if (bean.getData() != null && bean.getData().getData() != null && bean.getData().getData().getData() != null) {
                        usableAdapter.setCoupons(bean.getData().getData().getData().getCustomerVoucherList());
                    }
                }
            }, this).postRequest(ApiUrls.PayUrls.zjwlVoucherList, params);
        } else if (index == 1) {
            if (usedAdapter == null) {
                usedAdapter = new ZjHistoryUseCoupoAdapter(this);
            }
            mLvCoupon.setAdapter(usedAdapter);
            // "1" asks the history request for used vouchers.
            params.put("type", "1");
            new RequestSender(new ZjCallback<ZjExpiredCouponBean>(ZjExpiredCouponBean.class) {
                @Override
                public void getData(BaseEntity data) {
                    // Unlike the usable tab, the result goes to the adapter even when it is null.
                    usedAdapter.setCoupons(historyOf((ZjExpiredCouponBean) data));
                }
            }, this).postRequest(ApiUrls.PayUrls.zjwlMyHistoryVoucherList, params);
        } else {
            // Every index other than 0 and 1 lands here, so index 2 is the expired tab.
            if (expiredAdapter == null) {
                expiredAdapter = new ZjExpiredCoupoAdapter(this);
            }
            mLvCoupon.setAdapter(expiredAdapter);
            // "2" asks the same history request for expired vouchers.
            params.put("type", "2");
            new RequestSender(new ZjCallback<ZjExpiredCouponBean>(ZjExpiredCouponBean.class) {
                @Override
                public void getData(BaseEntity data) {
                    expiredAdapter.setCoupons(historyOf((ZjExpiredCouponBean) data));
                }
            }, this).postRequest(ApiUrls.PayUrls.zjwlMyHistoryVoucherList, params);
        }
    }

    /**
     * Unwraps the three levels of a history reply for both the used and the expired tab.
     */
    private List<ZjExpiredCouponBean.DataBeanXX.DataBeanX.DataBean.CustomerVoucherListBean> historyOf(ZjExpiredCouponBean bean) {
        if (bean.getData() == null || bean.getData().getData() == null || bean.getData().getData().getData() == null) {
            // Returns null, not an empty list, as soon as any level is missing.
            return null;
        }
        return bean.getData().getData().getData().getCustomerVoucherList();
    }

    /**
     * Errors of the three lists are shown the same way.
     */
    private abstract class ZjCallback<T> extends EntityCallback<T> {

        /**
         * The class handed to EntityCallback decides what the reply is parsed into. It is not tied
         * to T, so each call site passes the bean class that matches.
         */
        ZjCallback(Class<? extends BaseEntity> cls) {
            super(cls);
        }

        @Override
        public void showExtraOp(String message) {
            // Not static, so these overrides can reach the activity's showToast.
            showToast(message);
        }

        @Override
        public void netConnectError() {
            showToast("网络连接错误");
        }
    }
}
