/*
 * Declares the order-placing screen's contract: the presenter base exposes load and create calls
 * that take only business arguments, while their model counterparts also take a result callback
 * and the fragment that owns the request. Each successful model result is meant to reach one
 * matching OrderView callback, such as onProductDetailLoaded or onOrderCreated. Product detail and
 * product list results arrive through EntityCallback, the rest through HttpResultHandler, so a
 * presenter has to supply the matching handler type for each request.
 */
package com.tellalor.app.ui.producttrade;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.ui.payment.bean.CreateOrderBean;
import com.tellalor.app.ui.payment.bean.OrderRadio;
import com.tellalor.app.ui.payment.bean.ProductListBean;
import com.tellalor.app.ui.payment.bean.UserAccount;
import com.tellalor.app.ui.trade.bean.NewProductDetail;

public interface OrderContract {
    interface OrderModel extends BaseModel {
        void requestProductDetail(EntityCallback<NewProductDetail> resultHandler, BaseFragment fragment, String productId);

        void requestProductList(String type, EntityCallback<ProductListBean> resultHandler, BaseFragment fragment);

        void requestOrderRadio(String userId,HttpResultHandler<OrderRadio> resultHandler, BaseFragment fragment);

        /**
         * Every order field, prices and stop levels included, travels as a string, so any parsing
         * or range checking happens outside this interface.
         */
        void requestCreateOrder(String productId, String fxCode, String symbol, String bsFlag, String bsPrice,
                                String orderCount,String ticketFlag, String stopLoss, String takeProfit, HttpResultHandler<CreateOrderBean> resultHandler, BaseFragment fragment);

        void requestUserAccount(String userId,HttpResultHandler<UserAccount> resultHandler, BaseFragment fragment);
    }

    interface OrderView extends BaseView {
        /**
         * Receives the inner DataBean, not the NewProductDetail wrapper that the model's callback
         * is typed with.
         */
        void onProductDetailLoaded(NewProductDetail.DataBean detail);

        void onProductListLoaded(ProductListBean productList);

        void onOrderRadioLoaded(OrderRadio orderRadio);

        void onUserAccountLoaded(UserAccount userAccount);

        void onOrderCreated(CreateOrderBean orderBean);
    }

    abstract class OrderPresenterBase extends BasePresenter<OrderView, OrderModel> {
        public abstract void loadProductDetail(String productId);

        public abstract void loadProductList(String type);

        public abstract void loadUserAccount(String userId);

        public abstract void loadOrderRadio(String type);

        public abstract void createOrder(String productId, String fxCode, String symbol, String bsFlag, String bsPrice,
                                        String orderCount,String ticketFlag, String stopLoss, String takeProfit);
    }
}
