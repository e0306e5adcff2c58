/*
 * Connects the five view fields of a ZjExpiredCoupoAdapter.ViewHolder to the views of one row and
 * releases them again. The constructor finds each view by id, taking viewzw as a plain View and
 * checking the rest as TextView. It throws with the field name when a view is absent. unbind works
 * once: it nulls the holder reference and then the fields, and any later call throws.
 */
package com.tellalor.app.ui.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;

public class ZjExpiredCoupoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZjExpiredCoupoAdapter.ViewHolder target;

  @UiThread
  public ZjExpiredCoupoAdapter$ViewHolder_ViewBinding(ZjExpiredCoupoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // viewzw is taken as a plain View, with no type check.
    target.viewzw = Utils.findRequiredView(source, R.id.viewzw, "field 'viewzw'");
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvQuanFrom = Utils.findRequiredViewAsType(source, R.id.tv_quan_from, "field 'tvQuanFrom'", TextView.class);
    target.tvDates = Utils.findRequiredViewAsType(source, R.id.tv_dates, "field 'tvDates'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZjExpiredCoupoAdapter.ViewHolder target = this.target;
    // The held reference is the only record of whether unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewzw = null;
    target.tvMoney = null;
    target.tvQuanFrom = null;
    target.tvDates = null;
    target.tvText = null;
  }
}
