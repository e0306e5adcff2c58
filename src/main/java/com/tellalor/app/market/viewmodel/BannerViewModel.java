/*
 * Runs an auto-scrolling image banner with a progress bar. bindView finds the views, fills the bar
 * and attaches the adapter. The framework later fetches slides through a BannerModel and passes
 * them to bindData, which loads them into the adapter and starts scrolling. Loading of slide
 * images is gated by picEnabled, which starts false, so images stay unloaded until
 * setPicEnabled(true) is called.
 */
package com.tellalor.app.market.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tellalor.app.R;
import com.tellalor.app.base.callback.OnClickBannerListener;
import com.tellalor.app.base.callback.OnShowPicBannerListener;
import com.tellalor.app.base2.BaseRequest;
import com.tellalor.app.base2.BaseViewModel;
import com.tellalor.app.bus.Bus;
import com.tellalor.app.cache.BannerModel;
import com.tellalor.app.ui.home.adapter.AutoFlingBannerAdapter;
import com.tellalor.app.ui.home.bean.Slide;
import com.tellalor.app.ui.payment.bean.HomeBannerBean;
import com.tellalor.app.utils.ImageUtil;
import com.tellalor.app.widget.TitleProgressBar;
import com.tellalor.app.widget.banner.Banner;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class BannerViewModel extends BaseViewModel<BaseRequest, List<Slide.DataBeanX.DataBean>, Object, Object, Object> {
    public static final int BANNER_TYPE = 102;

    /**
     * A source-only marker with no values; getLayoutId returns the same layout whatever type it is
     * given.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BannerType {
    }

    public static final String BANNER_TAG = "BANNER";
    private AutoFlingBannerAdapter adapter;

    /**
     * Public so callers can reach the banner directly; it is null until bindView runs.
     */
    public Banner banner;

    private TitleProgressBar progressBar;

    @Override
    public BaseRequest obtainRequest(Context context, int layoutResId, Object data) {
        return new BannerModel(context);
    }

    public BannerViewModel(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public int getLayoutId(@BannerType int type) {
        return R.layout.view_modle_banner;
    }

    @Override
    public String getKey() {
        return BANNER_TAG;
    }

    @Override
    public void bindData(List<Slide.DataBeanX.DataBean> bannerList, Object data) {
        // A null list leaves the banner as it was, not cleared.
        if (bannerList != null) {
            // Removes the view's background once real slides are present.
            banner.setBackground(null);
            adapter.setData(bannerList);
            //设置指示器
            banner.changeIndicatorStyle(bannerList.size(), 35, 0);
            banner.start();
        }
    }

    @Override
    public void bindView(View view) {
        banner = view.findViewById(R.id.banner);
        progressBar = (TitleProgressBar) view.findViewById(R.id.tpb_progress);
        // Max and progress are both 100, so the bar starts full.
        progressBar.setMax(100);
        progressBar.setProgress(100);
        banner.setRule(Banner.Rule.RIGHT);
        // Must come after the banner lookup above, because initAdapter attaches the adapter to
        // banner.
        initAdapter();
    }

    public void startProgress() {
        progressBar.startAnimation();
    }

    public void stopProgress() {
        progressBar.stopAnimation();
    }

    private void initAdapter() {
        adapter = new AutoFlingBannerAdapter(activity);
        adapter.setOnShowPicBannerListener(new OnShowPicBannerListener() {
            @Override
            public void showPic(ImageView imageView, String path) {
                // When picEnabled is false the ImageView is left untouched; when it is true,
                // other_empty is passed as the fallback image.
                if (picEnabled) {
                    ImageUtil.display(context, path, imageView, R.mipmap.other_empty);
                }
            }
        });

        adapter.setOnClickBannerListener(new OnClickBannerListener() {
            @Override
            public void itemClick(HomeBannerBean.DataBean itemData) {
                // Tapping a slide opens that slide's column URL through Bus; the adapter passes it
                // in the imageUrl field.
                Bus.callURL(activity, itemData.getImageUrl());
            }
        });
        banner.setAdapter(adapter);
    }

    @Override
    public void onStatusChanged(BaseViewModel model, String key, Object extra) {

    }

    /**
     * Read each time a slide is shown, so a change affects only slides shown after it.
     */
    private boolean picEnabled;

    public void setPicEnabled(boolean picEnabled) {
        this.picEnabled = picEnabled;
    }
}
