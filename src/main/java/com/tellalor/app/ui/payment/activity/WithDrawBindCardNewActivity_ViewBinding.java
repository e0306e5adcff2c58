/*
 * Binds WithDrawBindCardNewActivity's linenew_withdraw container and ivBack button to the views
 * with those ids under a root; unbind nulls both fields. Binding fails if either id is missing or
 * the view has the wrong type.
 */
package com.tellalor.app.ui.payment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;

public class WithDrawBindCardNewActivity_ViewBinding implements Unbinder {
  private WithDrawBindCardNewActivity target;

  @UiThread
  public WithDrawBindCardNewActivity_ViewBinding(WithDrawBindCardNewActivity target) {
    // Defaults the search root to the window decor view, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawBindCardNewActivity_ViewBinding(WithDrawBindCardNewActivity target, View source) {
    this.target = target;

    target.linenew_withdraw = Utils.findRequiredViewAsType(source, R.id.linenew_withdraw, "field 'linenew_withdraw'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawBindCardNewActivity target = this.target;
    // Nulling target before the fields makes unbind one-shot, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linenew_withdraw = null;
    target.ivBack = null;
  }
}
