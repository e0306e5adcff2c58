/*
 * Callback interface: onFilter passes two strings, while onRefreshData takes no arguments.
 */
package com.tellalor.app.base.callback;

public interface OnFilterListener {
    void onFilter(String titleName, String title);
    void onRefreshData();
}
