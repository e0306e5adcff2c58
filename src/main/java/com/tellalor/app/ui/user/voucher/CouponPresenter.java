/*
 * Links CouponFragment to CouponModelImpl. The constructor registers both through setVM,
 * loadCoupons fetches page one and sends the reply or error to the view, and cancel drops pending
 * requests by tag. The fragment stored here is the same object handed to fetchVouchers, so cancel
 * matches the requests that loadCoupons starts.
 */
package com.tellalor.app.ui.user.voucher;

import com.tellalor.app.R;
import com.tellalor.app.app.App;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.trade.bean.VoucherEntity;
import com.tellalor.app.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class CouponPresenter extends CouponContract.CouponPresenterBase {
    private CouponFragment fragment;

    public CouponPresenter(CouponFragment fragment) {
        setVM(fragment, new CouponModelImpl());
        this.fragment = fragment;
    }

    /**
     * Loads the first page of the customer's vouchers. The first call can come before the fragment
     * is attached, so the login is read through the application context.
     */
    @Override
    public void loadCoupons(String isEffect) {
        mModel.fetchVouchers(fragment, AndroidUtil.getToken(App.getContext()), AndroidUtil.getCustomerId(App.getContext()),
                isEffect, "1", new EntityCallback<VoucherEntity>(VoucherEntity.class) {
                    @Override
                    public void getData(BaseEntity data) {
                        // The cast matches the VoucherEntity class given to the callback's
                        // constructor.
                        mView.showVouchers((VoucherEntity) data);
                    }

                    @Override
                    public void showExtraOp(String message) {
                        // Messages from the server are shown as a toast and nothing else.
                        mView.showToast(message);
                    }

                    @Override
                    public void netConnectError() {
                        // On a network failure a toast is shown first, then the view's netError
                        // hook runs.
                        mView.showToast(App.getContext().getString(R.string.net_err));
                        mView.netError();
                    }
                });
    }

    @Override
    public void cancel() {
        // OkHttpUtils cancels every request tagged with this fragment, which includes those that
        // fetchVouchers started.
        OkHttpUtils.getInstance().cancelTag(fragment);
    }
}
