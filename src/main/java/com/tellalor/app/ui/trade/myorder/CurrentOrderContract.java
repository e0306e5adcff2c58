/*
 * Declares the MVP contract for the open-orders screen. The model sends order, product,
 * profit/loss and overnight requests, and each one reports back through an EntityCallback and
 * takes the fragment. The view receives order lists, product lists and a signal after any change.
 * The presenter is bound to CurrentOrderFragment and this model, and exposes one call per user
 * action.
 */
package com.tellalor.app.ui.trade.myorder;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.trade.bean.CurrentOrderBean;
import com.tellalor.app.ui.trade.bean.MoneyProductBean;

import java.util.List;

public interface CurrentOrderContract {
    interface CurrentOrderModel extends BaseModel {
        /**
         * page and pagesize travel as strings. Only this request takes the token from the caller;
         * the other model methods have no token parameter.
         */
        void fetchOrders(String token, String page, String pagesize, EntityCallback<CurrentOrderBean> callback, CurrentOrderFragment context);

        void closeOrder(String id, EntityCallback<BaseEntity> callback, CurrentOrderFragment fragment);

        void fetchProducts(EntityCallback<MoneyProductBean> entityCallback, CurrentOrderFragment fragment);

        void updateProfitLoss(String orderId, String profitPointPercent, String lossPointPercent, EntityCallback<BaseEntity> callback, CurrentOrderFragment fragment);

        void setOvernight(String orderId, String overnight, EntityCallback<BaseEntity> callback, CurrentOrderFragment fragment);
    }

    interface CurrentOrderView extends BaseView {
        void showCurrentOrders(CurrentOrderBean model);

        /**
         * The implementations call this after a successful close, a profit/loss update or an
         * overnight change alike, so it serves as the view's hook for any order change.
         */
        void onOrderClosed();

        void showProducts(List<MoneyProductBean.DataBean> data);
    }

    abstract class CurrentOrderPresenter extends BasePresenter<CurrentOrderFragment, CurrentOrderModel> {

        public abstract void loadOrders();

        public abstract void closeOrder(String id);

        public abstract void setOvernight(String orderId, String s);

        public abstract void updateProfitLoss(String orderId, String profitpecent, String losspecent);

        public abstract void loadProducts();
    }
}
