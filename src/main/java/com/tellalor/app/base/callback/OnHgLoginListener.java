/*
 * Callback interface whose single method receives a user id string.
 */
package com.tellalor.app.base.callback;

public interface OnHgLoginListener {
    void hgLoginSuccess(String mUserId);

}
