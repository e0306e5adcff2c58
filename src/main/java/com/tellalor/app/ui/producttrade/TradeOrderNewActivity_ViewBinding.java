/*
 * Binds TradeOrderNewActivity's views to its fields and routes clicks on twelve views to the
 * activity's single onClick(View), then undoes all of it in unbind. Each lookup goes through
 * ButterKnife's Utils, which throws when a required id is missing from the layout or has the wrong
 * type, so a layout change that drops or retypes one of these ids fails at binding time. Clickable
 * views are also kept in private fields so that unbind can detach their listeners after the
 * activity's fields are cleared. Construction wires everything in one pass, and unbind may be
 * called at most once.
 */
package com.tellalor.app.ui.producttrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalor.app.R;

public class TradeOrderNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private TradeOrderNewActivity target;

  /**
   * Keeps the clickable tvKefu view so unbind can remove its listener; the view* fields below play
   * the same role for the other eleven clickable views.
   */
  private View viewTvKefu;

  private View viewLineCcgy;

  private View viewRiseRatio;

  private View viewFallRatio;

  private View viewLineCoupon;

  private View viewLossSubtract;

  private View viewLossPlus;

  private View viewProfitSubtract;

  private View viewProfitPlus;

  private View viewPlaceOnOrder;

  private View viewIvBack;

  private View viewLineMoney;

  @UiThread
  public TradeOrderNewActivity_ViewBinding(TradeOrderNewActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeOrderNewActivity_ViewBinding(final TradeOrderNewActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only feeds the exception message raised when the id is absent or the
    // view is not a LinearLayout.
    target.mLayoutSpecification = Utils.findRequiredViewAsType(source, R.id.layout_specification, "field 'mLayoutSpecification'", LinearLayout.class);
    target.mTvOpenPrice = Utils.findRequiredViewAsType(source, R.id.tv_open_price, "field 'mTvOpenPrice'", TextView.class);
    // Clickable views are looked up once as a plain View, cast for the activity field, and kept in
    // the matching view* field for later listener removal.
    view = Utils.findRequiredView(source, R.id.tvKefu, "field 'tvKefu' and method 'onClick'");
    target.tvKefu = Utils.castView(view, R.id.tvKefu, "field 'tvKefu'", TextView.class);
    viewTvKefu = view;
    // DebouncingOnClickListener drops a click that comes before the previously accepted click has
    // been released on the main thread, which keeps a double tap from calling onClick twice. Its
    // guard is shared by all such listeners, so taps on two different views in the same frame also
    // yield only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // line_ccgy and every other click target below reach the same target.onClick, so the activity
    // has to tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.line_ccgy, "field 'line_ccgy' and method 'onClick'");
    target.line_ccgy = Utils.castView(view, R.id.line_ccgy, "field 'line_ccgy'", LinearLayout.class);
    viewLineCcgy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_has_ticket and tvConpon are bound for display only, with no listener.
    target.tv_has_ticket = Utils.findRequiredViewAsType(source, R.id.tv_has_ticket, "field 'tv_has_ticket'", TextView.class);
    target.tvConpon = Utils.findRequiredViewAsType(source, R.id.tvConpon, "field 'tvConpon'", TextView.class);
    target.mTvClosePrice = Utils.findRequiredViewAsType(source, R.id.tv_close_price, "field 'mTvClosePrice'", TextView.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mTvLow = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'mTvLow'", TextView.class);
    // Only the rise and fall ratio layouts carry listeners, while mTextRiseRatio, mTvRiseRatio and
    // their fall counterparts are bound without one.
    view = Utils.findRequiredView(source, R.id.layout_rise_ratio, "field 'mLayoutRiseRatio' and method 'onClick'");
    target.mLayoutRiseRatio = Utils.castView(view, R.id.layout_rise_ratio, "field 'mLayoutRiseRatio'", LinearLayout.class);
    viewRiseRatio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextRiseRatio = Utils.findRequiredViewAsType(source, R.id.text_rise_ratio, "field 'mTextRiseRatio'", TextView.class);
    target.mTvRiseRatio = Utils.findRequiredViewAsType(source, R.id.tv_rise_ratio, "field 'mTvRiseRatio'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_fall_ratio, "field 'mLayoutFallRatio' and method 'onClick'");
    target.mLayoutFallRatio = Utils.castView(view, R.id.layout_fall_ratio, "field 'mLayoutFallRatio'", LinearLayout.class);
    viewFallRatio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // line_coupon is bound between the rise and fall groups; the order does not matter because
    // each lookup stands on its own.
    view = Utils.findRequiredView(source, R.id.line_coupon, "field 'line_coupon' and method 'onClick'");
    target.line_coupon = Utils.castView(view, R.id.line_coupon, "field 'line_coupon'", LinearLayout.class);
    viewLineCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextFallRatio = Utils.findRequiredViewAsType(source, R.id.text_fall_ratio, "field 'mTextFallRatio'", TextView.class);
    target.mTvFallRatio = Utils.findRequiredViewAsType(source, R.id.tv_fall_ratio, "field 'mTvFallRatio'", TextView.class);
    // Four stepper images, minus and plus for loss and for profit, each send their click to
    // target.onClick, while mTvLoss and mTvProfit are bound as plain text views.
    view = Utils.findRequiredView(source, R.id.img_loss_subtract, "field 'mImgLossSubtract' and method 'onClick'");
    target.mImgLossSubtract = Utils.castView(view, R.id.img_loss_subtract, "field 'mImgLossSubtract'", ImageView.class);
    viewLossSubtract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_loss_plus, "field 'mImgLossPlus' and method 'onClick'");
    target.mImgLossPlus = Utils.castView(view, R.id.img_loss_plus, "field 'mImgLossPlus'", ImageView.class);
    viewLossPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvLoss = Utils.findRequiredViewAsType(source, R.id.tv_loss, "field 'mTvLoss'", TextView.class);
    target.exchange_notice = Utils.findRequiredViewAsType(source, R.id.exchange_notice, "field 'exchange_notice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_profit_subtract, "field 'mImgProfitSubtract' and method 'onClick'");
    target.mImgProfitSubtract = Utils.castView(view, R.id.img_profit_subtract, "field 'mImgProfitSubtract'", ImageView.class);
    viewProfitSubtract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_profit_plus, "field 'mImgProfitPlus' and method 'onClick'");
    target.mImgProfitPlus = Utils.castView(view, R.id.img_profit_plus, "field 'mImgProfitPlus'", ImageView.class);
    viewProfitPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Ten radio buttons are bound from 10 down to 1 with no listener here; any checked-state
    // handling has to be set up by the activity itself.
    target.mRb10handmore = Utils.findRequiredViewAsType(source, R.id.rb_10handmore, "field 'mRb10handmore'", RadioButton.class);
    target.mRb9handmore = Utils.findRequiredViewAsType(source, R.id.rb_9handmore, "field 'mRb9handmore'", RadioButton.class);
    target.mRb8handmore = Utils.findRequiredViewAsType(source, R.id.rb_8handmore, "field 'mRb8handmore'", RadioButton.class);
    target.mRb7handmore = Utils.findRequiredViewAsType(source, R.id.rb_7handmore, "field 'mRb7handmore'", RadioButton.class);
    target.mRb6handmore = Utils.findRequiredViewAsType(source, R.id.rb_6handmore, "field 'mRb6handmore'", RadioButton.class);
    target.mRb5handmore = Utils.findRequiredViewAsType(source, R.id.rb_5handmore, "field 'mRb5handmore'", RadioButton.class);
    target.mRb4handmore = Utils.findRequiredViewAsType(source, R.id.rb_4handmore, "field 'mRb4handmore'", RadioButton.class);
    target.mRb3handmore = Utils.findRequiredViewAsType(source, R.id.rb_3handmore, "field 'mRb3handmore'", RadioButton.class);
    target.mRb2handmore = Utils.findRequiredViewAsType(source, R.id.rb_2handmore, "field 'mRb2handmore'", RadioButton.class);
    target.mRb1handmore = Utils.findRequiredViewAsType(source, R.id.rb_1handmore, "field 'mRb1handmore'", RadioButton.class);
    target.mAvailableMoney = Utils.findRequiredViewAsType(source, R.id.available_money, "field 'mAvailableMoney'", TextView.class);
    target.mTvTurePay = Utils.findRequiredViewAsType(source, R.id.tv_ture_pay, "field 'mTvTurePay'", TextView.class);
    target.mTvFeeMoney = Utils.findRequiredViewAsType(source, R.id.tv_fee_money, "field 'mTvFeeMoney'", TextView.class);
    // mPlaceOnOrder uses the same debounced listener as the others, so a second tap that arrives
    // before the guard resets is dropped.
    view = Utils.findRequiredView(source, R.id.place_on_order, "field 'mPlaceOnOrder' and method 'onClick'");
    target.mPlaceOnOrder = Utils.castView(view, R.id.place_on_order, "field 'mPlaceOnOrder'", TextView.class);
    viewPlaceOnOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Three check boxes are bound without listeners.
    target.mCbCash = Utils.findRequiredViewAsType(source, R.id.cbCash, "field 'mCbCash'", CheckBox.class);
    target.cbConpon = Utils.findRequiredViewAsType(source, R.id.cbConpon, "field 'cbConpon'", CheckBox.class);
    target.cbCcgy = Utils.findRequiredViewAsType(source, R.id.cbCcgy, "field 'cbCcgy'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_moneyname = Utils.findRequiredViewAsType(source, R.id.tv_moneyname, "field 'tv_moneyname'", TextView.class);
    // line_money is bound for its click only: no activity field receives it, so viewLineMoney is
    // the only reference kept and unbind has nothing to clear on the target for it.
    view = Utils.findRequiredView(source, R.id.line_money, "method 'onClick'");
    viewLineMoney = view;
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
    TradeOrderNewActivity target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently, because target was
    // nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the binding's own reference first, so the activity can be collected and a repeated
    // call is detected.
    this.target = null;

    // Every bound field on the activity is set back to null, so code running after unbind must not
    // touch them.
    target.mLayoutSpecification = null;
    target.mTvOpenPrice = null;
    target.tvKefu = null;
    target.line_ccgy = null;
    target.tv_has_ticket = null;
    target.tvConpon = null;
    target.mTvClosePrice = null;
    target.mTvHeight = null;
    target.mTvLow = null;
    target.mLayoutRiseRatio = null;
    target.mTextRiseRatio = null;
    target.mTvRiseRatio = null;
    target.mLayoutFallRatio = null;
    target.line_coupon = null;
    target.mTextFallRatio = null;
    target.mTvFallRatio = null;
    target.mImgLossSubtract = null;
    target.mImgLossPlus = null;
    target.mTvLoss = null;
    target.exchange_notice = null;
    target.mImgProfitSubtract = null;
    target.mTvProfit = null;
    target.mImgProfitPlus = null;
    target.mRb10handmore = null;
    target.mRb9handmore = null;
    target.mRb8handmore = null;
    target.mRb7handmore = null;
    target.mRb6handmore = null;
    target.mRb5handmore = null;
    target.mRb4handmore = null;
    target.mRb3handmore = null;
    target.mRb2handmore = null;
    target.mRb1handmore = null;
    target.mAvailableMoney = null;
    target.mTvTurePay = null;
    target.mTvFeeMoney = null;
    target.mPlaceOnOrder = null;
    target.mCbCash = null;
    target.cbConpon = null;
    target.cbCcgy = null;
    target.mIvBack = null;
    target.tv_moneyname = null;

    // Listeners are removed through the stored views, not the nulled activity fields; each view
    // field is then dropped so the binding holds no views.
    viewTvKefu.setOnClickListener(null);
    viewTvKefu = null;
    viewLineCcgy.setOnClickListener(null);
    viewLineCcgy = null;
    viewRiseRatio.setOnClickListener(null);
    viewRiseRatio = null;
    viewFallRatio.setOnClickListener(null);
    viewFallRatio = null;
    viewLineCoupon.setOnClickListener(null);
    viewLineCoupon = null;
    viewLossSubtract.setOnClickListener(null);
    viewLossSubtract = null;
    viewLossPlus.setOnClickListener(null);
    viewLossPlus = null;
    viewProfitSubtract.setOnClickListener(null);
    viewProfitSubtract = null;
    viewProfitPlus.setOnClickListener(null);
    viewProfitPlus = null;
    viewPlaceOnOrder.setOnClickListener(null);
    viewPlaceOnOrder = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLineMoney.setOnClickListener(null);
    viewLineMoney = null;
  }
}
