/*
 * Callback interface whose single method hands the implementer a title string.
 */
package com.tellalor.app.base.callback;

public interface OnButtonClickListener {
    void onButtonClick(String title);
}
