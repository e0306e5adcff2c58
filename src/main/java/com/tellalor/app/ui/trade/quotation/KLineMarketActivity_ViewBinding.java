/*
 * Binds KLineMarketActivity's view fields to the views of its layout, sends clicks on three of
 * those views to the activity's onClick, and undoes all of this in unbind. The constructor looks
 * up each required id under a root view and stores it in the matching field of the activity. Where
 * a view needs a click listener, the constructor also attaches one. The three clickable views are
 * kept in this object as well, because unbind clears the activity's fields before it removes their
 * listeners. An instance must be built after the activity's content is in place, and unbind may
 * run only once.
 */
package com.tellalor.app.ui.trade.quotation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalor.app.R;
import com.tellalor.app.ui.trade.ckchart.widget.SlidingTabLayout;
import com.tellalor.app.ui.trade.ckchart.widget.ViewPagerEx;
import com.tellalor.app.widget.TitleBar;

public class KLineMarketActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in. unbind sets this to null, and that is how a second unbind
   * call is detected.
   */
  private KLineMarketActivity target;

  /**
   * Held apart from target.mBuyUp so that unbind can still reach this view to remove its click
   * listener after the activity field has been nulled.
   */
  private View viewBuyUp;

  /**
   * Kept for the same reason as viewBuyUp, here for the buy_down view.
   */
  private View viewBuyDown;

  /**
   * Kept for the same reason as viewBuyUp, here for the view with id opsition.
   */
  private View viewPosition;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's window can be
   * found. The window must already hold the content layout, or the lookups below throw.
   */
  @UiThread
  public KLineMarketActivity_ViewBinding(KLineMarketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KLineMarketActivity_ViewBinding(final KLineMarketActivity target, View source) {
    this.target = target;

    // Reused for the three views that are both stored in a field and given a click listener.
    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class. The quoted text only names the field in that error message.
    target.mLayoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'mLayoutHead'", LinearLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'mTvNewPrice'", TextView.class);
    target.mTvRise = Utils.findRequiredViewAsType(source, R.id.tv_rise, "field 'mTvRise'", TextView.class);
    target.mTvRisePercent = Utils.findRequiredViewAsType(source, R.id.tv_rise_percent, "field 'mTvRisePercent'", TextView.class);
    target.mTvOpenPrice = Utils.findRequiredViewAsType(source, R.id.tv_open_price, "field 'mTvOpenPrice'", TextView.class);
    target.mTvClosePrice = Utils.findRequiredViewAsType(source, R.id.tv_close_price, "field 'mTvClosePrice'", TextView.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mTvLow = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'mTvLow'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPagerEx.class);
    // findRequiredView followed by castView splits the lookup from the type check, so the same
    // View object can then take a listener. The description names both the field and onClick so
    // that an error points at both.
    view = Utils.findRequiredView(source, R.id.buy_up, "field 'mBuyUp' and method 'onClick'");
    target.mBuyUp = Utils.castView(view, R.id.buy_up, "field 'mBuyUp'", TextView.class);
    viewBuyUp = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap on a trade button reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onClick, so that method must tell them apart by the id
        // of the view it is passed.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_down, "field 'mBuyDown' and method 'onClick'");
    target.mBuyDown = Utils.castView(view, R.id.buy_down, "field 'mBuyDown'", TextView.class);
    viewBuyDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvChooseOpen = Utils.findRequiredViewAsType(source, R.id.tv_choose_open, "field 'mTvChooseOpen'", TextView.class);
    target.mTvChooseClose = Utils.findRequiredViewAsType(source, R.id.tv_choose_close, "field 'mTvChooseClose'", TextView.class);
    target.mTvChooseHeight = Utils.findRequiredViewAsType(source, R.id.tv_choose_height, "field 'mTvChooseHeight'", TextView.class);
    target.mTvChooseLow = Utils.findRequiredViewAsType(source, R.id.tv_choose_low, "field 'mTvChooseLow'", TextView.class);
    target.mTvChooseRise = Utils.findRequiredViewAsType(source, R.id.tv_choose_rise, "field 'mTvChooseRise'", TextView.class);
    target.mTvChooseRisePercent = Utils.findRequiredViewAsType(source, R.id.tv_choose_rise_percent, "field 'mTvChooseRisePercent'", TextView.class);
    target.mLayoutChoose = Utils.findRequiredViewAsType(source, R.id.layout_choose, "field 'mLayoutChoose'", RelativeLayout.class);
    target.mLayoutChooseMinuteLine = Utils.findRequiredViewAsType(source, R.id.layout_choose_minute_line, "field 'mLayoutChooseMinuteLine'", LinearLayout.class);
    target.mTvChooseMinuteLine = Utils.findRequiredViewAsType(source, R.id.tv_choose_minute_line, "field 'mTvChooseMinuteLine'", TextView.class);
    target.mTxtOpen = Utils.findRequiredViewAsType(source, R.id.txt_open, "field 'mTxtOpen'", TextView.class);
    target.mTxtClose = Utils.findRequiredViewAsType(source, R.id.txt_close, "field 'mTxtClose'", TextView.class);
    target.mTxtHeight = Utils.findRequiredViewAsType(source, R.id.txt_height, "field 'mTxtHeight'", TextView.class);
    target.mTxtLow = Utils.findRequiredViewAsType(source, R.id.txt_low, "field 'mTxtLow'", TextView.class);
    target.mTxtRise = Utils.findRequiredViewAsType(source, R.id.txt_rise, "field 'mTxtRise'", TextView.class);
    target.mTxtRisePercent = Utils.findRequiredViewAsType(source, R.id.txt_rise_percent, "field 'mTxtRisePercent'", TextView.class);
    target.mActivityGuangYinK = Utils.findRequiredViewAsType(source, R.id.activity_guang_yin_k, "field 'mActivityGuangYinK'", LinearLayout.class);
    target.mTvStoreNum = Utils.findRequiredViewAsType(source, R.id.tv_store_num, "field 'mTvStoreNum'", TextView.class);
    target.mImgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'mImgClose'", ImageView.class);
    target.mImgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'mImgArrow'", ImageView.class);
    // Looked up as a plain View with no type check, unlike the neighbouring fields.
    target.mLayoutOpsition = Utils.findRequiredView(source, R.id.layout_opsition, "field 'mLayoutOpsition'");
    view = Utils.findRequiredView(source, R.id.opsition, "field 'mPosition' and method 'onClick'");
    target.mPosition = Utils.castView(view, R.id.opsition, "field 'mPosition'", TextView.class);
    viewPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'mTvClose'", TextView.class);
    target.mllClose = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'mllClose'", LinearLayout.class);
    target.mLayoutTrade = Utils.findRequiredViewAsType(source, R.id.layout_trade, "field 'mLayoutTrade'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared first, so a repeated call hits the null check and
    // throws instead of clearing twice.
    KLineMarketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references into the view tree, so the views can be
    // collected once the activity is gone.
    target.mLayoutHead = null;
    target.mTitleBar = null;
    target.mTvTime = null;
    target.mTvNewPrice = null;
    target.mTvRise = null;
    target.mTvRisePercent = null;
    target.mTvOpenPrice = null;
    target.mTvClosePrice = null;
    target.mTvHeight = null;
    target.mTvLow = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBuyUp = null;
    target.mBuyDown = null;
    target.mTvChooseOpen = null;
    target.mTvChooseClose = null;
    target.mTvChooseHeight = null;
    target.mTvChooseLow = null;
    target.mTvChooseRise = null;
    target.mTvChooseRisePercent = null;
    target.mLayoutChoose = null;
    target.mLayoutChooseMinuteLine = null;
    target.mTvChooseMinuteLine = null;
    target.mTxtOpen = null;
    target.mTxtClose = null;
    target.mTxtHeight = null;
    target.mTxtLow = null;
    target.mTxtRise = null;
    target.mTxtRisePercent = null;
    target.mActivityGuangYinK = null;
    target.mTvStoreNum = null;
    target.mImgClose = null;
    target.mImgArrow = null;
    target.mLayoutOpsition = null;
    target.mPosition = null;
    target.mTvClose = null;
    target.mllClose = null;
    target.mLayoutTrade = null;

    // Listeners are removed after the activity fields are cleared. This works only because these
    // views were kept in this object's own fields.
    viewBuyUp.setOnClickListener(null);
    viewBuyUp = null;
    viewBuyDown.setOnClickListener(null);
    viewBuyDown = null;
    viewPosition.setOnClickListener(null);
    viewPosition = null;
  }
}
