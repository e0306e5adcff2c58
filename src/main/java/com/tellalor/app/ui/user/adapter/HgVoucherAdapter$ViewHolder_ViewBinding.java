/*
 * Fills the four text fields of a HgVoucherAdapter.ViewHolder from an inflated item view and
 * clears them again on unbind. The constructor looks each field up by its id, and unbind resets
 * the fields to null after dropping its own reference.
 */
package com.tellalor.app.ui.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;

public class HgVoucherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HgVoucherAdapter.ViewHolder target;

  @UiThread
  public HgVoucherAdapter$ViewHolder_ViewBinding(HgVoucherAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView,
    // and it names the quoted field in the message.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvQuanFrom = Utils.findRequiredViewAsType(source, R.id.tv_quan_from, "field 'tvQuanFrom'", TextView.class);
    target.tvDates = Utils.findRequiredViewAsType(source, R.id.tv_dates, "field 'tvDates'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HgVoucherAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvQuanFrom = null;
    target.tvDates = null;
    target.tvText = null;
  }
}
