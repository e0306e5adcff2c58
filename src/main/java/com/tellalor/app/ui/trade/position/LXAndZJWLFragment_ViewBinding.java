/*
 * Finds the required list view in an inflated layout, stores it in the fragment's mListView, and
 * clears it again on unbind.
 */
package com.tellalor.app.ui.trade.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;

public class LXAndZJWLFragment_ViewBinding implements Unbinder {
  private LXAndZJWLFragment target;

  @UiThread
  public LXAndZJWLFragment_ViewBinding(LXAndZJWLFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout has no R.id.listview or it is not a ListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LXAndZJWLFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
