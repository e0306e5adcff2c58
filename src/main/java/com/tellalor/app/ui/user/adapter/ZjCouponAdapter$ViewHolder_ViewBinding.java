/*
 * Fills the five view fields of a ZjCouponAdapter.ViewHolder from a row view and clears them on
 * unbind. viewSeat is looked up as a plain View; the other fields are checked as TextView. unbind
 * can be called once per instance: it drops the holder reference first, so a second call throws.
 */
package com.tellalor.app.ui.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;

public class ZjCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZjCouponAdapter.ViewHolder target;

  @UiThread
  public ZjCouponAdapter$ViewHolder_ViewBinding(ZjCouponAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id throws an exception whose message contains the quoted field description.
    target.viewSeat = Utils.findRequiredView(source, R.id.v_viewSeat, "field 'viewSeat'");
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvQuanFrom = Utils.findRequiredViewAsType(source, R.id.tv_quan_from, "field 'tvQuanFrom'", TextView.class);
    target.tvDates = Utils.findRequiredViewAsType(source, R.id.tv_dates, "field 'tvDates'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZjCouponAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSeat = null;
    target.tvMoney = null;
    target.tvQuanFrom = null;
    target.tvDates = null;
    target.tvText = null;
  }
}
