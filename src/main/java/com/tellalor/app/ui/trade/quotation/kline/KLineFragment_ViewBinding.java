/*
 * Binds KLineFragment's annotated fields to views in the inflated layout and clears them again.
 * The constructor assigns all five fields from source by id. unbind nulls them and drops the
 * target, so it may run only once per binding.
 */
package com.tellalor.app.ui.trade.quotation.kline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;
import com.tellalor.app.ui.trade.ckchart.widget.KChartView;

public class KLineFragment_ViewBinding implements Unbinder {

    private KLineFragment target;

    @UiThread
    public KLineFragment_ViewBinding(KLineFragment target, View source) {
        this.target = target;

        // Fails at bind time if the id is missing from the layout or the view is not of the
        // requested type, rather than leaving a null field.
        target.mLoadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mLoadingProgress'", ProgressBar.class);
        target.mProfKChartView = Utils.findRequiredViewAsType(source, R.id.ly_professional_kline, "field 'mProfKChartView'", KChartView.class);
        target.mInternetDisconnectedLy = Utils.findRequiredViewAsType(source, R.id.rl_internet_disconnection, "field 'mInternetDisconnectedLy'", RelativeLayout.class);
        target.mNetError = Utils.findRequiredViewAsType(source, R.id.tv_net_error, "field 'mNetError'", TextView.class);
        // mRefresh is a plain View, so no type check is needed.
        target.mRefresh = Utils.findRequiredView(source, R.id.rel_refresh, "field 'mRefresh'");
    }

    @Override
    @CallSuper
    public void unbind() {
        KLineFragment target = this.target;
        // A second unbind finds target already null and throws, which reports a double release.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Drops the reference before clearing the fields so the binding no longer holds the
        // fragment.
        this.target = null;

        target.mLoadingProgress = null;
        target.mProfKChartView = null;
        target.mInternetDisconnectedLy = null;
        target.mNetError = null;
        target.mRefresh = null;
    }
}
