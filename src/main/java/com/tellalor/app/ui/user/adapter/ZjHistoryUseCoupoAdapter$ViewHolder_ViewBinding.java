/*
 * Assigns the four view fields of a ZjHistoryUseCoupoAdapter.ViewHolder from one row view and
 * clears them again. Each id must be present, and every view except viewzw must be a TextView, or
 * the constructor throws with the field name. unbind is allowed once: it nulls the stored holder
 * before the fields, so a repeated call throws.
 */
package com.tellalor.app.ui.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;

public class ZjHistoryUseCoupoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZjHistoryUseCoupoAdapter.ViewHolder target;

  @UiThread
  public ZjHistoryUseCoupoAdapter$ViewHolder_ViewBinding(ZjHistoryUseCoupoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // viewzw is taken as a plain View, with no type check.
    target.viewzw = Utils.findRequiredView(source, R.id.viewzw, "field 'viewzw'");
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvQuanFrom = Utils.findRequiredViewAsType(source, R.id.tv_quan_from, "field 'tvQuanFrom'", TextView.class);
    target.tvDates = Utils.findRequiredViewAsType(source, R.id.tv_dates, "field 'tvDates'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZjHistoryUseCoupoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewzw = null;
    target.tvMoney = null;
    target.tvQuanFrom = null;
    target.tvDates = null;
  }
}
