/*
 * Declares the callbacks of the bind-card view: bank lookup results, the allowance, existing bind
 * info, code delivery and bind success or failure. resetBindingState and showError cover recovery.
 */
package com.tellalor.app.ui.payment.contract;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.BankEntity;
import com.tellalor.app.ui.payment.bean.CardBindInfo;
import com.tellalor.app.ui.payment.bean.HgWithdrawBindInfo;

/**
 * View of the bind-card step (WithDrawNewStep1Fragment), driven by WithdrawStep1Presenter.
 */
public interface WithDrawContract2 {

    interface View2 extends BaseView {
        /**
         * onCardBound receives CardBindInfo, while onBindSuccess and onBindFailed receive only the
         * bare envelope.
         */
        void onCardBound(CardBindInfo cardBindInfo);

        void onBindSuccess(BaseEntity result);

        void onBindFailed(BaseEntity result);

        void onAllowInfo(AllowBean.DataBeanX.DataBean result);

        void onBankInfo(BankEntity bankInfo, boolean showIconFlag);

        void resetBindingState();

        void showError();

        void showBindInfo(HgWithdrawBindInfo bindInfo);

        void onVerifyCodeSent(BaseEntity result);
    }
}
