/*
 * Callback interface whose clickIcon method receives one text string.
 */
package com.tellalor.app.base.callback;

public interface onIconClickListener {

    void clickIcon(String text);
}
