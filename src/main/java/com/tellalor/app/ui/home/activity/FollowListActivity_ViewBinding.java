/*
 * Binds FollowListActivity's title bar, list and follow image by id. Clicks on the follow image go
 * to the activity's onClick through a debouncing listener. The image is kept in followView so
 * unbind can detach that listener.
 */
package com.tellalor.app.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalor.app.R;
import com.tellalor.app.widget.TitleBar;

public class FollowListActivity_ViewBinding implements Unbinder {
  private FollowListActivity target;

  private View followView;

  @UiThread
  public FollowListActivity_ViewBinding(FollowListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowListActivity_ViewBinding(final FollowListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mFollowList = Utils.findRequiredViewAsType(source, R.id.follow_list, "field 'mFollowList'", ListView.class);
    // Fetched as a plain View because it serves two bindings: it is cast to ImageView for the
    // field and used for the click listener.
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'mIvFollow' and method 'onClick'");
    target.mIvFollow = Utils.castView(view, R.id.iv_follow, "field 'mIvFollow'", ImageView.class);
    followView = view;
    // DebouncingOnClickListener suppresses repeated clicks that come in quick succession, so a
    // burst of taps calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowListActivity target = this.target;
    // unbind nulls the target before clearing fields, so calling it a second time throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mFollowList = null;
    target.mIvFollow = null;

    // Removing the listener drops its reference to the activity, and nulling followView releases
    // the image view.
    followView.setOnClickListener(null);
    followView = null;
  }
}
