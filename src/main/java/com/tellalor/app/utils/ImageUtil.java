/*
 * Each overload hands a URL to Glide with a cross-fade. The two taking a resource id use it as
 * both placeholder and error image. The overload without a Context takes it from the ImageView.
 */
package com.tellalor.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Network images shown through Glide; the placeholder also stands in when the load fails.
 */
public class ImageUtil {

    public static void display(String url, ImageView imageView, int placeholderResId) {
        display(imageView.getContext(), url, imageView, placeholderResId);
    }

    public static void display(Context context, String url, ImageView imageView, int placeholderResId) {
        Glide.with(context).load(url).placeholder(placeholderResId).error(placeholderResId).crossFade().into(imageView);
    }

    public static void display(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).crossFade().into(imageView);
    }
}
