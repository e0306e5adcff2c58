/*
 * Couples the LX / ZJWL withdrawal view with a presenter built on the WithdrawMvp model. Every
 * presenter call takes goodsType, so the same screen serves both accounts. Results come back as
 * the allowance, the card list and the available money.
 */
package com.tellalor.app.ui.payment.contract;

import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.BankListEntity;

/**
 * LX / ZJWL withdrawal screen; the account is chosen by goodsType ("LX" or "ZJWL").
 */
public interface WithdrawContract {

    interface WithdrawView extends BaseView {
        void showAllowInfo(AllowBean.DataBeanX.DataBean dataBean);

        void showCardList(BankListEntity.DataBeanX.DataBean dataBean);

        void showAvailableMoney(String money);

        void hideCardArea();

        void reloadCards();

        void onRequestFinished();
    }

    abstract class Presenter extends BasePresenter<WithdrawView, WithdrawMvp.WithdrawContract> {
        public abstract void requestAllow(String goodsType);

        public abstract void requestCardList(String goodsType);

        public abstract void requestAvailableMoney(String goodsType);

        /**
         * card is an entry of the list inside the data passed to showCardList. money stays a
         * string.
         */
        public abstract void withdraw(BankListEntity.DataBeanX.DataBean.CardListBean card, String money, String goodsType);
    }
}
