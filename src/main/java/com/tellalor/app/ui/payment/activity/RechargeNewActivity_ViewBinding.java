/*
 * Binds RechargeNewActivity's gridview, ivBack, withdraw_time and btn_confirm fields to views
 * found by id under a root view, and unbind clears them again. Utils.findRequiredViewAsType throws
 * when a view with that id is missing or is not of the given type, and its description string
 * names the field in that error.
 */
package com.tellalor.app.ui.payment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;

public class RechargeNewActivity_ViewBinding implements Unbinder {
  private RechargeNewActivity target;

  @UiThread
  public RechargeNewActivity_ViewBinding(RechargeNewActivity target) {
    // Without an explicit root, the window decor view is searched, so the activity's content view
    // has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeNewActivity_ViewBinding(RechargeNewActivity target, View source) {
    this.target = target;

    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.withdraw_time = Utils.findRequiredViewAsType(source, R.id.withdraw_time, "field 'withdraw_time'", TextView.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeNewActivity target = this.target;
    // unbind works only once: target is nulled before the fields, so a second call throws instead
    // of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
    target.ivBack = null;
    target.withdraw_time = null;
    target.btn_confirm = null;
  }
}
