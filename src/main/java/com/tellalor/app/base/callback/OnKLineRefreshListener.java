/*
 * Callback interface with two methods, each receiving a time string.
 */
package com.tellalor.app.base.callback;

public interface OnKLineRefreshListener {
    void onStratRefresh(String time);
    void onStopRefresh(String time);
}
