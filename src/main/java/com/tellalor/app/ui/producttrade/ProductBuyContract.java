/*
 * Declares the network side of the product buy tab. OrderModel has one method per request, each
 * taking a typed callback and the BaseFragment that owns the request. OrderPresenterBase binds
 * OrderContract.OrderView to OrderModel and declares a load or create action for each model
 * request, which a subclass fills in.
 */
package com.tellalor.app.ui.producttrade;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.ui.payment.bean.CreateOrderBean;
import com.tellalor.app.ui.payment.bean.OrderRadio;
import com.tellalor.app.ui.payment.bean.ProductListBean;
import com.tellalor.app.ui.payment.bean.UserAccount;
import com.tellalor.app.ui.trade.bean.NewProductDetail;

/**
 * Model and presenter of the product buy tab; its view is OrderContract.OrderView.
 */
public interface ProductBuyContract {

    interface OrderModel extends BaseModel {
        /**
         * fxCode names the trading pair. Some methods take an HttpResultHandler and others an
         * EntityCallback, so each implementation must use the handler type its method declares.
         */
        void requestOrderRadio(String fxCode, HttpResultHandler<OrderRadio> resultHandler, BaseFragment fragment);

        void requestProductList(String fxCode, EntityCallback<ProductListBean> resultHandler, BaseFragment fragment);

        /**
         * Every order field is a String, so arguments in the wrong order still compile. Callers
         * must keep this exact order: customer, product, pair, direction, count, profit percent,
         * loss percent, ticket flag, platform.
         */
        void requestCreateOrder(String customerId, String productId, String fxCode,
                                String bsFlag, String orderCount, String profitPointPercent, String lossPointPercent,
                                String ticketFlag, String platformFrom, HttpResultHandler<CreateOrderBean> resultHandler, BaseFragment fragment);

        void requestUserAccount(String customerId, HttpResultHandler<UserAccount> resultHandler, BaseFragment fragment);

        /**
         * Here the symbol comes last, after the callback and the fragment, unlike the other
         * methods.
         */
        void requestProductDetail(EntityCallback<NewProductDetail> resultHandler, BaseFragment fragment, String symbol);
    }

    abstract class OrderPresenterBase extends BasePresenter<OrderContract.OrderView, OrderModel> {
        public abstract void loadProductDetail(String symbol);

        public abstract void loadUserAccount(String customerId);

        public abstract void loadOrderRadio(String fxCode);

        public abstract void loadProductList(String fxCode);

        /**
         * Takes the same nine order fields, in the same order, as requestCreateOrder, without the
         * callback and the fragment.
         */
        public abstract void createOrder(String customerId, String productId, String fxCode,
                                         String bsFlag, String orderCount, String profitPointPercent, String lossPointPercent,
                                         String ticketFlag, String platformFrom);
    }
}
