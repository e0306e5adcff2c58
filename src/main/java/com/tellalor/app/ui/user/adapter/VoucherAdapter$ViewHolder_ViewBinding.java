/*
 * Connects the subviews of one VoucherAdapter.ViewHolder to a row view and releases them again.
 * The constructor looks up five views by id and stores them in the holder's fields;
 * ButterKnife.bind in the holder reaches this class. unbind may run only once: it drops the holder
 * and nulls its fields, and a second call throws.
 */
package com.tellalor.app.ui.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;

public class VoucherAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the bindings as cleared.
   */
  private VoucherAdapter.ViewHolder target;

  @UiThread
  public VoucherAdapter$ViewHolder_ViewBinding(VoucherAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the row or
    // belongs to a view of another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDates = Utils.findRequiredViewAsType(source, R.id.tv_dates, "field 'tvDates'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.quan_back = Utils.findRequiredViewAsType(source, R.id.quan_back, "field 'quan_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMoney = null;
    target.tvDates = null;
    target.tvText = null;
    target.quan_back = null;
  }
}
