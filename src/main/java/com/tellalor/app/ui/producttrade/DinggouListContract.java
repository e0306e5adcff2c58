/*
 * Declares the three roles of a paged order-list screen: a model that sends the list request and
 * reports through an HttpResultHandler, a view that receives the parsed DinggouListBean, and a
 * presenter base that ties both together through BasePresenter.
 */
package com.tellalor.app.ui.producttrade;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.ui.payment.bean.DinggouListBean;

public interface DinggouListContract {
    interface DinggouListModel extends BaseModel {
        void requestDinggouList(String enterId, String page, String size, HttpResultHandler<DinggouListBean> callback, BaseFragment fragment);
    }

    interface DinggouListView extends BaseView {
        void showDinggouList(DinggouListBean dinggouListBean);
    }

    abstract class DinggouListPresenterBase extends BasePresenter<DinggouListView, DinggouListModel> {
        public abstract void loadDinggouList(String enterId,String page,String size);
    }
}
