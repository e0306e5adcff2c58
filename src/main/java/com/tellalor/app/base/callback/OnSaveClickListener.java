/*
 * Callback interface whose onSaveClick method receives a path string.
 */
package com.tellalor.app.base.callback;

public interface OnSaveClickListener {
    void onSaveClick(String path);
}
