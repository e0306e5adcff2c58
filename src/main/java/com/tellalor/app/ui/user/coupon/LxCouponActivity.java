/*
 * Shows the LX account's vouchers under two tabs, usable and used, with the expired tab hidden.
 * Each tab keeps one adapter that is built on first use and reused, but its data is requested
 * again every time the tab is chosen. Both requests are keyed on the stored LX login id and
 * session id, and every error becomes a toast.
 */
package com.tellalor.app.ui.user.coupon;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.user.adapter.HistoryUseVouchersAdapter;
import com.tellalor.app.ui.user.adapter.QuanAdapter;
import com.tellalor.app.ui.user.assets.AssetModelImpl;
import com.tellalor.app.ui.user.bean.JnVoucherEntity;
import com.tellalor.app.ui.user.bean.LxVouch;
import com.tellalor.app.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * LX vouchers of the logged-in LX account: the account's vouchers (usable or expired, by flag)
 * and the used ones. The "hn_voucher" extra names the product a voucher is used on.
 */
public class LxCouponActivity extends ExchangeCouponActivity {

    /**
     * Built the first time tab 0 is chosen, then reused on later switches.
     */
    private QuanAdapter quanAdapter;
    private HistoryUseVouchersAdapter usedAdapter;

    @Override
    protected int getTabCount() {
        // With 2, initView hides the expired tab, so loadTab only receives 0 or 1.
        return 2;
    }

    @Override
    protected void loadTab(int index) {
        if (index == 0) {
            // The use listener is attached only once, when the adapter is built, so switching tabs
            // does not stack listeners.
            if (quanAdapter == null) {
                quanAdapter = new QuanAdapter(mLvCoupon, this, new QuanAdapter.OnLoadMoreListener() {
                    // Left empty, so reaching the end of the list never asks for more.
                    @Override
                    public void onPositionReached(Integer position) {
                    }
                });
                quanAdapter.setUseListener(new QuanAdapter.OnQuanUseListener() {
                    @Override
                    public void onUse() {
                        // When the screen was opened without the "hn_voucher" extra, the value is
                        // null and only the trade tab opens.
                        useVoucher(getIntent().getStringExtra("hn_voucher"));
                    }
                });
            }
            // The adapter is set before the request, so the list shows its current data or the
            // empty view until the reply arrives.
            mLvCoupon.setAdapter(quanAdapter);
            // Unlike the used tab, this request goes through AssetModelImpl rather than a
            // RequestSender built here. The session id comes before the login id.
            new AssetModelImpl().fetchLxCoupons(this, AndroidUtil.getLxSessionId(this), AndroidUtil.getLxLoginId(this),
                    new EntityCallback<JnVoucherEntity>(JnVoucherEntity.class) {
                        @Override
                        public void getData(BaseEntity data) {
                            JnVoucherEntity entity = (JnVoucherEntity) data;
                            // When a level is missing, setDatas is not called and the adapter
                            // keeps whatever it showed before.
                            if (entity.getData() != null && entity.getData().getData() != null) {
                                quanAdapter.setDatas(entity.getData().getData().getList());
                            }
                        }

                        @Override
                        public void showExtraOp(String message) {
                            showToast(message);
                        }

                        @Override
                        public void netConnectError() {
                            showToast("网络连接错误");
                        }
                    });
        } else {
            // Index 1 is the only other value that can arrive, because the expired tab is hidden.
            if (usedAdapter == null) {
                usedAdapter = new HistoryUseVouchersAdapter(this);
            }
            mLvCoupon.setAdapter(usedAdapter);
            Map<String, String> params = new HashMap<>();
            // The used list takes the same two ids, sent under the keys loginId and sessionId.
            params.put("loginId", AndroidUtil.getLxLoginId(this));
            params.put("sessionId", AndroidUtil.getLxSessionId(this));
            new RequestSender(new EntityCallback<LxVouch>(LxVouch.class) {
                @Override
                public void getData(BaseEntity data) {
                    LxVouch vouch = (LxVouch) data;
                    if (vouch.getData() != null && vouch.getData().getData() != null) {
                        // The list sits three levels down. It is only set when the first two
                        // levels exist.
                        usedAdapter.setVouchers(vouch.getData().getData().getData());
                    }
                }

                @Override
                public void showExtraOp(String message) {
                    showToast(message);
                }

                @Override
                public void netConnectError() {
                    showToast("网络连接错误");
                }
            }, this).postRequest(ApiUrls.AccountUrls.lxMyList, params);
        }
    }
}
