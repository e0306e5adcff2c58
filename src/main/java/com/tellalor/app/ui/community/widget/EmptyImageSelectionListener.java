/*
 * No-op ImageSelectionListener that ignores every callback, so callers can override only the
 * events they need.
 */
package com.tellalor.app.ui.community.widget;

public class EmptyImageSelectionListener implements ImageSelectionListener {
    @Override
    public void onItemSelected(int size) {

    }

    @Override
    public void onItemDeselected(int size) {

    }

    @Override
    public void onItemPreview(int position) {

    }


}
