/*
 * Looks up R.id.ll_news_column in the source view and stores it in the fragment's mLinearLayout,
 * failing if the view is missing or of the wrong type. unbind clears that field.
 */
package com.tellalor.app.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;

public class NewsColumnFragment_ViewBinding implements Unbinder {
  private NewsColumnFragment target;

  @UiThread
  public NewsColumnFragment_ViewBinding(NewsColumnFragment target, View source) {
    this.target = target;

    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_news_column, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsColumnFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
  }
}
