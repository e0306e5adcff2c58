/*
 * Callback that receives the position of the tab the user selected.
 */
package com.tellalor.app.library.widget.tabs;

public interface OnTabSelectedListener {

    /**
     * 点击
     * @param position
     */
    void onTabSelected(int position);

}
