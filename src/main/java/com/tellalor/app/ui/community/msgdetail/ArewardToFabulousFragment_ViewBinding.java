/*
 * Connects the fragment's three view fields to views in its layout, and clears them again on
 * unbind.
 */
package com.tellalor.app.ui.community.msgdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArewardToFabulousFragment_ViewBinding implements Unbinder {
    private ArewardToFabulousFragment target;

    @UiThread
    public ArewardToFabulousFragment_ViewBinding(ArewardToFabulousFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout, so a layout without these
        // ids fails at bind time.
        target.mEmpty = Utils.findRequiredView(source, R.id.ll_empty, "field 'mEmpty'");
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", SmartRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_listView, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArewardToFabulousFragment target = this.target;
        // Unbinding twice is rejected. Clearing target first makes any later call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old views.
        target.mEmpty = null;
        target.mRefreshView = null;
        target.mListView = null;
    }
}
