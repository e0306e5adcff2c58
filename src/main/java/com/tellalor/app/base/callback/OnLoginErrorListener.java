/*
 * Callback interface with a single no-argument method, loginError.
 */
package com.tellalor.app.base.callback;

public interface OnLoginErrorListener {
    void loginError();
}
