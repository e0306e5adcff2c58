/*
 * Binds TeachingAdapter.TitleViewHolder's mTitle to the TextView with id title inside source, and
 * clears it in unbind. unbind works once and throws IllegalStateException if the bindings were
 * already cleared.
 */
package com.tellalor.app.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;

public class TeachingAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private TeachingAdapter.TitleViewHolder target;

  @UiThread
  public TeachingAdapter$TitleViewHolder_ViewBinding(TeachingAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
