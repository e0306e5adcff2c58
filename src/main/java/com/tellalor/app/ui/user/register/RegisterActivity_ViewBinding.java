/*
 * Wires the register screen's widgets to fields and click handling on RegisterActivity, and undoes
 * that wiring later. The constructor looks up each view by id in a source view, stores the typed
 * view in the activity's field, and for clickable views keeps a private reference and installs a
 * debouncing listener that forwards to target.onClick. unbind() must run after construction and at
 * most once: it nulls the activity's fields, removes every listener it added and drops its own
 * references.
 */
package com.tellalor.app.ui.user.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalor.app.R;
import com.tellalor.app.widget.CountDownTextView;
import com.tellalor.app.widget.ToggleEnableButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only while bound; unbind() sets it to null, and that null is what makes a
   * second unbind() throw.
   */
  private RegisterActivity target;

  /**
   * These private view fields exist only so unbind() can remove the click listeners; views that
   * get no listener (set_check, v_phoneLine, v_codeLine) have no such field.
   */
  private View viewEditMobile;

  private View viewEditCode;

  private View viewRegist;

  private View viewVoiceCode;

  private View viewSendCode;

  private View viewBack;

  private View viewAgreement;

  private View viewRisk;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Without an explicit source view, the activity's window decor view is searched, so this
    // constructor needs the activity's content to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the quoted text names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.edit_mobile, "field 'mEditMobile' and method 'onClick'");
    // castView checks that the found view is an EditText and throws with the given description if
    // it is not.
    target.mEditMobile = Utils.castView(view, R.id.edit_mobile, "field 'mEditMobile'", EditText.class);
    viewEditMobile = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous accepted click
    // has been released on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to the same onClick(View), so the activity
        // must tell the clicks apart by the view passed in.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_code, "field 'mEditCode' and method 'onClick'");
    target.mEditCode = Utils.castView(view, R.id.edit_code, "field 'mEditCode'", EditText.class);
    viewEditCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.teb_regist, "field 'mRegist' and method 'onClick'");
    target.mRegist = Utils.castView(view, R.id.teb_regist, "field 'mRegist'", ToggleEnableButton.class);
    viewRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVoiceCode, "field 'mtvVoiceCode' and method 'onClick'");
    target.mtvVoiceCode = Utils.castView(view, R.id.tvVoiceCode, "field 'mtvVoiceCode'", TextView.class);
    viewVoiceCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The checkbox is bound as a field only, with no click handler, so it gets no listener and no
    // private view field.
    target.mSetCheck = Utils.findRequiredViewAsType(source, R.id.set_check, "field 'mSetCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.cdcv_sendCode, "field 'mSendCodeView' and method 'onClick'");
    target.mSendCodeView = Utils.castView(view, R.id.cdcv_sendCode, "field 'mSendCodeView'", CountDownTextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These divider lines are kept as plain View, so no type cast is needed.
    target.mPhoneLine = Utils.findRequiredView(source, R.id.v_phoneLine, "field 'mPhoneLine'");
    target.mCodeLine = Utils.findRequiredView(source, R.id.v_codeLine, "field 'mCodeLine'");
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The agreement and risk views get a click handler but no activity field, so only the private
    // view reference keeps them for unbind().
    view = Utils.findRequiredView(source, R.id.set_agreement, "method 'onClick'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_risk, "method 'onClick'");
    viewRisk = view;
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
    RegisterActivity target = this.target;
    // Calling unbind() a second time fails here instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be collected even while the activity object
    // lives on.
    target.mEditMobile = null;
    target.mEditCode = null;
    target.mRegist = null;
    target.mtvVoiceCode = null;
    target.mSetCheck = null;
    target.mSendCodeView = null;
    target.mPhoneLine = null;
    target.mCodeLine = null;
    target.ivBack = null;

    // Each listener captured target, so removing it breaks the link from the view back to the
    // activity.
    viewEditMobile.setOnClickListener(null);
    viewEditMobile = null;
    viewEditCode.setOnClickListener(null);
    viewEditCode = null;
    viewRegist.setOnClickListener(null);
    viewRegist = null;
    viewVoiceCode.setOnClickListener(null);
    viewVoiceCode = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewRisk.setOnClickListener(null);
    viewRisk = null;
  }
}
