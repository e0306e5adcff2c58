/*
 * Binds MyFriendActivity's tab group and its two radio buttons to the activity's fields by looking
 * each one up by id under the source view. unbind clears the three fields and may run only once
 * per binding.
 */
package com.tellalor.app.ui.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;
import com.tellalor.app.ui.community.widget.FragmentPagerTabGroup;

public class MyFriendActivity_ViewBinding implements Unbinder {
  private MyFriendActivity target;

  @UiThread
  public MyFriendActivity_ViewBinding(MyFriendActivity target) {
    // The window's decor view is the search root, so the content view must already be set; a
    // missing id makes findRequiredViewAsType throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFriendActivity_ViewBinding(MyFriendActivity target, View source) {
    this.target = target;

    target.tabGroup = Utils.findRequiredViewAsType(source, R.id.myfriend_tabgroup, "field 'tabGroup'", FragmentPagerTabGroup.class);
    target.mMyFriend = Utils.findRequiredViewAsType(source, R.id.my_friend, "field 'mMyFriend'", RadioButton.class);
    target.mFriendMy = Utils.findRequiredViewAsType(source, R.id.friend_my, "field 'mFriendMy'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of running twice.
    this.target = null;

    target.tabGroup = null;
    target.mMyFriend = null;
    target.mFriendMy = null;
  }
}
