/*
 * Connects the five view fields of FabulousAdapter.ViewHolder to their ids in an item_fabulous row
 * and releases them on unbind. The holder's constructor reaches this class through
 * ButterKnife.bind.
 */
package com.tellalor.app.ui.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;
import com.tellalor.app.widget.CircleImageView;

public class FabulousAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FabulousAdapter.ViewHolder target;

  @UiThread
  public FabulousAdapter$ViewHolder_ViewBinding(FabulousAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each id must resolve to a view of the stated class, otherwise ButterKnife throws
    // IllegalStateException quoting the field.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FabulousAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.tvName = null;
    target.tvPost = null;
    target.tvFans = null;
    target.ivFollow = null;
  }
}
