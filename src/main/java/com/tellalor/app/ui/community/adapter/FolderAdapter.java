/*
 * Shows a RecyclerView list of folders, each row with a cover image, name, path, image count and a
 * selected-mark. onCreateViewHolder inflates a popup_folder_item row into a FolderViewHolder, and
 * onBindViewHolder fills it from the folder at that position. The selected index is kept in static
 * state on FolderListContent rather than in the adapter. A row click updates that shared state,
 * refreshes the old and new rows, and then reports the folder to the listener.
 */
package com.tellalor.app.ui.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.base.callback.OnFolderRecyclerViewInteractionListener;
import com.tellalor.app.ui.community.bean.FolderItem;
import com.tellalor.app.ui.community.bean.FolderListContent;
import com.bumptech.glide.Glide;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied. Changes the caller makes to this list appear after the next
     * notify call, and getItemCount reads its size directly.
     */
    private final List<FolderItem> folders;
    /**
     * May be null; the click handler checks it before calling.
     */
    private final OnFolderRecyclerViewInteractionListener listener;
    private final String tag="FolderAdapter";

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns FolderViewHolder instances.
        bindFolder((FolderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFolderViewHolder(parent, viewType);
    }

    public FolderAdapter(List<FolderItem> items, OnFolderRecyclerViewInteractionListener listener) {
        folders = items;
        this.listener = listener;
    }

    public FolderViewHolder createFolderViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row RecyclerView layout
        // params but leaves attaching it to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_folder_item, parent, false);
        return new FolderViewHolder(v);
    }

    public void bindFolder(final FolderViewHolder holder, final int position) {
        final FolderItem folder = folders.get(position);
        // Kept on the holder so the click handler reports the folder this row was last bound to.
        holder.item = folder;

        holder.nameText.setText(folder.name);
        holder.pathText.setText(folder.path);
        holder.sizeText.setText(folder.getNumOfImages());

        // Visibility is set in both branches because holders are recycled. A row that last showed
        // the selected folder would otherwise keep its mark.
        if (position == FolderListContent.selectedFolderIndex) {
            holder.selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIndicator.setVisibility(View.GONE);
        }
        // Glide loads the cover asynchronously into the recycled ImageView, cropping it to fill.
        // It shows ic_loading until the load is done, and dontAnimate skips the fade when a row is
        // rebound.
        Glide.with(holder.coverImage.getContext())
                .load(folder.coverImagePath)
                .centerCrop()
                .placeholder(R.mipmap.ic_loading)
                .dontAnimate()
                .into(holder.coverImage);
        holder.root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Read before setSelectedFolder overwrites it, so the previously selected row can
                // still be refreshed.
                int oldIndex = FolderListContent.selectedFolderIndex;
                FolderListContent.setSelectedFolder(holder.item, position);
                // notifyItemChanged is called for the old and the new position so that both rows
                // rebind their indicator.
                FolderAdapter.this.notifyItemChanged(oldIndex);
                FolderAdapter.this.notifyItemChanged(position);
                // The listener is optional; selection and the row refresh happen even when it is
                // null.
                if (FolderAdapter.this.listener != null) {
                    FolderAdapter.this.listener.onFolderItemInteraction(holder.item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Holds the row's child views, looked up once by id in the constructor, plus the folder last
     * bound to the row.
     */
    public class FolderViewHolder extends RecyclerView.ViewHolder {

        View root;
        ImageView coverImage;
        TextView nameText;
        TextView pathText;
        TextView sizeText;
        ImageView selectedIndicator;
        FolderItem item;

        public FolderViewHolder(View view) {
            super(view);

            root = view;
            coverImage = (ImageView) view.findViewById(R.id.folder_cover_image);
            nameText = (TextView) view.findViewById(R.id.folder_name);
            pathText = (TextView) view.findViewById(R.id.folder_path);
            sizeText = (TextView) view.findViewById(R.id.folder_size);
            selectedIndicator = (ImageView) view.findViewById(R.id.folder_selected_indicator);
        }

        @Override
        public String toString() {
            // Debug text listing the cached views; the bound item is not included.
            return "ViewHolder{" +
                    "folderCover=" + coverImage +
                    ", mView=" + root +
                    ", folderName=" + nameText +
                    ", folderPath=" + pathText +
                    ", folderSize=" + sizeText +
                    ", folderIndicator=" + selectedIndicator +
                    '}';
        }
    }
}
