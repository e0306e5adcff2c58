/*
 * Finds the fragment's views by resource id inside the given root view and assigns them to its
 * fields, then clears those fields again on unbind. The constructor must run on the UI thread
 * after the layout exists, and unbind works only once per binding.
 */
package com.tellalor.app.ui.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;
import com.tellalor.app.ui.community.widget.ExpandableLayout;
import com.tellalor.app.ui.community.widget.SlidingTabImageLayout;
import com.tellalor.app.ui.trade.ckchart.widget.ViewPagerEx;
import com.tellalor.app.widget.CircleImageView;
import com.tellalor.app.widget.HtTitleBar;

public class CircleMainFragment_ViewBinding implements Unbinder {
  private CircleMainFragment target;

  @UiThread
  public CircleMainFragment_ViewBinding(CircleMainFragment target, View source) {
    this.target = target;

    // The lookup fails with an exception if the id is missing or the view has another type. The
    // quoted field name is used in that error message.
    target.mEblLayout = Utils.findRequiredViewAsType(source, R.id.ebl_expandable, "field 'mEblLayout'", ExpandableLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.htb_titleBar, "field 'mTitleBar'", HtTitleBar.class);
    target.mFlSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'mFlSign'", LinearLayout.class);
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.stdl_tabView, "field 'mTabView'", SlidingTabImageLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'mViewPager'", ViewPagerEx.class);
    // Bound as a plain View, so no type check is made.
    target.mNoMsgLayout = Utils.findRequiredView(source, R.id.message_new_ly, "field 'mNoMsgLayout'");
    target.mMsgHead = Utils.findRequiredViewAsType(source, R.id.iv_from_portrait, "field 'mMsgHead'", CircleImageView.class);
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.tv_new_message, "field 'mMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleMainFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding no longer references the fragment.
    this.target = null;

    // Clearing each field drops the fragment's references to views from the discarded layout.
    target.mEblLayout = null;
    target.mTitleBar = null;
    target.mFlSign = null;
    target.mTabView = null;
    target.mViewPager = null;
    target.mNoMsgLayout = null;
    target.mMsgHead = null;
    target.mMsg = null;
  }
}
