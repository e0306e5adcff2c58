/*
 * Shows HomeBannerBean.DataBean items as full-size, center-cropped images in the auto-flinging
 * pager. The base AutoFlingPagerAdapter builds each page with instantiateView and fills it through
 * bindView, which casts the item and passes it to bindItem. Images load through the
 * OnShowPicBannerListener using the item's imageUrl. A tap passes the same item object to the
 * OnClickBannerListener. Both listeners are called without null checks, so they must be set before
 * pages are bound or tapped.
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
import com.tellalor.app.ui.payment.bean.HomeBannerBean;
import com.tellalor.app.widget.banner.AutoFlingPagerAdapter;

public class AutoFlingBannerNewAdapter extends AutoFlingPagerAdapter {
    private Context context;
    private OnClickBannerListener clickListener;
    private OnShowPicBannerListener showPicListener;

    @Override
    public void bindView(Object o, View view, int i) {
        // Items supplied to the base pager must be HomeBannerBean.DataBean, or this cast throws
        // ClassCastException.
        bindItem((HomeBannerBean.DataBean) o, view, i);
    }

    public AutoFlingBannerNewAdapter(Fragment fragment) { this.context = fragment.getContext();  }

    public AutoFlingBannerNewAdapter(Activity context) {  this.context = context; }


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

    public void bindItem(final  HomeBannerBean.DataBean dataBean, View view, int position) {
        ImageView imageView = (ImageView) view;

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(layoutParams);

        showPicListener.showPic(imageView,dataBean.getImageUrl());
        // setOnClickListener replaces any earlier listener, so a view bound again reports only the
        // item it was last bound to.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.itemClick(dataBean);
            }
        });
    }

    @Override
    public String getTitle(int position) {
        // Every page has an empty title.
        return "";
    }

}
