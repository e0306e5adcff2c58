/*
 * Binds LightningFragment's eight annotated fields to views in the inflated layout and clears them
 * again. The constructor looks up each id in source and checks its type. unbind nulls every field
 * and drops the target, so a second call throws.
 */
package com.tellalor.app.ui.trade.quotation.lightning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;
import com.tellalor.app.ui.trade.ckchart.widget.AnimLightningView;

public class LightningFragment_ViewBinding implements Unbinder {

    private LightningFragment target;

    @UiThread
    public LightningFragment_ViewBinding(LightningFragment target, View source) {
        this.target = target;

        // Throws at bind time if the id is missing or the view has another type, so the fragment
        // never sees a half-bound layout.
        target.mLightningView = Utils.findRequiredViewAsType(source, R.id.lightningview, "field 'mLightningView'", AnimLightningView.class);
        target.mRelRefresh = Utils.findRequiredViewAsType(source, R.id.rel_refresh, "field 'mRelRefresh'", RelativeLayout.class);
        target.mInternetDisconnectedLy = Utils.findRequiredViewAsType(source, R.id.rl_internet_disconnection, "field 'mInternetDisconnectedLy'", RelativeLayout.class);
        target.mLoadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mLoadingProgress'", ProgressBar.class);
        target.mNetErrorIv = Utils.findRequiredViewAsType(source, R.id.net_error_iv, "field 'mNetErrorIv'", ImageView.class);
        target.mTvNetError = Utils.findRequiredViewAsType(source, R.id.tv_net_error, "field 'mTvNetError'", TextView.class);
        target.mTextRefresh = Utils.findRequiredViewAsType(source, R.id.text_refresh, "field 'mTextRefresh'", TextView.class);
        // mImgClose is bound like the rest. The fragment still null-checks it because unbind
        // clears it.
        target.mImgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'mImgClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LightningFragment target = this.target;
        // The target doubles as a "still bound" flag: after the first unbind it is null, and a
        // repeat call is rejected.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fields are nulled so the fragment holds no views after teardown. This is why
        // updatePriceView and netError check for null.
        target.mLightningView = null;
        target.mRelRefresh = null;
        target.mInternetDisconnectedLy = null;
        target.mLoadingProgress = null;
        target.mNetErrorIv = null;
        target.mTvNetError = null;
        target.mTextRefresh = null;
        target.mImgClose = null;
    }
}
