/*
 * Declares the fragment-side model calls of a withdrawal screen: look up a bank by code, check the
 * allowance for a type, list the bound cards and read the Jn account money. Each call takes the
 * fragment and answers through a callback. fetchBankInfo uses the untyped ResponseCallback, while
 * the other calls deliver parsed entities.
 */
package com.tellalor.app.ui.payment.contract;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.BankListEntity;
import com.tellalor.app.ui.payment.bean.jn.JnMoney;

/**
 * Bank, allowance and balance queries made from a fragment.
 */
public interface BankInfoMvp {

    interface BankInfoContract extends BaseModel {
        void fetchBankInfo(String bankCode, ResponseCallback callback, BaseFragment fragment);

        void checkAllowance(String xnToken, String type, EntityCallback<AllowBean> callback, BaseFragment fragment);

        void loadBankList(String sessionId, String loginId, EntityCallback<BankListEntity> callback, BaseFragment fragment);

        /**
         * loginId comes before sessionId here, the reverse of loadBankList. Match these arguments
         * by name, not by position.
         */
        void loadJnMoney(String loginId, String sessionId, EntityCallback<JnMoney> callback, BaseFragment fragment);
    }
}
