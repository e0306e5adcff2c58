/*
 * Declares the MVP contract for the closed-orders history list. The model posts one paged request
 * with a token, the view shows a page or an empty state, and the presenter, tied to
 * HistoryOrderFragment, fetches a page by its number.
 */
package com.tellalor.app.ui.trade.myorder;

import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.trade.bean.HistoryOrderBean;

public interface HistoryOrderContract {
    interface HistoryOrderModel extends BaseModel {
        void fetchHistoryOrders(String token, String page, String pagesize, EntityCallback<HistoryOrderBean> callback, HistoryOrderFragment context);
    }

    interface HistoryOrderView extends BaseView {
        void showHistoryOrders(HistoryOrderBean model);

        void showEmpty();
    }

    abstract class HistoryOrderPresenter extends BasePresenter<HistoryOrderFragment, HistoryOrderModel> {

        public abstract void fetchOrders(int pageNo);
    }
}
