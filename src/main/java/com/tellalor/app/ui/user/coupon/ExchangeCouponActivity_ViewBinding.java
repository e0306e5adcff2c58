/*
 * Connects the voucher screen's views and clicks to an ExchangeCouponActivity, and undoes this in
 * unbind. The constructor fills the activity's view fields and wires the three tab views and the
 * back button. It keeps its own reference to each clickable view, so that unbind can remove the
 * listeners after it has cleared the activity's fields.
 */
package com.tellalor.app.ui.user.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalor.app.R;

/**
 * Binds the voucher screens' views; the Hg/Lx/Zj subclasses have no binding of their own, so
 * ButterKnife uses this one for them.
 */
public class ExchangeCouponActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ExchangeCouponActivity target;

    /**
     * The clickable views are kept here, apart from the activity's fields, so unbind can still
     * remove their listeners after it has cleared those fields.
     */
    private View viewTabUsable;

    private View viewTabUsed;

    private View viewTabExpired;

    private View viewBack;

    @UiThread
    public ExchangeCouponActivity_ViewBinding(ExchangeCouponActivity target) {
        // With no source view given, the search runs over the whole window through the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExchangeCouponActivity_ViewBinding(final ExchangeCouponActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the layout lacks the id, and the description string names
        // the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Each tab view is both a field and a click target, so it is found once and then cast,
        // rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.tv_tab_usable, "field 'mTvTabUsable' and method 'onTabClicked'");
        target.mTvTabUsable = Utils.castView(view, R.id.tv_tab_usable, "field 'mTvTabUsable'", TextView.class);
        viewTabUsable = view;
        // The debouncing listener drops rapid repeat taps, so one tap reaches onTabClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, because onTabClicked picks the tab by its id.
                target.onTabClicked(p0);
            }
        });
        // Same pattern as the usable tab, for the second tab.
        view = Utils.findRequiredView(source, R.id.tv_tab_used, "field 'mTvTabUsed' and method 'onTabClicked'");
        target.mTvTabUsed = Utils.castView(view, R.id.tv_tab_used, "field 'mTvTabUsed'", TextView.class);
        viewTabUsed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabClicked(p0);
            }
        });
        // Same pattern again for the third tab. It is bound even on screens that hide it.
        view = Utils.findRequiredView(source, R.id.tv_tab_expired, "field 'mTvTabExpired' and method 'onTabClicked'");
        target.mTvTabExpired = Utils.castView(view, R.id.tv_tab_expired, "field 'mTvTabExpired'", TextView.class);
        viewTabExpired = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabClicked(p0);
            }
        });
        target.mLvCoupon = Utils.findRequiredViewAsType(source, R.id.lv_coupon, "field 'mLvCoupon'", ListView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        // The back button has no field on the activity; only its listener is kept, through
        // viewBack.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeCouponActivity target = this.target;
        // A second unbind throws instead of clearing the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a failure part way through still leaves this binding
        // marked as used.
        this.target = null;

        target.mTvTitle = null;
        target.mTvTabUsable = null;
        target.mTvTabUsed = null;
        target.mTvTabExpired = null;
        target.mLvCoupon = null;
        target.mTvEmpty = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // classes.
        viewTabUsable.setOnClickListener(null);
        viewTabUsable = null;
        viewTabUsed.setOnClickListener(null);
        viewTabUsed = null;
        viewTabExpired.setOnClickListener(null);
        viewTabExpired = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
