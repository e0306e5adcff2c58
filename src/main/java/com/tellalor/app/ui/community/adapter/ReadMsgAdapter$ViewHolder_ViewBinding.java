/*
 * Implements ButterKnife's Unbinder for ReadMsgAdapter.ViewHolder. It assigns the seven holder
 * fields from views found by id in the row, and throws if an id is missing or has the wrong type.
 * unbind clears them, and a second unbind throws IllegalStateException.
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

public class ReadMsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Not null until unbind. Its null value is what marks the binding as already cleared.
   */
  private ReadMsgAdapter.ViewHolder target;

  @UiThread
  public ReadMsgAdapter$ViewHolder_ViewBinding(ReadMsgAdapter.ViewHolder target, View source) {
    this.target = target;

    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivFabulous = Utils.findRequiredViewAsType(source, R.id.iv_fabulous, "field 'ivFabulous'", ImageView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvTiem = Utils.findRequiredViewAsType(source, R.id.tv_tiem, "field 'tvTiem'", TextView.class);
    target.ivContentImg = Utils.findRequiredViewAsType(source, R.id.iv_contentImg, "field 'ivContentImg'", ImageView.class);
    target.tvContentText = Utils.findRequiredViewAsType(source, R.id.tv_contentText, "field 'tvContentText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadMsgAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.tvName = null;
    target.ivFabulous = null;
    target.tvReply = null;
    target.tvTiem = null;
    target.ivContentImg = null;
    target.tvContentText = null;
  }
}
