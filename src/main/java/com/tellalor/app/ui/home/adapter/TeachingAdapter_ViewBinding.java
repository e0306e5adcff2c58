/*
 * Binds TeachingAdapter's own mTitle field to the TextView with id title inside source and clears
 * it in unbind, which throws IllegalStateException if called a second time.
 */
package com.tellalor.app.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;

public class TeachingAdapter_ViewBinding implements Unbinder {
  private TeachingAdapter target;

  @UiThread
  public TeachingAdapter_ViewBinding(TeachingAdapter target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
