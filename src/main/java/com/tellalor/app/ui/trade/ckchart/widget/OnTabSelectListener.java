package com.tellalor.app.ui.trade.ckchart.widget;

/**
 * Tab clicks of CommonTabLayout and SlidingTabLayout.
 */
public interface OnTabSelectListener {
    /**
     * A tab other than the current one was chosen; it is now the current tab.
     */
    void onTabSelect(int position);

    /**
     * The current tab was tapped again.
     */
    void onTabReselect(int position);

    /**
     * The tab that was current until another one was chosen.
     */
    void onTabUnselected(int position);
}
