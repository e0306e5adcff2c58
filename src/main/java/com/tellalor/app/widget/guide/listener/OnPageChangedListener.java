package com.tellalor.app.widget.guide.listener;

/**
 * Told the number (from 0) of each guide page as it is shown.
 */
public interface OnPageChangedListener {

    /**
     * Called after the page's layout is in place; the first page is 0.
     */
    void onPageChanged(int page);
}
