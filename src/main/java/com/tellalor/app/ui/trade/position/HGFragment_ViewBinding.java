/*
 * Binds and releases the fragment's list view: the constructor finds R.id.listview in the given
 * view and assigns it to mListView, and unbind clears that field once; a second call throws
 * IllegalStateException.
 */
package com.tellalor.app.ui.trade.position;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;

public class HGFragment_ViewBinding implements Unbinder {
  private HGFragment target;

  @UiThread
  public HGFragment_ViewBinding(HGFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HGFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
