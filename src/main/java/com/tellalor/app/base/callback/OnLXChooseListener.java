/*
 * Callback interface whose onChoose method receives one content string.
 */
package com.tellalor.app.base.callback;

public interface OnLXChooseListener {
    public void onChoose(String content);
}
