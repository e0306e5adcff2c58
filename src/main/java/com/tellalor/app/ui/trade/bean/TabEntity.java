/*
 * Gives CommonTabLayout a fixed title, returned unchanged on each call.
 */
package com.tellalor.app.ui.trade.bean;

import com.tellalor.app.ui.trade.ckchart.widget.CustomTabEntity;

/**
 * A text-only tab for CommonTabLayout.
 */
public class TabEntity implements CustomTabEntity {

    private String title;

    public TabEntity(String title) {
        this.title = title;
    }

    /**
     * CommonTabLayout reads this once per entry in setTabData to label the tab's TextView.
     */
    @Override
    public String getTabTitle() {
        return title;
    }
}
