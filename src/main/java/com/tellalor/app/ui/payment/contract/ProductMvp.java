package com.tellalor.app.ui.payment.contract;

/**
 * Model side of the recharge product queries; ProductPresenter reaches it as ProductContract.Model.
 */
public interface ProductMvp {

    /**
     * Adds no methods, so any change belongs in ProductContract.Model.
     */
    interface ProductContract extends com.tellalor.app.ui.payment.contract.ProductContract.Model {
    }
}
