/*
 * Callback interface handing an ImageView and a URL string to showPic.
 */
package com.tellalor.app.base.callback;

import android.widget.ImageView;

public interface OnShowPicBannerListener {
    void showPic(ImageView imageView, String url);
}
