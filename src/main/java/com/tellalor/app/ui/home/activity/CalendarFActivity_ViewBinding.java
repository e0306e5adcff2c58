/*
 * Connects CalendarFActivity's three view fields to views found by id in a source view, and clears
 * them on unbind. The one-argument constructor uses the window's decor view as the source.
 * findRequiredViewAsType fails if an id is missing or the view has another type.
 */
package com.tellalor.app.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CalendarFActivity_ViewBinding implements Unbinder {

    private CalendarFActivity target;

    @UiThread
    public CalendarFActivity_ViewBinding(CalendarFActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CalendarFActivity_ViewBinding(CalendarFActivity target, View source) {
        this.target = target;
        target.lvListView = Utils.findRequiredViewAsType(source, R.id.lv_listView, "field 'lvListView'", ListView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.srflRefresh = Utils.findRequiredViewAsType(source, R.id.srfl_refresh, "field 'srflRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is nulled.
        // Because of that null, a second unbind throws IllegalStateException.
        CalendarFActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvListView = null;
        target.ivBack = null;
        target.srflRefresh = null;
    }
}
