/*
 * Assigns views from a MainActivity's layout to its fields and later clears them. One constructor
 * searches the window's decor view, the other any given root view, and each field is looked up by
 * resource id. unbind nulls the fields and the stored target, so each binding can be unbound only
 * once.
 */
package com.tellalor.app.ui.navigation;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;
import com.tellalor.app.library.widget.tabs.AlphaTabView;
import com.tellalor.app.widget.ToggleEnableButton;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // The decor view is the window's root, so lookups reach all content set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view can't be cast; the quoted field name appears in
        // that error message.
        target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", AlphaTabView.class);
        target.line_redpoint = Utils.findRequiredViewAsType(source, R.id.line_redpoint, "field 'line_redpoint'", LinearLayout.class);
        target.tabPrice = Utils.findRequiredViewAsType(source, R.id.tab_price, "field 'tabPrice'", AlphaTabView.class);
        target.tabTrade = Utils.findRequiredViewAsType(source, R.id.tab_trade, "field 'tabTrade'", AlphaTabView.class);
        target.tabMine = Utils.findRequiredViewAsType(source, R.id.tab_mine, "field 'tabMine'", AlphaTabView.class);
        target.mainActivityDialog = Utils.findRequiredViewAsType(source, R.id.main_activity_dialog, "field 'mainActivityDialog'", RelativeLayout.class);
        target.mLL = Utils.findRequiredViewAsType(source, R.id.ll_float_coupon_tips_view, "field 'mLL'", LinearLayout.class);
        // Not cast, so mImageClose must be declared with a type that accepts a plain View.
        target.mImageClose = Utils.findRequiredView(source, R.id.image_close, "field 'mImageClose'");
        target.floatCouponTipsView = Utils.findRequiredViewAsType(source, R.id.float_coupon_tips_view, "field 'floatCouponTipsView'", ToggleEnableButton.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind call reaches this throw, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabHome = null;
        target.line_redpoint = null;
        target.tabPrice = null;
        target.tabTrade = null;
        target.tabMine = null;
        target.mainActivityDialog = null;
        target.mLL = null;
        target.mImageClose = null;
        target.floatCouponTipsView = null;
        target.container = null;
    }
}
