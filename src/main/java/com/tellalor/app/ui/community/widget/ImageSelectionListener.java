/*
 * Callbacks for selecting, deselecting and previewing images in a picker list.
 */
package com.tellalor.app.ui.community.widget;

public interface ImageSelectionListener {
    void onItemSelected(int size);
    void onItemDeselected(int size);
    void onItemPreview(int position);
}
