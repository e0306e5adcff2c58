/*
 * Binds TransferRecordActivity's fields to views found by id under a root, and routes clicks on
 * selected_time and clear_time to the activity's single onClick, which switches on the view id.
 * unbind reverses this once by nulling the fields and detaching both listeners; a second call
 * throws IllegalStateException.
 */
package com.tellalor.app.ui.payment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TransferRecordActivity_ViewBinding implements Unbinder {
  private TransferRecordActivity target;

  /**
   * Kept so that unbind can remove the click listeners installed below.
   */
  private View selectedTimeView;
  private View clearTimeView;

  @UiThread
  public TransferRecordActivity_ViewBinding(TransferRecordActivity target) {
    // The one-argument form searches the window decor view, so the activity's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferRecordActivity_ViewBinding(final TransferRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mTitleTransfer = Utils.findRequiredViewAsType(source, R.id.title_transfer, "field 'mTitleTransfer'", TextView.class);
    // findRequiredView throws if the id is absent, and the description names both the field and
    // the onClick method in that error. castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.selected_time, "field 'mSelectedTime' and method 'onClick'");
    target.mSelectedTime = Utils.castView(view, R.id.selected_time, "field 'mSelectedTime'", TextView.class);
    selectedTimeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the accepted one to
    // the activity.
    selectedTimeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mChooseTime = Utils.findRequiredViewAsType(source, R.id.choose_time, "field 'mChooseTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_time, "field 'mClearTime' and method 'onClick'");
    target.mClearTime = Utils.castView(view, R.id.clear_time, "field 'mClearTime'", TextView.class);
    clearTimeView = view;
    clearTimeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'mTimeLayout'", RelativeLayout.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", SmartRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mList'", ListView.class);
    target.mEmpty = Utils.findRequiredView(source, R.id.ll_empty, "field 'mEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTitleTransfer = null;
    target.mSelectedTime = null;
    target.mChooseTime = null;
    target.mClearTime = null;
    target.mTimeLayout = null;
    target.mListview = null;
    target.mList = null;
    target.mEmpty = null;

    // Detaching the listeners stops them from reaching the activity through the captured target
    // after unbinding.
    selectedTimeView.setOnClickListener(null);
    selectedTimeView = null;
    clearTimeView.setOnClickListener(null);
    clearTimeView = null;
  }
}
