/*
 * Binds the six view fields of DiscoveryRankAdapter.ViewHolder to their ids in one rank row and
 * nulls them on unbind. ButterKnife.bind in the holder constructor reaches this class through the
 * holder's binary name plus _ViewBinding.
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

public class DiscoveryRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscoveryRankAdapter.ViewHolder target;

  @UiThread
  public DiscoveryRankAdapter$ViewHolder_ViewBinding(DiscoveryRankAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, throws IllegalStateException naming the quoted
    // field, so item_rank_content must hold all six ids.
    target.img_rank = Utils.findRequiredViewAsType(source, R.id.img_rank, "field 'img_rank'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_yingli = Utils.findRequiredViewAsType(source, R.id.tv_yingli, "field 'tv_yingli'", TextView.class);
    target.tv_benjin = Utils.findRequiredViewAsType(source, R.id.tv_benjin, "field 'tv_benjin'", TextView.class);
    target.tv_yinglilv = Utils.findRequiredViewAsType(source, R.id.tv_yinglilv, "field 'tv_yinglilv'", TextView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryRankAdapter.ViewHolder target = this.target;
    // Unbinding twice throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_rank = null;
    target.tv_name = null;
    target.tv_yingli = null;
    target.tv_benjin = null;
    target.tv_yinglilv = null;
    target.img_head = null;
  }
}
