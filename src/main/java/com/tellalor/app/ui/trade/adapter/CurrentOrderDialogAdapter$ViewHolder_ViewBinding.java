/*
 * Connects each annotated view field of CurrentOrderDialogAdapter.ViewHolder to the matching view
 * inside a row layout, and later releases those references. The constructor looks up nineteen ids
 * under source, checks each view's type and assigns it to the holder. unbind clears the same
 * nineteen fields and drops the holder. Construction must come first, and unbind may succeed only
 * once per instance.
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

public class CurrentOrderDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder between construction and unbind; it is null afterwards, which is how
   * unbind detects a repeated call.
   */
  private CurrentOrderDialogAdapter.ViewHolder target;

  @UiThread
  public CurrentOrderDialogAdapter$ViewHolder_ViewBinding(CurrentOrderDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is missing under source or
    // the view is not of the given class; the quoted field name is used in that message.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTvBuyType = Utils.findRequiredViewAsType(source, R.id.tv_buy_type, "field 'mTvBuyType'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mImgCoupon = Utils.findRequiredViewAsType(source, R.id.img_coupon, "field 'mImgCoupon'", ImageView.class);
    target.mTextBuyPrice = Utils.findRequiredViewAsType(source, R.id.text_buy_price, "field 'mTextBuyPrice'", TextView.class);
    target.mTextStopGetPoint = Utils.findRequiredViewAsType(source, R.id.text_stop_get_point, "field 'mTextStopGetPoint'", TextView.class);
    target.mPriceStopGetPoint = Utils.findRequiredViewAsType(source, R.id.price_stop_get_point, "field 'mPriceStopGetPoint'", TextView.class);
    target.mTextNewPrice = Utils.findRequiredViewAsType(source, R.id.text_new_price, "field 'mTextNewPrice'", TextView.class);
    target.mTextStopLosePoint = Utils.findRequiredViewAsType(source, R.id.text_stop_lose_point, "field 'mTextStopLosePoint'", TextView.class);
    target.mPriceStopLosePoint = Utils.findRequiredViewAsType(source, R.id.price_stop_lose_point, "field 'mPriceStopLosePoint'", TextView.class);
    // The id text_money feeds mTvProfit, so renaming either side must be matched in the
    // ViewHolder's @BindView as well.
    target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'mTvProfit'", TextView.class);
    target.mTextNightType = Utils.findRequiredViewAsType(source, R.id.text_night_type, "field 'mTextNightType'", TextView.class);
    target.mImgNightType = Utils.findRequiredViewAsType(source, R.id.img_night_type, "field 'mImgNightType'", ImageView.class);
    target.mTextWinPoint = Utils.findRequiredViewAsType(source, R.id.text_win_point, "field 'mTextWinPoint'", TextView.class);
    target.mTextLosePoint = Utils.findRequiredViewAsType(source, R.id.text_lose_point, "field 'mTextLosePoint'", TextView.class);
    target.mLayoutWinLose = Utils.findRequiredViewAsType(source, R.id.layout_win_lose, "field 'mLayoutWinLose'", LinearLayout.class);
    // Likewise the id layout_night is bound to the field mLayoutStayNight.
    target.mLayoutStayNight = Utils.findRequiredViewAsType(source, R.id.layout_night, "field 'mLayoutStayNight'", LinearLayout.class);
    target.mTextWinLose = Utils.findRequiredViewAsType(source, R.id.text_win_lose, "field 'mTextWinLose'", TextView.class);
    target.mTextClose = Utils.findRequiredViewAsType(source, R.id.text_close, "field 'mTextClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentOrderDialogAdapter.ViewHolder target = this.target;
    // A second call lands here because the first call set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here so the holder no longer keeps the
    // row's views reachable.
    target.mTextTitle = null;
    target.mTvBuyType = null;
    target.mTvAmount = null;
    target.mImgCoupon = null;
    target.mTextBuyPrice = null;
    target.mTextStopGetPoint = null;
    target.mPriceStopGetPoint = null;
    target.mTextNewPrice = null;
    target.mTextStopLosePoint = null;
    target.mPriceStopLosePoint = null;
    target.mTvProfit = null;
    target.mTextNightType = null;
    target.mImgNightType = null;
    target.mTextWinPoint = null;
    target.mTextLosePoint = null;
    target.mLayoutWinLose = null;
    target.mLayoutStayNight = null;
    target.mTextWinLose = null;
    target.mTextClose = null;
  }
}
