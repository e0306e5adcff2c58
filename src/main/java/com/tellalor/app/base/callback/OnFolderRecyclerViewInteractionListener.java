/*
 * Callback interface passing one FolderItem to onFolderItemInteraction.
 */
package com.tellalor.app.base.callback;

import com.tellalor.app.ui.community.bean.FolderItem;

public interface OnFolderRecyclerViewInteractionListener {
    void onFolderItemInteraction(FolderItem item);
}
