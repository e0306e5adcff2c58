/*
 * Connects the orders screen's title and back button to a MyOrderActivity, and undoes this in
 * unbind. The constructor fills mTvTitle and sets the back button's click listener. unbind clears
 * the field, removes that listener and marks the binding as used.
 */
package com.tellalor.app.ui.user.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalor.app.R;

/**
 * Binds the title and the back button of the orders screen.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private MyOrderActivity target;

    private View viewBack;

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        // With no source view given, the search runs over the whole window through the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the layout has no tv_title.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The back button has no field on the activity; only viewBack keeps it, so its listener
        // can be removed later.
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
        MyOrderActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;

        // Removing the listener stops the button from holding the activity through the anonymous
        // class.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
