/*
 * Connects UserAccountInfoActivity's nine view fields and its five click targets, and clears them
 * again. The constructor finds each view by id under the source view and casts it to its field
 * type. The four clickable views that also have fields, and the voucher layout, get a
 * DebouncingOnClickListener that forwards to onViewClicked. Those five views are kept in fields of
 * this class so unbind can remove their listeners. unbind nulls the target's fields, detaches the
 * listeners, and throws if called a second time.
 */
package com.tellalor.app.ui.user.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalor.app.R;

public class UserAccountInfoActivity_ViewBinding implements Unbinder {
  private UserAccountInfoActivity target;

  /**
   * These five views are kept only so unbind can detach their listeners.
   */
  private View imgBackView;
  private View tvServiceView;
  private View rechargeView;
  private View withdrawView;
  private View voucherView;

  @UiThread
  public UserAccountInfoActivity_ViewBinding(UserAccountInfoActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAccountInfoActivity_ViewBinding(final UserAccountInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and appears in the exception when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with an exception naming the
    // field if it has another type.
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks that arrive before it
    // re-enables, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The transfer record text is both a field and a click target, bound the same way as the back
    // image.
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'mTvService' and method 'onViewClicked'");
    target.mTvService = Utils.castView(view, R.id.tv_service, "field 'mTvService'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four text views display values only, so they get a field lookup with no listener.
    target.mTextMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'mTextMoney'", TextView.class);
    target.mTextTotalMoney = Utils.findRequiredViewAsType(source, R.id.text_total_money, "field 'mTextTotalMoney'", TextView.class);
    target.mTextScore = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'mTextScore'", TextView.class);
    target.mTextVoucherNum = Utils.findRequiredViewAsType(source, R.id.text_voucher_num, "field 'mTextVoucherNum'", TextView.class);
    // Recharge and withdraw follow the same pattern: look up, cast, keep the view, attach the
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.button_recharge, "field 'mButtonRecharge' and method 'onViewClicked'");
    target.mButtonRecharge = Utils.castView(view, R.id.button_recharge, "field 'mButtonRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_withdraw, "field 'mButtonWithdraw' and method 'onViewClicked'");
    target.mButtonWithdraw = Utils.castView(view, R.id.button_withdraw, "field 'mButtonWithdraw'", TextView.class);
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The voucher layout has no field in the activity, so only its click is bound and the
    // description names the method alone.
    view = Utils.findRequiredView(source, R.id.layout_voucher, "method 'onViewClicked'");
    voucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAccountInfoActivity target = this.target;
    // target is read into a local and cleared first, so a second unbind throws here before
    // touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field on the activity so it no longer holds those views.
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvService = null;
    target.mTextMoney = null;
    target.mTextTotalMoney = null;
    target.mTextScore = null;
    target.mTextVoucherNum = null;
    target.mButtonRecharge = null;
    target.mButtonWithdraw = null;

    // Each listener is removed before its view reference is dropped; the listeners hold the
    // activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    voucherView.setOnClickListener(null);
    voucherView = null;
  }
}
