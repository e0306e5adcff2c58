/*
 * Callback interface with a single no-argument method, onRegister.
 */
package com.tellalor.app.base.callback;

public interface OnHgRegisterListener {

    void onRegister();
}
