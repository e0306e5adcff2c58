/*
 * Wires LxWithDrawFragment to its inflated layout. The constructor finds each annotated view,
 * stores it in the fragment's fields, and routes clicks on confirm and withdraw_add_card to the
 * fragment's onClick through debouncing listeners. unbind reverses this once, clearing the fields
 * and listeners; viewConfirm and viewAddCard are kept so that unbind can detach those listeners.
 */
package com.tellalor.app.ui.payment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalor.app.R;

public class LxWithDrawFragment_ViewBinding implements Unbinder {
  private LxWithDrawFragment target;

  private View viewConfirm;

  private View viewAddCard;

  @UiThread
  public LxWithDrawFragment_ViewBinding(final LxWithDrawFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in its message.
    target.mWithdrawTime = Utils.findRequiredViewAsType(source, R.id.withdraw_time, "field 'mWithdrawTime'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mCardList = Utils.findRequiredViewAsType(source, R.id.withdraw_card, "field 'mCardList'", ListView.class);
    target.mLayoutWithdrawStep2 = Utils.findRequiredViewAsType(source, R.id.layout_withdraw_step2, "field 'mLayoutWithdrawStep2'", LinearLayout.class);
    // confirm is both a field and a click target, so it is found once, then cast and stored.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    viewConfirm = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_add_card, "method 'onClick'");
    viewAddCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LxWithDrawFragment target = this.target;
    // target is nulled on the first call, so a second unbind fails fast instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWithdrawTime = null;
    target.mEtMoney = null;
    target.mCardList = null;
    target.mLayoutWithdrawStep2 = null;
    target.mConfirm = null;

    // Listeners are removed from the stored views so they no longer reach the fragment.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewAddCard.setOnClickListener(null);
    viewAddCard = null;
  }
}
