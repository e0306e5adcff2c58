/*
 * Links HomeNewAdapter.ViewHolder's view fields to the views of one item layout and clears them
 * again. The constructor looks up each view by id inside source and casts it to the field's type.
 * findRequiredViewAsType fails with an error naming the field when the id is missing. unbind works
 * once: it drops the target first, then nulls every field, and a second call throws
 * IllegalStateException.
 */
package com.tellalor.app.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;

public class HomeNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeNewAdapter.ViewHolder target;

  @UiThread
  public HomeNewAdapter$ViewHolder_ViewBinding(HomeNewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_gly = Utils.findRequiredViewAsType(source, R.id.tv_gly, "field 'tv_gly'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.rel_gly = Utils.findRequiredViewAsType(source, R.id.rel_gly, "field 'rel_gly'", RelativeLayout.class);
    target.lines_gq = Utils.findRequiredViewAsType(source, R.id.lines_gq, "field 'lines_gq'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_gly = null;
    target.tv_time = null;
    target.tv_content = null;
    target.rel_gly = null;
    target.lines_gq = null;
  }
}
