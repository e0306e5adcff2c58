/*
 * Binds the sixteen view fields of HistoryOrderAdapter.ViewHolder, including mTextStayFree and
 * mTvStayFree, to the views of one inflated history row, and clears them again on unbind. This
 * constructor runs when the holder's constructor calls ButterKnife.bind, before getView touches
 * any field. unbind may be called only once.
 */
package com.tellalor.app.ui.trade.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;

public class HistoryOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Target of the bindings. unbind nulls it, so repeated unbinding can be detected.
   */
  private HistoryOrderAdapter.ViewHolder target;

  @UiThread
  public HistoryOrderAdapter$ViewHolder_ViewBinding(HistoryOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each view must exist under its ID and have the requested type, or ButterKnife throws with
    // the quoted field name in the message. mTextStayFree and mTvStayFree are bound here even
    // though getView sets no text on them, so the row layout must still contain both IDs.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvBuyType = Utils.findRequiredViewAsType(source, R.id.tv_buy_type, "field 'mTvBuyType'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mImgCoupon = Utils.findRequiredViewAsType(source, R.id.img_coupon, "field 'mImgCoupon'", ImageView.class);
    target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
    target.mTvBuildPrice = Utils.findRequiredViewAsType(source, R.id.tv_build_price, "field 'mTvBuildPrice'", TextView.class);
    target.mTvBuildCost = Utils.findRequiredViewAsType(source, R.id.tv_build_cost, "field 'mTvBuildCost'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvBuildTime = Utils.findRequiredViewAsType(source, R.id.tv_build_time, "field 'mTvBuildTime'", TextView.class);
    target.mTvClosePrice = Utils.findRequiredViewAsType(source, R.id.tv_close_price, "field 'mTvClosePrice'", TextView.class);
    target.mTvPoundage = Utils.findRequiredViewAsType(source, R.id.tv_poundage, "field 'mTvPoundage'", TextView.class);
    target.mTvCloseType = Utils.findRequiredViewAsType(source, R.id.tv_close_type, "field 'mTvCloseType'", TextView.class);
    target.mTvCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_close_time, "field 'mTvCloseTime'", TextView.class);
    target.mLayoutDetails = Utils.findRequiredViewAsType(source, R.id.layout_details, "field 'mLayoutDetails'", LinearLayout.class);
    target.mTextStayFree = Utils.findRequiredViewAsType(source, R.id.text_stay_free, "field 'mTextStayFree'", TextView.class);
    target.mTvStayFree = Utils.findRequiredViewAsType(source, R.id.tv_stay_free, "field 'mTvStayFree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryOrderAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the holder no longer pins the row's views after unbinding.
    target.mTvName = null;
    target.mTvBuyType = null;
    target.mTvAmount = null;
    target.mImgCoupon = null;
    target.mTvProfit = null;
    target.mTvBuildPrice = null;
    target.mTvBuildCost = null;
    target.mTvPayType = null;
    target.mTvBuildTime = null;
    target.mTvClosePrice = null;
    target.mTvPoundage = null;
    target.mTvCloseType = null;
    target.mTvCloseTime = null;
    target.mLayoutDetails = null;
    target.mTextStayFree = null;
    target.mTvStayFree = null;
  }
}
