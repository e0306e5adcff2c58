/*
 * Connects the activity's two radio buttons and tab group to their layout ids, and clears them
 * again on unbind.
 */
package com.tellalor.app.ui.community.msgdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;
import com.tellalor.app.widget.tab.MyFragmentPagerTabGroup;

public class MsgDetailActivity_ViewBinding implements Unbinder {
    private MsgDetailActivity target;

    @UiThread
    public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
        // With no root given, views are looked up from the window's decor view, which contains the
        // activity's whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgDetailActivity_ViewBinding(MsgDetailActivity target, View source) {
        this.target = target;

        // Each lookup both checks that the view exists and casts it to the field's type, throwing
        // if either check fails.
        target.mAreward = Utils.findRequiredViewAsType(source, R.id.rb_areward, "field 'mAreward'", RadioButton.class);
        target.mFabulous = Utils.findRequiredViewAsType(source, R.id.rb_fabulous, "field 'mFabulous'", RadioButton.class);
        target.mTabGroup = Utils.findRequiredViewAsType(source, R.id.tg_tabGroup, "field 'mTabGroup'", MyFragmentPagerTabGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgDetailActivity target = this.target;
        // A second unbind call throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAreward = null;
        target.mFabulous = null;
        target.mTabGroup = null;
    }
}
