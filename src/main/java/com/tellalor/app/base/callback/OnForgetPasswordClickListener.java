/*
 * Callback interface with a single no-argument method, onForgetPasswordClick.
 */
package com.tellalor.app.base.callback;

public interface OnForgetPasswordClickListener {

    void onForgetPasswordClick();
}
