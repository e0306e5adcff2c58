/*
 * Looks up R.id.news_flash in the source view and stores it in the fragment's linearLayout,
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

public class NewsFlashFragment_ViewBinding implements Unbinder {
  private NewsFlashFragment target;

  @UiThread
  public NewsFlashFragment_ViewBinding(NewsFlashFragment target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.news_flash, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFlashFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
  }
}
