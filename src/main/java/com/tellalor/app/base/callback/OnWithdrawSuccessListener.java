/*
 * Callback interface with a single no-argument method, onWithdrawSuccess.
 */
package com.tellalor.app.base.callback;

public interface OnWithdrawSuccessListener {

    void onWithdrawSuccess();
}
