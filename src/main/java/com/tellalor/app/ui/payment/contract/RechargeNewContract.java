/*
 * Pairs a view and a presenter for the main account recharge on the RechargeMvp model. loadAmounts
 * ends in showAmounts, and createOrder ends in onOrderCreated.
 */
package com.tellalor.app.ui.payment.contract;

import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.ui.payment.bean.OrderCreateBean;
import com.tellalor.app.ui.payment.bean.RechargeAmountBean;

/**
 * Alipay recharge of the main account.
 */
public interface RechargeNewContract {

    interface RechargeNewView extends BaseView {
        void showAmounts(RechargeAmountBean rechargeAmountBean);

        void onOrderCreated(OrderCreateBean bean);
    }

    abstract class Presenter extends BasePresenter<RechargeNewView, RechargeMvp.RechargeContract> {
        public abstract void loadAmounts();

        /**
         * The three strings line up position by position with createRechargeOrder, with payType
         * standing where the model has rechargeChannel.
         */
        public abstract void createOrder(String payType, String customerId, String amount);
    }
}
