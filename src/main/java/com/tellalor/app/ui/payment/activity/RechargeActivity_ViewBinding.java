/*
 * Butter Knife binding for the recharge picker. It looks up the title bar, time text, flow layout
 * and confirm view under the root, writes them into the activity's fields, and routes taps on
 * confirm to onViewClicked through a debouncing listener. unbind clears these fields and detaches
 * the listener.
 */
package com.tellalor.app.ui.payment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalor.app.R;
import com.tellalor.app.widget.FlowLayout;
import com.tellalor.app.widget.TitleBar;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    private View viewConfirm;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // Binds against the window's decor view when no root is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mRechargeTime = Utils.findRequiredViewAsType(source, R.id.recharge_time, "field 'mRechargeTime'", TextView.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
        // One lookup serves both the mConfirm field and the click binding, so the description
        // names both.
        view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onViewClicked'");
        target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeActivity target = this.target;
        // unbind may run once; a repeat call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mRechargeTime = null;
        target.mFlowLayout = null;
        target.mConfirm = null;

        // Removing the listener releases the reference to the activity that it holds.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
