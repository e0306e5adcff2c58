package com.tellalor.app.ui.payment.contract;

/**
 * Model of the bind-card step; WithdrawStep1Presenter reaches it as WithdrawStep1Contract.Model.
 */
public interface WithdrawStep1Mvp {

    /**
     * Adds nothing, so change WithdrawStep1Contract.Model instead.
     */
    interface WithdrawStep1Contract extends com.tellalor.app.ui.payment.contract.WithdrawStep1Contract.Model {
    }
}
