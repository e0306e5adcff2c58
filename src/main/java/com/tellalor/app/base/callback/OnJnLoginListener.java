/*
 * Callback interface whose loginSuccess method receives a user id string.
 */
package com.tellalor.app.base.callback;

public interface OnJnLoginListener {
    void loginSuccess(String userId);
}
