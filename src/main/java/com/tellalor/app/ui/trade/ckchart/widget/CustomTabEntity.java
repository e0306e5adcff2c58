package com.tellalor.app.ui.trade.ckchart.widget;

/**
 * One tab of CommonTabLayout. The title may hold a line break for a two-line tab.
 */
public interface CustomTabEntity {
    /**
     * Read once while setTabData builds the tabs; a later change is not shown until setTabData
     * runs again.
     */
    String getTabTitle();
}
