/*
 * Wires each view field of CircleAdapter.ViewHolder to the view with the matching id inside one
 * inflated row, and clears those fields again on unbind. ButterKnife.bind in the holder's
 * constructor finds this class by the holder's binary name plus _ViewBinding, so the constructor
 * runs once per inflated row. The holder's fields and the assignments here must change together.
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
import com.tellalor.app.widget.AllListView;
import com.tellalor.app.widget.CircleImageView;
import com.tellalor.app.widget.gridimage.NineGridImageView;

public class CircleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled, kept only so unbind can null its fields; it is set to null afterwards to
   * mark the binding as spent.
   */
  private CircleAdapter.ViewHolder target;

  @UiThread
  public CircleAdapter$ViewHolder_ViewBinding(CircleAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source's subtree for the id and casts the result. A missing view, or
    // one of another class, makes ButterKnife throw IllegalStateException naming the quoted field,
    // so the row layout must contain all seventeen ids.
    target.civUserHead = Utils.findRequiredViewAsType(source, R.id.civ_userHead, "field 'civUserHead'", CircleImageView.class);
    target.UserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'UserName'", TextView.class);
    target.tvUserLabel = Utils.findRequiredViewAsType(source, R.id.tv_userLabel, "field 'tvUserLabel'", TextView.class);
    target.ivEssence = Utils.findRequiredViewAsType(source, R.id.iv_essence, "field 'ivEssence'", ImageView.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ngivGridView = Utils.findRequiredViewAsType(source, R.id.ngiv_gridView, "field 'ngivGridView'", NineGridImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // llSupport, vLine and llReward are plain View fields, so only their presence is checked, not
    // their class.
    target.llSupport = Utils.findRequiredView(source, R.id.ll_support, "field 'llSupport'");
    target.ivSupportImg = Utils.findRequiredViewAsType(source, R.id.iv_supportImg, "field 'ivSupportImg'", ImageView.class);
    target.tvSupportText = Utils.findRequiredViewAsType(source, R.id.tv_supportText, "field 'tvSupportText'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.lvListView = Utils.findRequiredViewAsType(source, R.id.lv_listView, "field 'lvListView'", AllListView.class);
    target.llReward = Utils.findRequiredView(source, R.id.ll_reward, "field 'llReward'");
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.ivRewardImg = Utils.findRequiredViewAsType(source, R.id.iv_rewardImg, "field 'ivRewardImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.civUserHead = null;
    target.UserName = null;
    target.tvUserLabel = null;
    target.ivEssence = null;
    target.ivFollow = null;
    target.tvContent = null;
    target.ngivGridView = null;
    target.tvTime = null;
    target.llSupport = null;
    target.ivSupportImg = null;
    target.tvSupportText = null;
    target.tvReply = null;
    target.vLine = null;
    target.lvListView = null;
    target.llReward = null;
    target.tvReward = null;
    target.ivRewardImg = null;
  }
}
