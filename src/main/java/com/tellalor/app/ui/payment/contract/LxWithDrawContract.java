/*
 * Couples a fragment view with a presenter that runs the LX withdrawal through the BankInfoMvp
 * fragment model. The presenter loads the allowance, the bound cards and the amount hint, and each
 * result arrives through its matching show method. withdraw then submits a chosen card and amount.
 */
package com.tellalor.app.ui.payment.contract;

import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.BankListEntity;

/**
 * LX withdrawal inside a fragment: allowance, bound cards, available amount and the submit.
 */
public interface LxWithDrawContract {

    interface View2 extends BaseView {
        void showAllowInfo(AllowBean.DataBeanX.DataBean result);

        void showBankCards(BankListEntity.DataBeanX.DataBean data);

        void showAmountHint(String amountHints);

        void hideBindStep();

        void reloadAllow();

        void hideLoading();
    }

    abstract class Presenter extends BasePresenter<View2, BankInfoMvp.BankInfoContract> {
        public abstract void loadBankCards();

        public abstract void loadAllowInfo();

        public abstract void loadAmountHint();

        /**
         * card has the type of the entries inside the data given to showBankCards. money stays a
         * raw string.
         */
        public abstract void withdraw(BankListEntity.DataBeanX.DataBean.CardListBean card, String money);
    }
}
