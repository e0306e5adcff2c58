/*
 * Defines the same kind of MVP contract for the dialog version of the open-orders list, tied to
 * CurrentOrderDialogFragment. Order fetching here also takes an fxCode, so the list can be
 * narrowed to one symbol. The view has a latest-price hook instead of a product list. The
 * profit/loss call is named setProfitLoss rather than updateProfitLoss.
 */
package com.tellalor.app.ui.trade.myorder;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.trade.bean.CurrentOrderBean;
import com.tellalor.app.ui.trade.bean.MoneyProductBean;

public interface CurrentOrderDialogContract {
    interface CurrentOrderDialogModel extends BaseModel {
        /**
         * fxCode is sent as an extra request field next to the token, page and size.
         */
        void fetchOrders(String token, String page, String pagesize, String fxCode, EntityCallback<CurrentOrderBean> callback, CurrentOrderDialogFragment context);

        void closeOrder(String id, EntityCallback<BaseEntity> callback, CurrentOrderDialogFragment fragment);

        void fetchProducts(EntityCallback<MoneyProductBean> entityCallback, CurrentOrderDialogFragment fragment);

        void setProfitLoss(String orderId, String profitpercent, String losspercent, EntityCallback<BaseEntity> callback, CurrentOrderDialogFragment fragment);

        void setOvernight(String orderId, String overnight, EntityCallback<BaseEntity> callback, CurrentOrderDialogFragment fragment);
    }

    interface CurrentOrderDialogView extends BaseView {
        void showCurrentOrders(CurrentOrderBean model);

        void onOrderClosed();

        /**
         * Receives the latest price of the symbol from the quote screen.
         */
        void showLatestPrice(String latestPrice);
    }

    abstract class CurrentOrderDialogPresenter extends BasePresenter<CurrentOrderDialogFragment, CurrentOrderDialogModel> {

        public abstract void fetchProducts();
        /**
         * The implementation fills in the token, page and size itself, so callers only choose the
         * symbol.
         */
        public abstract void fetchOrders(String fxCode);
        public abstract void setOvernight(String orderId, String s);

        public abstract void setProfitLoss(String orderId, String profitpecent, String losspecent);

        public abstract void closeOrder(String id);
    }
}
