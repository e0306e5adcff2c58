/*
 * Callback interface passing one ImageItem to onImageItemInteraction.
 */
package com.tellalor.app.base.callback;

import com.tellalor.app.ui.community.bean.ImageItem;

public interface OnImageRecyclerViewInteractionListener {
    void onImageItemInteraction(ImageItem item);
}
