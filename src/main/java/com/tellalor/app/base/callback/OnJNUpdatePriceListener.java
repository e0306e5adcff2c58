/*
 * Callback interface: two methods each receive a String-to-String map, and onRefreshData takes
 * nothing.
 */
package com.tellalor.app.base.callback;

import java.util.Map;

public interface OnJNUpdatePriceListener {
    void onUpdatePrice(Map<String, String> map);
    void OnUpDateStatus(Map<String, String> map);
    void onRefreshData();
}
