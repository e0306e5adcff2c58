/*
 * Connects TransferRecordActivity's view fields and back-button click to views found inside a
 * source view, and undoes that on unbind. The constructor looks up each required view by id, casts
 * it to the field's type and stores it on the activity. Clicks on the back view are forwarded to
 * onViewClicked. unbind clears the fields and the click listener, and it may run only once.
 */
package com.tellalor.app.ui.user.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalor.app.R;

public class TransferRecordActivity_ViewBinding implements Unbinder {
    private TransferRecordActivity target;

    /**
     * Kept so unbind can detach the click listener after the activity's own field has been
     * cleared.
     */
    private View viewImgBack;

    @UiThread
    public TransferRecordActivity_ViewBinding(TransferRecordActivity target) {
        // With no explicit source, views are looked up from the window's decor view, which holds
        // the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransferRecordActivity_ViewBinding(final TransferRecordActivity target, View source) {
        this.target = target;

        View view;
        // A missing view fails here, and the message names both the field and the method that
        // depend on it.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
        target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
        viewImgBack = view;
        // Clicks pass through a debouncing listener before reaching onViewClicked, so rapid repeat
        // taps are not all delivered.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.text_no_data = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'text_no_data'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransferRecordActivity target = this.target;
        // The first unbind sets target to null, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgBack = null;
        target.mTvTitle = null;
        target.text_no_data = null;
        target.mListView = null;

        // Removing the listener stops the back view from keeping a reference to the activity after
        // unbind.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
