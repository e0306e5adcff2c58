/*
 * Binds TeachingAdapter.ViewHolder's mContent to the text_content TextView and mView to the
 * text_divider view inside source; mView is looked up as a plain View. unbind nulls both fields
 * and throws IllegalStateException on a second call.
 */
package com.tellalor.app.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;

public class TeachingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeachingAdapter.ViewHolder target;

  @UiThread
  public TeachingAdapter$ViewHolder_ViewBinding(TeachingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mContent'", TextView.class);
    target.mView = Utils.findRequiredView(source, R.id.text_divider, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mView = null;
  }
}
