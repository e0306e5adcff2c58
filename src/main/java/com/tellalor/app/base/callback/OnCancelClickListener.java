/*
 * Callback interface with a single no-argument method, onCancelClick.
 */
package com.tellalor.app.base.callback;

public interface OnCancelClickListener {
    void onCancelClick();
}
