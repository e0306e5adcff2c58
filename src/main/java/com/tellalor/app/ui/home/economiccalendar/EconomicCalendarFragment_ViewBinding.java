/*
 * Binds the fragment's tab layout and item container fields to views found by id under the given
 * root, and unbind sets them back to null. findRequiredViewAsType fails when a view is missing or
 * has another type. unbind may run only once per binding: a second call throws
 * IllegalStateException.
 */
package com.tellalor.app.ui.home.economiccalendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;
import com.tellalor.app.ui.trade.ckchart.widget.CommonTabLayout;

public class EconomicCalendarFragment_ViewBinding implements Unbinder {
  private EconomicCalendarFragment target;

  @UiThread
  public EconomicCalendarFragment_ViewBinding(EconomicCalendarFragment target, View source) {
    this.target = target;

    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.date_common_tab_layout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.economic_parent_ly, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EconomicCalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind sees null and throws.
    this.target = null;

    target.mCommonTabLayout = null;
    target.mLinearLayout = null;
  }
}
