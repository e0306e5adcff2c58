/*
 * Drives the open-orders fragment. Each action asks CurrentOrderModelImpl to post a request and
 * receives the reply in an anonymous EntityCallback, which forwards successful data to the
 * fragment. Orders go to showCurrentOrders and a non-null product list goes to showProducts.
 * Close, profit/loss and overnight changes all end in onOrderClosed. The fragment is kept in a
 * field as well as passed to setVM; it is handed to every model call and used to look up the
 * token.
 */
package com.tellalor.app.ui.trade.myorder;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.trade.bean.CurrentOrderBean;
import com.tellalor.app.ui.trade.bean.MoneyProductBean;
import com.tellalor.app.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class CurrentOrderPresenterImpl extends CurrentOrderContract.CurrentOrderPresenter {

    /**
     * This is the same object that is registered as the view. It is used directly to read the
     * token and as the fragment argument for the model calls.
     */
    private CurrentOrderFragment fragment;

    public CurrentOrderPresenterImpl(CurrentOrderFragment fragment) {
        setVM(fragment, new CurrentOrderModelImpl());
        this.fragment = fragment;
    }

    @Override
    public void cancel() {
        // Drops any pending OkHttp request whose tag is mView.
        OkHttpUtils.getInstance().cancelTag(mView);
    }

    @Override
    public void loadOrders() {
        // Asks for page 1 with 100 entries in a single call; this presenter never requests a later
        // page.
        mModel.fetchOrders(AndroidUtil.getToken(fragment.getActivity()), "1", "100", new EntityCallback<CurrentOrderBean>(CurrentOrderBean.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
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
        }, fragment);
    }

    @Override
    public void closeOrder(String id) {
        mModel.closeOrder(id, new EntityCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                mView.onOrderClosed();
            }

            @Override
            public void showExtraOp(String msg) {

            }

            @Override
            public void netConnectError() {

            }
        }, fragment);
    }

    @Override
    public void loadProducts() {
        mModel.fetchProducts(new EntityCallback<MoneyProductBean>(MoneyProductBean.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                showProducts((MoneyProductBean) baseEntity);
            }

            public void showProducts(MoneyProductBean entity) {
                List<MoneyProductBean.DataBean> data = entity.getData();
                // A reply whose data list is null is ignored, so showProducts never receives null;
                // an empty list is still passed on.
                if (data != null) {
                    ((CurrentOrderFragment) mView).showProducts(data);
                }
            }

            @Override
            public void showExtraOp(String msg) {

            }

            @Override
            public void netConnectError() {

            }
        }, fragment);
    }

    @Override
    public void updateProfitLoss(String orderId, String profitpecent, String losspecent) {
        mModel.updateProfitLoss(orderId, profitpecent, losspecent, new EntityCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                // A profit/loss change is reported through onOrderClosed too, so the fragment
                // handles it like a close.
                mView.onOrderClosed();
            }

            @Override
            public void showExtraOp(String msg) {

            }

            @Override
            public void netConnectError() {

            }
        }, fragment);
    }

    @Override
    public void setOvernight(String orderId, String overnight) {
        // The overnight value is forwarded unchanged, and success again ends in onOrderClosed.
        mModel.setOvernight(orderId, overnight, new EntityCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                mView.onOrderClosed();
            }

            @Override
            public void showExtraOp(String msg) {

            }

            @Override
            public void netConnectError() {

            }
        }, fragment);
    }
}
