/*
 * Attaches the fields of a HistoryUseVouchersAdapter.ViewHolder to the views in an item layout and
 * detaches them on unbind. viewzw is looked up as a plain View and the other three as TextView.
 * unbind nulls its own target first, so it works only once.
 */
package com.tellalor.app.ui.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;

public class HistoryUseVouchersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryUseVouchersAdapter.ViewHolder target;

  @UiThread
  public HistoryUseVouchersAdapter$ViewHolder_ViewBinding(HistoryUseVouchersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.viewzw = Utils.findRequiredView(source, R.id.viewzw, "field 'viewzw'");
    // Field names differ from ids here: tvName is tv_quan_from and tvTiem is tv_dates. A missing
    // id throws with the quoted field name.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_quan_from, "field 'tvName'", TextView.class);
    target.tvTiem = Utils.findRequiredViewAsType(source, R.id.tv_dates, "field 'tvTiem'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryUseVouchersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewzw = null;
    target.tvName = null;
    target.tvTiem = null;
    target.tvMoney = null;
  }
}
