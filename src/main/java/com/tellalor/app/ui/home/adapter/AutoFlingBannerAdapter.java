/*
 * Shows banner slides as full-size, center-cropped images inside the auto-flinging pager and
 * reports taps on them. The base AutoFlingPagerAdapter creates each page through instantiateView
 * and fills it through bindView, which casts the item and hands it to bindItem. Image loading and
 * click handling go to two listeners that the host sets through the setters. Both must be set
 * before the first page is bound or tapped, because they are called without null checks.
 */
package com.tellalor.app.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tellalor.app.base.callback.OnClickBannerListener;
import com.tellalor.app.base.callback.OnShowPicBannerListener;
import com.tellalor.app.ui.home.bean.Slide;
import com.tellalor.app.ui.payment.bean.HomeBannerBean;
import com.tellalor.app.widget.banner.AutoFlingPagerAdapter;

public class AutoFlingBannerAdapter extends AutoFlingPagerAdapter {
    private Context context;
    private OnClickBannerListener clickListener;
    private OnShowPicBannerListener showPicListener;

    /**
     * Items given to the base pager must be Slide.DataBeanX.DataBean, or this cast throws
     * ClassCastException.
     */
    @Override
    public void bindView(Object o, View view, int i) {
        bindItem((Slide.DataBeanX.DataBean) o, view, i);
    }

    public AutoFlingBannerAdapter(Fragment fragment) { this.context = fragment.getContext();  }

    public AutoFlingBannerAdapter(Activity context) {  this.context = context; }


    public void setOnClickBannerListener(OnClickBannerListener onClickBannerListener){
        clickListener = onClickBannerListener;
    }

    public void setOnShowPicBannerListener(OnShowPicBannerListener onShowPicBannerListener){
        showPicListener = onShowPicBannerListener;
    }

    @Override
    public View instantiateView(Context context) {
        ImageView imageView = new ImageView(context);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(layoutParams);

        return imageView;
    }

    /**
     * Layout settings are applied again here, as in instantiateView, so any ImageView passed in
     * fills the page and crops to it.
     */
    public void bindItem(final Slide.DataBeanX.DataBean dataBean, View view, int position) {
        ImageView imageView = (ImageView) view;

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(layoutParams);

        showPicListener.showPic(imageView,dataBean.getPic());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A slide tap is reported as a HomeBannerBean.DataBean whose imageUrl holds the
                // slide's column URL. This lets the same OnClickBannerListener type serve both
                // banner adapters.
                HomeBannerBean.DataBean data = new HomeBannerBean.DataBean();
                data.setImageUrl(dataBean.getColumnUrl());
                clickListener.itemClick(data);
            }
        });
    }

    @Override
    public String getTitle(int position) {
        // Every page has an empty title.
        return "";
    }

}
