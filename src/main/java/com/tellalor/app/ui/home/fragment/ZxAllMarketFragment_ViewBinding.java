/*
 * Looks up R.id.frame_lv in the source view and stores it in the fragment's frameLayout, failing
 * if the view is missing or of the wrong type. unbind clears that field.
 */
package com.tellalor.app.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;

public class ZxAllMarketFragment_ViewBinding implements Unbinder {
  private ZxAllMarketFragment target;

  @UiThread
  public ZxAllMarketFragment_ViewBinding(ZxAllMarketFragment target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_lv, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZxAllMarketFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
