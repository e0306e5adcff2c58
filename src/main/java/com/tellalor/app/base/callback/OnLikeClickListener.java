/*
 * Callback interface passing an id string and an int position to clickLike.
 */
package com.tellalor.app.base.callback;

public interface OnLikeClickListener {

    void clickLike(String tellalor_id, int position);
}
