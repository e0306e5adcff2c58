/*
 * Connects AssetActivity's fields to views in its layout and routes clicks on four of them to its
 * handler methods. The constructor looks each view up by id in the source view and fails when a
 * required view is missing or of the wrong type. It keeps the four clickable views so unbind can
 * detach their listeners. unbind nulls the activity's fields and those listeners, and may run only
 * once.
 */
package com.tellalor.app.ui.user.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalor.app.R;
import com.tellalor.app.widget.TitleBar;

public class AssetActivity_ViewBinding implements Unbinder {
  private AssetActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View viewAssetDetail;
  private View viewCoupon;
  private View viewPay;
  private View viewWithdraw;

  @UiThread
  public AssetActivity_ViewBinding(AssetActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetActivity_ViewBinding(final AssetActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the source or the view has another type; the
    // quoted text names the field in that error.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mTvBourseName = Utils.findRequiredViewAsType(source, R.id.tv_bourse_name, "field 'mTvBourseName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_asset_detail, "field 'mTvAssetDetail' and method 'onMTvAssetDetailClicked'");
    target.mTvAssetDetail = Utils.castView(view, R.id.tv_asset_detail, "field 'mTvAssetDetail'", TextView.class);
    viewAssetDetail = view;
    // DebouncingOnClickListener ignores a click that follows too soon after a handled one, so a
    // double tap does not start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvAssetDetailClicked();
      }
    });
    target.mTextAssets = Utils.findRequiredViewAsType(source, R.id.text_assets, "field 'mTextAssets'", TextView.class);
    target.mTvAssets = Utils.findRequiredViewAsType(source, R.id.tv_assets, "field 'mTvAssets'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'mTvCoupon' and method 'onMTvCouponClicked'");
    target.mTvCoupon = Utils.castView(view, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvCouponClicked();
      }
    });
    target.mTvRise = Utils.findRequiredViewAsType(source, R.id.tv_rise, "field 'mTvRise'", TextView.class);
    target.mTvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'mTvCost'", TextView.class);
    target.mTvFund = Utils.findRequiredViewAsType(source, R.id.tv_fund, "field 'mTvFund'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onMBtnPayClicked'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMBtnPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'mBtnWithdraw' and method 'onMBtnWithdrawClicked'");
    target.mBtnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'mBtnWithdraw'", Button.class);
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMBtnWithdrawClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mTvBourseName = null;
    target.mTvAssetDetail = null;
    target.mTextAssets = null;
    target.mTvAssets = null;
    target.mTvCoupon = null;
    target.mTvRise = null;
    target.mTvCost = null;
    target.mTvFund = null;
    target.mBtnPay = null;
    target.mBtnWithdraw = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // handlers.
    viewAssetDetail.setOnClickListener(null);
    viewAssetDetail = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
  }
}
