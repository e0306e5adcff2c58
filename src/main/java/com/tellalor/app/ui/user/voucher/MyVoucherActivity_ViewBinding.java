/*
 * Connects MyVoucherActivity's fields to its layout and sends clicks on the two tab headers and
 * the back icon to the activity's handlers. The one-argument constructor uses the window's decor
 * view as the root, so it needs the content view to be set already. The listeners are
 * DebouncingOnClickListener, which ignores rapid repeat clicks. unbind nulls the fields, detaches
 * the three listeners and may be called only once.
 */
package com.tellalor.app.ui.user.voucher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalor.app.R;

public class MyVoucherActivity_ViewBinding implements Unbinder {
  private MyVoucherActivity target;

  /**
   * Views that hold listeners are kept so that unbind can detach them.
   */
  private View viewOpsitionDetails;

  private View viewTradeDetails;

  private View viewBack;

  @UiThread
  public MyVoucherActivity_ViewBinding(MyVoucherActivity target) {
    // The decor view holds the whole activity layout, so every id below can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVoucherActivity_ViewBinding(final MyVoucherActivity target, View source) {
    this.target = target;

    View view;
    target.mTvOpsitionDetailsLx = Utils.findRequiredViewAsType(source, R.id.tv_opsition_details_lx, "field 'mTvOpsitionDetailsLx'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mLineOpsitionDetalsLx = Utils.findRequiredView(source, R.id.line_opsition_detals_lx, "field 'mLineOpsitionDetalsLx'");
    // The error text names both the field and the handler, since this one view supplies both.
    view = Utils.findRequiredView(source, R.id.rl_opsition_details_lx, "field 'mRlOpsitionDetailsLx' and method 'onMRlOpsitionDetailsLxClicked'");
    // castView checks that the view is a RelativeLayout and fails, naming the field, if it is not.
    target.mRlOpsitionDetailsLx = Utils.castView(view, R.id.rl_opsition_details_lx, "field 'mRlOpsitionDetailsLx'", RelativeLayout.class);
    viewOpsitionDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMRlOpsitionDetailsLxClicked();
      }
    });
    target.mTvTradeDetailsLx = Utils.findRequiredViewAsType(source, R.id.tv_trade_details_lx, "field 'mTvTradeDetailsLx'", TextView.class);
    target.mLineTradeDetailsLx = Utils.findRequiredView(source, R.id.line_trade_details_lx, "field 'mLineTradeDetailsLx'");
    view = Utils.findRequiredView(source, R.id.rl_trade_details_lx, "field 'mRlTradeDetailsLx' and method 'onMRlTradeDetailsLxClicked'");
    target.mRlTradeDetailsLx = Utils.castView(view, R.id.rl_trade_details_lx, "field 'mRlTradeDetailsLx'", RelativeLayout.class);
    viewTradeDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMRlTradeDetailsLxClicked();
      }
    });
    target.mFramelayoutLx = Utils.findRequiredViewAsType(source, R.id.framelayout_lx, "field 'mFramelayoutLx'", FrameLayout.class);
    // The back icon has no field; it is looked up only to attach the handler.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVoucherActivity target = this.target;
    // A second unbind throws instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOpsitionDetailsLx = null;
    target.tv_title = null;
    target.mLineOpsitionDetalsLx = null;
    target.mRlOpsitionDetailsLx = null;
    target.mTvTradeDetailsLx = null;
    target.mLineTradeDetailsLx = null;
    target.mRlTradeDetailsLx = null;
    target.mFramelayoutLx = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    viewOpsitionDetails.setOnClickListener(null);
    viewOpsitionDetails = null;
    viewTradeDetails.setOnClickListener(null);
    viewTradeDetails = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
