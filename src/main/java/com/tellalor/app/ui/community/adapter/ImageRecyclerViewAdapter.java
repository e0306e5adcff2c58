/*
 * Binds local image files from a list of ImageItem into square cells of a three-column grid and
 * passes taps to a listener. Whether a cell shows the mask and the checked icon comes from the
 * shared static SelectorConfig.selectedImages, matched by file path, not from the item itself. The
 * adapter neither changes that set nor refreshes itself on a tap. The listener decides selection,
 * and a cell reflects the change only after it is bound again.
 */
package com.tellalor.app.ui.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tellalor.app.R;
import com.tellalor.app.base.callback.OnImageRecyclerViewInteractionListener;
import com.tellalor.app.ui.community.bean.ImageItem;
import com.tellalor.app.ui.community.widget.SelectorConfig;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * 图片选择器的方格：每格一张图片，已选中的（在 SelectorConfig.selectedImages 中）加遮罩和勾。
 * 点击交给监听者处理选中与否。
 */
public class ImageRecyclerViewAdapter extends RecyclerView.Adapter<ImageRecyclerViewAdapter.ImageViewHolder> {

    /**
     * Cell height is the grid width divided by this value, so it has to match the grid's column
     * count.
     */
    private static final int SPAN_COUNT = 3;

    private List<ImageItem> images;
    private final OnImageRecyclerViewInteractionListener listener;

    public ImageRecyclerViewAdapter(List<ImageItem> images, OnImageRecyclerViewInteractionListener listener) {
        this.images = images;
        this.listener = listener;
    }

    /**
     * Keeps the given list reference, not a copy, and redraws every cell.
     */
    public void setImages(List<ImageItem> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_images_selector, parent, false);
        // Before the RecyclerView is laid out its width is 0, so the screen width is used instead.
        // For example, a width of 1080 gives cells 360 pixels high.
        int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels;
        view.getLayoutParams().height = width / SPAN_COUNT;
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int position) {
        final ImageItem item = images.get(position);
        // The lookup is by path string, so two items with the same path share one selected state.
        boolean selected = SelectorConfig.selectedImages.contains(item.path);
        holder.maskView.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.checkedImage.setImageResource(selected ? R.drawable.ic_image_checked : R.drawable.ic_image_unchecked);
        // Loaded from the local file and cropped to fill the square, with no animation; the
        // loading placeholder shows until the image is ready.
        Glide.with(holder.imageView.getContext())
                .load(new File(item.path))
                .centerCrop()
                .placeholder(R.mipmap.ic_loading)
                .dontAnimate()
                .into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageItemInteraction(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before the images are known.
        return images != null ? images.size() : 0;
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        View maskView;
        ImageView checkedImage;

        ImageViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image_view);
            maskView = view.findViewById(R.id.image_mask);
            checkedImage = (ImageView) view.findViewById(R.id.image_checked);
        }
    }
}
