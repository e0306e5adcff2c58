/*
 * Implements ButterKnife's Unbinder for MineListMessageAdapter.ViewHolder. The constructor finds
 * each view in the inflated item_bbs row by id and assigns it to the matching holder field, and
 * unbind sets those fields back to null. findRequiredViewAsType throws if an id is absent from the
 * layout or the view has a different type. So the layout must contain every id listed here, with
 * the declared class. Each binding can be unbound once; a second unbind throws
 * IllegalStateException.
 */
package com.tellalor.app.ui.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;
import com.tellalor.app.widget.CircleImageView;
import com.tellalor.app.widget.gridimage.NineGridImageView;
import com.tellalor.app.widget.listview.AllListView;

public class MineListMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value is how a repeated unbind is
   * detected.
   */
  private MineListMessageAdapter.ViewHolder target;

  @UiThread
  public MineListMessageAdapter$ViewHolder_ViewBinding(MineListMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The string argument names the field in the error raised when the view is missing or of the
    // wrong type.
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'headerImg'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.ivEssence = Utils.findRequiredViewAsType(source, R.id.iv_essence, "field 'ivEssence'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.lyMultiImg = Utils.findRequiredViewAsType(source, R.id.ly_multi_img, "field 'lyMultiImg'", NineGridImageView.class);
    target.announceTime = Utils.findRequiredViewAsType(source, R.id.announce_time, "field 'announceTime'", TextView.class);
    target.supportUserLayout = Utils.findRequiredViewAsType(source, R.id.support_user_layout, "field 'supportUserLayout'", LinearLayout.class);
    target.ivAreward = Utils.findRequiredViewAsType(source, R.id.iv_areward, "field 'ivAreward'", ImageView.class);
    target.tvAreward = Utils.findRequiredViewAsType(source, R.id.tv_areward, "field 'tvAreward'", TextView.class);
    target.llAreward = Utils.findRequiredViewAsType(source, R.id.ll_areward, "field 'llAreward'", LinearLayout.class);
    target.ivHeart = Utils.findRequiredViewAsType(source, R.id.iv_heart, "field 'ivHeart'", ImageView.class);
    target.support = Utils.findRequiredViewAsType(source, R.id.support, "field 'support'", TextView.class);
    target.supportIv = Utils.findRequiredViewAsType(source, R.id.support_iv, "field 'supportIv'", LinearLayout.class);
    target.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", TextView.class);
    // This is the only lookup without a type check, since the holder declares lySeparatorComment
    // as a plain View.
    target.lySeparatorComment = Utils.findRequiredView(source, R.id.ly_separator_comment, "field 'lySeparatorComment'");
    target.replayLl = Utils.findRequiredViewAsType(source, R.id.replay_ll, "field 'replayLl'", AllListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineListMessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later unbind fails fast on the
    // check above.
    this.target = null;

    target.ivFollow = null;
    target.headerImg = null;
    target.userName = null;
    target.status = null;
    target.ivEssence = null;
    target.content = null;
    target.lyMultiImg = null;
    target.announceTime = null;
    target.supportUserLayout = null;
    target.ivAreward = null;
    target.tvAreward = null;
    target.llAreward = null;
    target.ivHeart = null;
    target.support = null;
    target.supportIv = null;
    target.reply = null;
    target.lySeparatorComment = null;
    target.replayLl = null;
  }
}
