/*
 * Connects UserCenterFragment to its inflated layout. The constructor looks up each view by id
 * under source, writes typed references into the fragment's fields, and gives the clickable views
 * a DebouncingOnClickListener that forwards to target.onClick. Each clickable view is also kept in
 * a field here so unbind can detach its listener. unbind nulls the fragment's view fields, removes
 * those listeners and clears target, so it can succeed once per binding; a second call throws
 * IllegalStateException.
 */
package com.tellalor.app.ui.user.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalor.app.R;
import com.tellalor.app.widget.CircleImageView;

public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as already
   * released.
   */
  private UserCenterFragment target;

  /**
   * Views with click listeners are held here only so unbind can call setOnClickListener(null) on
   * them; views bound only as fields are not stored.
   */
  private View minePortraitView;

  private View relMsgView;

  private View relSwjgView;

  private View userContactView;

  private View layoutAttensView;

  private View layoutFansView;

  private View layoutFtView;

  private View userSettingView;

  private View layoutPersonalView;

  private View relHtscView;

  private View relAboutUsView;

  private View relOrderView;

  private View relUpdateView;

  private View relHelpCenterView;

  private View layoutAccountInfoView;

  private View buttonRechargeView;

  private View layoutVoucherView;

  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    View view;
    // mine_portrait is both a field and a click source: the view is found once, cast to
    // CircleImageView for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.mine_portrait, "field 'mPortrait' and method 'onClick'");
    target.mPortrait = Utils.castView(view, R.id.mine_portrait, "field 'mPortrait'", CircleImageView.class);
    minePortraitView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself on
    // a posted runnable, then hands the view to the fragment's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_msg, "field 'rel_msg' and method 'onClick'");
    target.rel_msg = Utils.castView(view, R.id.rel_msg, "field 'rel_msg'", RelativeLayout.class);
    relMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling use findRequiredViewAsType, which combines the lookup and the
    // type check and keeps no extra reference here.
    target.rel_redp = Utils.findRequiredViewAsType(source, R.id.rel_redp, "field 'rel_redp'", RelativeLayout.class);
    target.tv_redp = Utils.findRequiredViewAsType(source, R.id.tv_redp, "field 'tv_redp'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", TextView.class);
    target.tvAttens = Utils.findRequiredViewAsType(source, R.id.tv_attens, "field 'tvAttens'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvFts = Utils.findRequiredViewAsType(source, R.id.tv_fts, "field 'tvFts'", TextView.class);
    // The container that addBourseRows inflates its rows into.
    target.mLayoutBourses = Utils.findRequiredViewAsType(source, R.id.layout_bourses, "field 'mLayoutBourses'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_swjg, "field 'mLayoutSwjg' and method 'onClick'");
    target.mLayoutSwjg = Utils.castView(view, R.id.rel_swjg, "field 'mLayoutSwjg'", RelativeLayout.class);
    relSwjgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The parting lines are bound as plain View, so no cast is needed.
    target.mPartingLine1 = Utils.findRequiredView(source, R.id.v_partingLine1, "field 'mPartingLine1'");
    target.mPartingLine2 = Utils.findRequiredView(source, R.id.v_partingLine2, "field 'mPartingLine2'");
    target.mTextTotalMoney = Utils.findRequiredViewAsType(source, R.id.text_total_money, "field 'mTextTotalMoney'", TextView.class);
    target.mTextMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'mTextMoney'", TextView.class);
    target.mTextScore = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'mTextScore'", TextView.class);
    target.mTextVoucherNum = Utils.findRequiredViewAsType(source, R.id.text_voucher_num, "field 'mTextVoucherNum'", TextView.class);
    target.text_version = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'text_version'", TextView.class);
    // From here on the ids are click sources only. The fragment has no field for them, so only the
    // listener is attached and the view is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.user_contact, "method 'onClick'");
    userContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three rows lead to the attention-list, fans-list and person-detail branches of
    // onClick.
    view = Utils.findRequiredView(source, R.id.layout_attens, "method 'onClick'");
    layoutAttensView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fans, "method 'onClick'");
    layoutFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ft, "method 'onClick'");
    layoutFtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting, "method 'onClick'");
    userSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_personal, "method 'onClick'");
    layoutPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_htsc, "method 'onClick'");
    relHtscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_about_us, "method 'onClick'");
    relAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_order, "method 'onClick'");
    relOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_update, "method 'onClick'");
    relUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_help_center, "method 'onClick'");
    relHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A click here makes onClick forward the stored account entity and the displayed voucher
    // count.
    view = Utils.findRequiredView(source, R.id.layout_account_info, "method 'onClick'");
    layoutAccountInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_recharge, "method 'onClick'");
    buttonRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_voucher, "method 'onClick'");
    layoutVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared, so the assignments below still
    // reach the fragment while a repeated unbind sees null and throws.
    UserCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the released view hierarchy, so code
    // that touches them afterwards gets null.
    target.mPortrait = null;
    target.rel_msg = null;
    target.rel_redp = null;
    target.tv_redp = null;
    target.mUserName = null;
    target.mUserPhone = null;
    target.tvAttens = null;
    target.tvFans = null;
    target.tvFts = null;
    target.mLayoutBourses = null;
    target.mLayoutSwjg = null;
    target.mPartingLine1 = null;
    target.mPartingLine2 = null;
    target.mTextTotalMoney = null;
    target.mTextMoney = null;
    target.mTextScore = null;
    target.mTextVoucherNum = null;
    target.text_version = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    minePortraitView.setOnClickListener(null);
    minePortraitView = null;
    relMsgView.setOnClickListener(null);
    relMsgView = null;
    relSwjgView.setOnClickListener(null);
    relSwjgView = null;
    userContactView.setOnClickListener(null);
    userContactView = null;
    layoutAttensView.setOnClickListener(null);
    layoutAttensView = null;
    layoutFansView.setOnClickListener(null);
    layoutFansView = null;
    layoutFtView.setOnClickListener(null);
    layoutFtView = null;
    userSettingView.setOnClickListener(null);
    userSettingView = null;
    layoutPersonalView.setOnClickListener(null);
    layoutPersonalView = null;
    relHtscView.setOnClickListener(null);
    relHtscView = null;
    relAboutUsView.setOnClickListener(null);
    relAboutUsView = null;
    relOrderView.setOnClickListener(null);
    relOrderView = null;
    relUpdateView.setOnClickListener(null);
    relUpdateView = null;
    relHelpCenterView.setOnClickListener(null);
    relHelpCenterView = null;
    layoutAccountInfoView.setOnClickListener(null);
    layoutAccountInfoView = null;
    buttonRechargeView.setOnClickListener(null);
    buttonRechargeView = null;
    layoutVoucherView.setOnClickListener(null);
    layoutVoucherView = null;
  }
}
