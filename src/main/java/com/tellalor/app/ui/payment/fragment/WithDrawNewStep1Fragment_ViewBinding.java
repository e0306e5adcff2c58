/*
 * Wires WithDrawNewStep1Fragment to its layout. The constructor finds fourteen views, stores them
 * in the fragment's fields, and routes clicks on tv_region, bind and test_sendCode to the
 * fragment's onClick through debouncing listeners. The underline views are looked up as plain View
 * with no cast, while the others are checked against their field types. unbind can be called once;
 * it nulls every field and removes the three click listeners kept in viewRegion, viewBind and
 * viewSendCode.
 */
package com.tellalor.app.ui.payment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalor.app.R;
import com.tellalor.app.widget.ToggleEnableButton;

public class WithDrawNewStep1Fragment_ViewBinding implements Unbinder {
  private WithDrawNewStep1Fragment target;

  private View viewRegion;

  private View viewBind;

  private View viewSendCode;

  @UiThread
  public WithDrawNewStep1Fragment_ViewBinding(final WithDrawNewStep1Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mWithdrawTime = Utils.findRequiredViewAsType(source, R.id.withdraw_time, "field 'mWithdrawTime'", TextView.class);
    target.mBindCardNum = Utils.findRequiredViewAsType(source, R.id.bind_card_num, "field 'mBindCardNum'", EditText.class);
    target.bind_card_name = Utils.findRequiredViewAsType(source, R.id.bind_card_name, "field 'bind_card_name'", EditText.class);
    target.mCardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'mCardName'", EditText.class);
    // tv_region is both a field and a click target, so it is found once, cast, and kept in
    // viewRegion for unbind.
    view = Utils.findRequiredView(source, R.id.tv_region, "field 'mTvRegion' and method 'onClick'");
    target.mTvRegion = Utils.castView(view, R.id.tv_region, "field 'mTvRegion'", EditText.class);
    viewRegion = view;
    // Debouncing drops clicks that arrive before the main thread has handled the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtBranch = Utils.findRequiredViewAsType(source, R.id.et_bank_branch, "field 'mEtBranch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind, "field 'mBind' and method 'onClick'");
    // Cast to the app's ToggleEnableButton; if the view under this id has another type, castView
    // throws.
    target.mBind = Utils.castView(view, R.id.bind, "field 'mBind'", ToggleEnableButton.class);
    viewBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The underlines only need View methods, so findRequiredView without a type is enough.
    target.mLineCardNum = Utils.findRequiredView(source, R.id.line_card_num, "field 'mLineCardNum'");
    target.mLineName = Utils.findRequiredView(source, R.id.line_name, "field 'mLineName'");
    target.mLineBankBranch = Utils.findRequiredView(source, R.id.line_bank_branch, "field 'mLineBankBranch'");
    target.mLineRegion = Utils.findRequiredView(source, R.id.line_region, "field 'mLineRegion'");
    target.line_card_name = Utils.findRequiredView(source, R.id.line_card_name, "field 'line_card_name'");
    // test_sendCode follows the same pattern as tv_region and bind: one lookup serves the field,
    // the click listener and viewSendCode.
    view = Utils.findRequiredView(source, R.id.test_sendCode, "field 'mTestSendCode' and method 'onClick'");
    target.mTestSendCode = Utils.castView(view, R.id.test_sendCode, "field 'mTestSendCode'", TextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSmsCode = Utils.findRequiredViewAsType(source, R.id.sms_code, "field 'mSmsCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawNewStep1Fragment target = this.target;
    // target is cleared on the first call, so a repeated call throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment's countdown callbacks find mTestSendCode null and
    // skip their updates.
    target.mWithdrawTime = null;
    target.mBindCardNum = null;
    target.bind_card_name = null;
    target.mCardName = null;
    target.mTvRegion = null;
    target.mEtBranch = null;
    target.mBind = null;
    target.mLineCardNum = null;
    target.mLineName = null;
    target.mLineBankBranch = null;
    target.mLineRegion = null;
    target.line_card_name = null;
    target.mTestSendCode = null;
    target.mSmsCode = null;

    // Listeners are removed from the stored views so they no longer reach the fragment.
    viewRegion.setOnClickListener(null);
    viewRegion = null;
    viewBind.setOnClickListener(null);
    viewBind = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
  }
}
