/*
 * Asks a RechargeModel for the preset recharge amounts and for a new recharge order, and hands
 * each usable reply to the RechargeNewActivity view. Server messages become toasts and network
 * failures go to netError. Every request is given the activity, and cancel() drops requests by
 * that same activity through OkHttpUtils.cancelTag.
 */
package com.tellalor.app.ui.payment.impl;

import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.ui.payment.activity.RechargeNewActivity;
import com.tellalor.app.ui.payment.bean.OrderCreateBean;
import com.tellalor.app.ui.payment.bean.RechargeAmountBean;
import com.tellalor.app.ui.payment.contract.RechargeNewContract;
import com.tellalor.app.ui.payment.presenter.RechargeModel;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Presenter of the Alipay recharge screen: loads the preset amounts and creates the order whose
 * order string goes to Alipay.
 */
public class RechargeNewPresenter extends RechargeNewContract.Presenter {

    private RechargeNewActivity activity;

    public RechargeNewPresenter(RechargeNewActivity mView) {
        // setVM binds mView and mModel, which the callbacks use. The concrete activity is also
        // kept in its own field so it can be passed with each request and used as the cancel tag.
        this.setVM(mView, new RechargeModel());
        this.activity = mView;
    }

    @Override
    public void loadAmounts() {
        // The amounts request takes no parameters apart from the handler and the activity.
        mModel.queryRechargeAmount(new HttpResultHandler<RechargeAmountBean>(RechargeAmountBean.class) {
            @Override
            public void getData(RechargeAmountBean bean) {
                // Without a list there is nothing to pick, so the grid is left as it is.
                if (bean != null && bean.getData() != null) {
                    mView.showAmounts(bean);
                }
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }
        }, activity);
    }

    @Override
    public void createOrder(String payType, String customerId, String amount) {
        // payType, customerId and amount go to the model unchanged, with no checks here.
        mModel.createRechargeOrder(payType, customerId, amount, new EntityCallback<OrderCreateBean>(OrderCreateBean.class) {
            @Override
            public void getData(OrderCreateBean bean) {
                // A reply with no data part reaches neither onOrderCreated nor showToast, so the
                // view hears nothing back for it.
                if (bean != null && bean.getData() != null) {
                    mView.onOrderCreated(bean);
                }
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }
        }, activity);
    }

    @Override
    public void cancel() {
        // Drops pending OkHttp requests tagged with the activity that was passed along with
        // loadAmounts and createOrder.
        OkHttpUtils.getInstance().cancelTag(activity);
    }
}
