/*
 * Callback interface passing a user id string and an int position to clickFollow.
 */
package com.tellalor.app.base.callback;

public interface OnFollowClickListener {

    void clickFollow(String userId, int position);
}
