package com.tellalor.app.ui.home.bean;

/**
 * One row of the teaching list: a section title when topTitle is set, otherwise a lesson whose
 * page opens on tap.
 */
public class Teaching {

    public String topTitle;

    private String title;

    private String pageAddress;

    public String getTitle() {
        return title;
    }

    public String getPageAddress() {
        return pageAddress;
    }
}
