/*
 * Wires the four fields of BankCardAdapter.ViewHolder to views found by id in the row, and clears
 * them again in unbind. Utils.findRequiredViewAsType throws when a view with that id is missing or
 * has another type, and names the field in its message.
 */
package com.tellalor.app.ui.payment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;

public class BankCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BankCardAdapter.ViewHolder target;

  @UiThread
  public BankCardAdapter$ViewHolder_ViewBinding(BankCardAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mCardInfo = Utils.findRequiredViewAsType(source, R.id.card_info, "field 'mCardInfo'", TextView.class);
    target.mBankLogo = Utils.findRequiredViewAsType(source, R.id.bank_logo, "field 'mBankLogo'", ImageView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.card_checkbox, "field 'mCheckBox'", CheckBox.class);
    target.mItem = Utils.findRequiredViewAsType(source, R.id.item_bank, "field 'mItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once. The target is nulled here, so a second call throws
    // IllegalStateException.
    BankCardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardInfo = null;
    target.mBankLogo = null;
    target.mCheckBox = null;
    target.mItem = null;
  }
}
