/*
 * Defines the voucher list's MVP contract. The view shows a VoucherEntity, and the model fetches
 * one page of a user's vouchers filtered by an effect flag. The presenter loads coupons for a
 * given filter.
 */
package com.tellalor.app.ui.user.voucher;

import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.trade.bean.VoucherEntity;

public interface CouponContract {
    interface CouponView extends BaseView{

        void showVouchers(VoucherEntity voucher);
    }
    interface CouponModel extends BaseModel {
        /**
         * The page number and the filter are passed as strings.
         */
        void fetchVouchers(CouponFragment fragment, String userToken, String customerId, String isEffect, String pageNo, EntityCallback<VoucherEntity> callback);
    }
    /**
     * The presenter's view type is CouponFragment itself, not CouponView.
     */
    abstract class CouponPresenterBase extends BasePresenter<CouponFragment,CouponModel>{
        public abstract void loadCoupons(String isEffect);
    }
}
