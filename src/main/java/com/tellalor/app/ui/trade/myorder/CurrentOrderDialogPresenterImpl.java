/*
 * Connects the dialog fragment to CurrentOrderDialogModelImpl. Each public action builds an
 * anonymous EntityCallback and hands it, together with the fragment, to the model. Successful
 * responses are then forwarded to the view: fetched orders go to showCurrentOrders, while close,
 * profit/loss and overnight changes all lead to onOrderClosed. cancel() drops in-flight OkHttp
 * requests tagged with the view.
 */
package com.tellalor.app.ui.trade.myorder;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.trade.bean.CurrentOrderBean;
import com.tellalor.app.ui.trade.bean.MoneyProductBean;
import com.tellalor.app.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class CurrentOrderDialogPresenterImpl extends CurrentOrderDialogContract.CurrentOrderDialogPresenter {
    public CurrentOrderDialogPresenterImpl(CurrentOrderDialogFragment view) {
        // The view and a fresh model are registered through setVM before any action runs; the
        // methods below then reach them as mView and mModel.
        setVM(view, new CurrentOrderDialogModelImpl());
    }

    @Override
    public void cancel() {

        // cancelTag only removes OkHttp requests whose tag equals mView.
        OkHttpUtils.getInstance().cancelTag(mView);
    }

    @Override
    public void fetchOrders(String fxCode) {
        // Requests only page 1 with a size of 100, and reads the token through the hosting
        // activity.
        mModel.fetchOrders(AndroidUtil.getToken(mView.getActivity()), "1", "100", fxCode, new EntityCallback<CurrentOrderBean>(CurrentOrderBean.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                // The callback was created with CurrentOrderBean.class, which is the type this
                // cast expects.
                showCurrentOrders((CurrentOrderBean) baseEntity);
            }

            @Override
            public void showExtraOp(String msg) {

            }

            @Override
            public void netConnectError() {

            }

            public void showCurrentOrders(CurrentOrderBean bean) {
                mView.showCurrentOrders(bean);
            }
        }, mView);
    }

    @Override
    public void closeOrder(String id) {
        mModel.closeOrder(id, new EntityCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                // Nothing is reloaded here; any refresh after the close is left to the view.
                mView.onOrderClosed();
            }

            @Override
            public void showExtraOp(String msg) {

            }

            @Override
            public void netConnectError() {

            }
        }, mView);
    }

    @Override
    public void fetchProducts() {
        mModel.fetchProducts(new EntityCallback<MoneyProductBean>(MoneyProductBean.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleProducts((MoneyProductBean) baseEntity);
            }

            @Override
            public void showExtraOp(String msg) {

            }

            @Override
            public void netConnectError() {

            }

            public void handleProducts(MoneyProductBean entity) {
                List<MoneyProductBean.DataBean> data = entity.getData();
                if (data != null) {
                }
            }
        }, mView);
    }

    @Override
    public void setProfitLoss(String orderId, String profitpecent, String losspecent) {
        mModel.setProfitLoss(orderId, profitpecent, losspecent, new EntityCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                // A profit/loss change reuses onOrderClosed, so the view reacts exactly as it does
                // after a close.
                mView.onOrderClosed();
            }

            @Override
            public void showExtraOp(String msg) {

            }

            @Override
            public void netConnectError() {

            }
        }, mView);
    }

    @Override
    public void setOvernight(String orderId, String overnight) {
        mModel.setOvernight(orderId, overnight, new EntityCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                // An overnight change likewise ends in onOrderClosed.
                mView.onOrderClosed();
            }

            @Override
            public void showExtraOp(String msg) {

            }

            @Override
            public void netConnectError() {

            }
        }, mView);
    }
}
