package com.tellalor.app.ui.trade.ckchart.widget;

/**
 * OnTabSelectListener with empty methods, so a caller overrides only the ones it needs.
 */
public class SimpleOnTabSelectListener implements OnTabSelectListener {
    /**
     * No-op. SlidingTabLayout calls this right after onTabUnselected when a tab is clicked.
     */
    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onTabUnselected(int position) {
    }
}
