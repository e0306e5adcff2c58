/*
 * Looks up the view fields of HGTradeAdapter.ViewHolder in one inflated row by resource ID, casts
 * each to its declared widget type, and clears them again on unbind. ButterKnife.bind in the
 * holder's constructor reaches this class by its name. As a result, this constructor runs once per
 * new holder and fills every field before getView reads any of them. unbind empties the same
 * fields and may be called only once.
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

public class HGTradeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private HGTradeAdapter.ViewHolder target;

  @UiThread
  public HGTradeAdapter$ViewHolder_ViewBinding(HGTradeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. If an ID is missing from the row layout, or its view is not the
    // requested type, ButterKnife throws and puts the quoted field name in the message. A layout
    // change that drops or retypes one of these views therefore fails here rather than as a later
    // null pointer.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvBuyType = Utils.findRequiredViewAsType(source, R.id.tv_buy_type, "field 'mTvBuyType'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mImgCoupon = Utils.findRequiredViewAsType(source, R.id.img_coupon, "field 'mImgCoupon'", ImageView.class);
    target.mImgEnter = Utils.findRequiredViewAsType(source, R.id.img_enter, "field 'mImgEnter'", ImageView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    HGTradeAdapter.ViewHolder target = this.target;
    // The first call nulls target, so any later call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the holder no longer pins the row's views after unbinding.
    target.mTvTime = null;
    target.mTvName = null;
    target.mTvBuyType = null;
    target.mTvAmount = null;
    target.mImgCoupon = null;
    target.mImgEnter = null;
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
  }
}
