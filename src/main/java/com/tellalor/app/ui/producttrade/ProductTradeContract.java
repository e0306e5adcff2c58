/*
 * Declares the view, model and presenter roles for the activity-hosted trade order screen. A
 * presenter load method triggers a model request that takes a result handler and a BaseActivity,
 * and the result comes back to the view through one show method. Besides the requests of the
 * fragment buy flow, it adds two coupon lookups and an overnight flag on order creation.
 */
package com.tellalor.app.ui.producttrade;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.ui.payment.bean.CouponAllCount;
import com.tellalor.app.ui.payment.bean.CouponCount;
import com.tellalor.app.ui.payment.bean.CreateOrderBean;
import com.tellalor.app.ui.payment.bean.OrderRadio;
import com.tellalor.app.ui.payment.bean.UserAccount;
import com.tellalor.app.ui.trade.bean.NewProductDetail;

public interface ProductTradeContract {

    interface ProductTradeView extends BaseView {

        /**
         * The deposit arrives alongside the count, so the view knows which deposit value the
         * coupon result belongs to.
         */
        void showCouponCount(CouponCount couponCount, String deposit);

        void showCreateOrder(CreateOrderBean ar);

        void showOrderRadio(OrderRadio orderRadio);

        void showUserAccount(UserAccount userAccount);

        void showCouponAllCount(CouponAllCount couponAllCount);

        /**
         * Takes the inner data bean rather than the full NewProductDetail response.
         */
        void showProductDetail(NewProductDetail.DataBean productDetail);
    }

    interface ProductTradeModel extends BaseModel {

        /**
         * The quote is the only request here that uses EntityCallback instead of
         * HttpResultHandler.
         */
        void requestProductDetail(EntityCallback <NewProductDetail> entityCallback, BaseActivity activity, String symbol);

        void requestCouponAllCount(HttpResultHandler <CouponAllCount> activityResultHandler, BaseActivity activity);

        void requestUserAccount(String customerId, HttpResultHandler <UserAccount> activityResultHandler, BaseActivity activity);

        void requestCouponCount(String customerId, String productId, String deposit,
                                HttpResultHandler <CouponCount> activityResultHandler, BaseActivity activity);

        /**
         * Every order field travels as a String. isOvernight is the one field not present in the
         * fragment-side order request.
         */
        void requestCreateOrder(String customerId, String productId, String fxCode, String bsFlag, String orderCount, String profitPointPercent, String lossPointPercent,
                                String ticketFlag, String platformFrom, String isOvernight, HttpResultHandler <CreateOrderBean> activityResultHandler, BaseActivity activity);

        void requestOrderRadio(String fxCode, HttpResultHandler <OrderRadio> activityResultHandler, BaseActivity activity);
    }

    /**
     * Binds BasePresenter to this contract's view and model types, which become the types of mView
     * and mModel in implementations.
     */
    abstract class ProductTradePresenter extends BasePresenter <ProductTradeView, ProductTradeModel> {


        public abstract void init();

        public abstract void loadProductDetail(String symbol);

        /**
         * The implementation passes all three values on to requestCouponCount, and deposit is also
         * handed back through showCouponCount.
         */
        public abstract void loadCouponCount(String unusedFirst, String unusedSecond, String deposit);

        public abstract void createOrder(String customerId, String productId, String fxCode,
                                         String bsFlag, String orderCount, String profitPointPercent, String lossPointPercent,
                                         String ticketFlag, String platformFrom, String isOvernight);

        public abstract void loadCouponAllCount();

        public abstract void loadUserAccount(String customerId);

        public abstract void loadOrderRadio(String fxCode);

    }
}
