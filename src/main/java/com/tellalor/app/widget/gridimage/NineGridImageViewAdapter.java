package com.tellalor.app.widget.gridimage;

import android.content.Context;
import android.widget.ImageView;

/**
 * Tells a {@link NineGridImageView} how to show one picture: onDisplayImage loads the item (an
 * element of the list given to setImagesData) into the cell's ImageView.
 */
public abstract class NineGridImageViewAdapter {

    /**
     * Called once per shown item, in list order, each time setImagesData runs.
     */
    protected abstract void onDisplayImage(Context context, ImageView imageView, Object item);
}
