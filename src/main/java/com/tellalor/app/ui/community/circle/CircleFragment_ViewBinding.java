package com.tellalor.app.ui.community.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the four views by id; any missing id fails when the fragment view is built.
 */
public class CircleFragment_ViewBinding implements Unbinder {
    private CircleFragment fragment;

    @UiThread
    public CircleFragment_ViewBinding(CircleFragment fragment, View source) {
        this.fragment = fragment;

        fragment.mListView = Utils.findRequiredViewAsType(source, R.id.lv_listView, "field 'mListView'", ListView.class);
        fragment.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", SmartRefreshLayout.class);
        fragment.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_circlenomsg, "field 'mEmptyView'", LinearLayout.class);
        fragment.mPublish = Utils.findRequiredViewAsType(source, R.id.iv_publish, "field 'mPublish'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CircleFragment target = fragment;
        // A second unbind throws instead of quietly clearing again, because the fragment reference
        // is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        fragment = null;

        // Fields are nulled so the fragment holds no views after unbind; touching them later gives
        // a NullPointerException.
        target.mListView = null;
        target.mRefreshView = null;
        target.mEmptyView = null;

        target.mPublish = null;
    }
}
