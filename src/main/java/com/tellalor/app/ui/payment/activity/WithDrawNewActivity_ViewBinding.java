/*
 * Connects WithDrawNewActivity's view fields to the views in its layout and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one looks up each id in source. Each lookup uses ButterKnife's
 * findRequiredViewAsType, which throws if an id is missing or the view has another type, so a
 * layout without one of these views fails at bind time. After unbind the activity's view fields
 * are null, and the countdown callbacks guard against that.
 */
package com.tellalor.app.ui.payment.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;
import com.tellalor.app.widget.ToggleEnableButton;

public class WithDrawNewActivity_ViewBinding implements Unbinder {
  private WithDrawNewActivity target;

  @UiThread
  public WithDrawNewActivity_ViewBinding(WithDrawNewActivity target) {
    // Binds against the whole window, so every id must exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawNewActivity_ViewBinding(WithDrawNewActivity target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception message when the lookup fails.
    target.lv_card = Utils.findRequiredViewAsType(source, R.id.lv_card, "field 'lv_card'", ListView.class);
    target.tv_yue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tv_yue'", TextView.class);
    target.withdraw_time = Utils.findRequiredViewAsType(source, R.id.withdraw_time, "field 'withdraw_time'", TextView.class);
    target.tv_addcard = Utils.findRequiredViewAsType(source, R.id.tv_addcard, "field 'tv_addcard'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", ToggleEnableButton.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tv_withdraw_all = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_all, "field 'tv_withdraw_all'", TextView.class);
    target.edit_money = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'edit_money'", EditText.class);
    target.mSmsCode = Utils.findRequiredViewAsType(source, R.id.sms_code, "field 'mSmsCode'", EditText.class);
    target.mTestSendCode = Utils.findRequiredViewAsType(source, R.id.test_sendCode, "field 'mTestSendCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawNewActivity target = this.target;
    // Guards against double unbinding: a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so any later call hits the guard above.
    this.target = null;

    target.lv_card = null;
    target.tv_yue = null;
    target.withdraw_time = null;
    target.tv_addcard = null;
    target.confirm = null;
    target.ivBack = null;
    target.tv_withdraw_all = null;
    target.edit_money = null;
    target.mSmsCode = null;
    target.mTestSendCode = null;
  }
}
