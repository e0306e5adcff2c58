/*
 * Callback interface passing a content string and a target string to clickH5Url.
 */
package com.tellalor.app.base.callback;

public interface onH5ClickListener {
    void clickH5Url(String content, String target);
}
