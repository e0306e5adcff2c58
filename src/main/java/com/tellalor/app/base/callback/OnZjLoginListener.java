/*
 * Callback interface whose loginSuccess method receives a user id string.
 */
package com.tellalor.app.base.callback;

public interface OnZjLoginListener {
    void loginSuccess(String userId);
}
