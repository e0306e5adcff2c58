/*
 * Callback interface passing an int position to onImageClick.
 */
package com.tellalor.app.base.callback;

public interface OnImageItemClickListener {
    void onImageClick(int position);
}
