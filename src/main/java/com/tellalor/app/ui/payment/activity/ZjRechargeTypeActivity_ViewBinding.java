/*
 * Connects ZjRechargeTypeActivity's title bar, WebView, progress bar and container to views in its
 * layout, and clears them on unbind. Each lookup throws if its id is missing or the view has
 * another type. unbind nulls the target reference before the fields, so a second call throws
 * IllegalStateException.
 */
package com.tellalor.app.ui.payment.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;
import com.tellalor.app.widget.TitleBar;

public class ZjRechargeTypeActivity_ViewBinding implements Unbinder {
  private ZjRechargeTypeActivity target;

  @UiThread
  public ZjRechargeTypeActivity_ViewBinding(ZjRechargeTypeActivity target) {
    // Uses the window decor view as the search root, so the ids must be in the activity's content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZjRechargeTypeActivity_ViewBinding(ZjRechargeTypeActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgress'", ProgressBar.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZjRechargeTypeActivity target = this.target;
    // Guards against double unbinding: a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mWebview = null;
    target.mProgress = null;
    target.mContainer = null;
  }
}
