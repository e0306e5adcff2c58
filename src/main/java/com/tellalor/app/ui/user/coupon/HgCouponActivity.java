/*
 * Shows the HG account's vouchers as one list with no tabs. loadTab builds a fresh adapter, sends
 * both stored tokens to the HG coupon request and appends the parsed vouchers. Tapping a voucher
 * calls useVoucher with no product, so the trade tab opens on whatever product it already shows.
 */
package com.tellalor.app.ui.user.coupon;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.trade.bean.HGCoupon;
import com.tellalor.app.ui.user.adapter.HgVoucherAdapter;
import com.tellalor.app.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Vouchers of the HG account, one list; tapping one opens the trade tab.
 */
public class HgCouponActivity extends ExchangeCouponActivity {

    /**
     * Replaced on every loadTab call, so earlier results are never appended twice.
     */
    private HgVoucherAdapter adapter;

    @Override
    protected int getTabCount() {
        // With 1, initView hides the tab bar, so loadTab is only ever reached with index 0.
        return 1;
    }

    /**
     * Only the single tab exists, and it is loaded once: the adapter only ever appends.
     */
    @Override
    protected void loadTab(int index) {
        adapter = new HgVoucherAdapter(this);
        adapter.setClickListener(new HgVoucherAdapter.VoucherClickListener() {
            @Override
            public void onVoucherClick() {
                // A null product makes useVoucher skip the product switch and only open the trade
                // tab.
                useVoucher(null);
            }
        });
        mLvCoupon.setAdapter(adapter);
        Map<String, String> params = new HashMap<>();
        // The request carries two tokens: the HG one and the app's own login token.
        params.put("token", AndroidUtil.getHgToken(this));
        params.put("xnToken", AndroidUtil.getToken(this));
        new RequestSender(new EntityCallback<HGCoupon>(HGCoupon.class) {
            @Override
            public void getData(BaseEntity data) {
                HGCoupon coupon = (HGCoupon) data;
                // Four levels of data are checked. When any one is missing, nothing is added and
                // the list shows its empty view.
                if (coupon.getData() != null && coupon.getData().getData() != null
                        && coupon.getData().getData().getData() != null
                        && coupon.getData().getData().getData().getData() != null) {
                    // The two other arguments are passed as null; this screen supplies only the HG
                    // list.
                    adapter.addVouchers(coupon.getData().getData().getData().getData().getHgVoucher(), null, null);
                }
            }

            @Override
            public void showExtraOp(String message) {
                // Server-side messages and network failures are both shown as toasts; the list
                // stays as it was.
                showToast(message);
            }

            @Override
            public void netConnectError() {
                showToast("网络连接错误");
            }
        }, this).postRequest(ApiUrls.AccountUrls.hgCustomerCoupon, params);
    }
}
