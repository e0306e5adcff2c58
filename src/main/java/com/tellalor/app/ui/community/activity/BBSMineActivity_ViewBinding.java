/*
 * Connects the activity's @BindView fields to their views: a constructor looks up each id under a
 * source view and assigns the matching field, and unbind clears them again. Butter Knife's
 * findRequired helpers throw when an id is missing, naming the field in the message, so a layout
 * without one of these views fails at bind time. unbind may run once; the target is cleared first,
 * so a second call throws.
 */
package com.tellalor.app.ui.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;
import com.tellalor.app.widget.DincondBoldTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BBSMineActivity_ViewBinding implements Unbinder {
  private BBSMineActivity target;

  @UiThread
  public BBSMineActivity_ViewBinding(BBSMineActivity target) {
    // Uses the window's decor view as the root, so each id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BBSMineActivity_ViewBinding(BBSMineActivity target, View source) {
    this.target = target;

    // Each lookup also casts to the field's type; the quoted text is used only in the error
    // message.
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mContentLayout'", FrameLayout.class);
    target.mHintEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_hintText, "field 'mHintEmptyText'", TextView.class);
    target.mGoPost = Utils.findRequiredViewAsType(source, R.id.tv_goPost, "field 'mGoPost'", TextView.class);
    // mEmptyView is a plain View, so it needs no cast.
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    target.mLeftActionImg = Utils.findRequiredViewAsType(source, R.id.iv_left_action_img, "field 'mLeftActionImg'", ImageView.class);
    target.mQuanYou = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mQuanYou'", ImageView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.frame_lv, "field 'mRootView'", FrameLayout.class);
    target.mFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'mFollow'", ImageView.class);
    target.mHeaderImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'mHeaderImg'", ImageView.class);
    target.mFlag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'mFlag'", TextView.class);
    target.mAreward = Utils.findRequiredViewAsType(source, R.id.iv_areward, "field 'mAreward'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mTopicNum = Utils.findRequiredViewAsType(source, R.id.topic_num, "field 'mTopicNum'", DincondBoldTextView.class);
    target.mEndorseNum = Utils.findRequiredViewAsType(source, R.id.endorse_num, "field 'mEndorseNum'", DincondBoldTextView.class);
    target.mAttentionNum = Utils.findRequiredViewAsType(source, R.id.attention_num, "field 'mAttentionNum'", DincondBoldTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSMineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the check above.
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.mPullToRefreshListView = null;
    target.mListView = null;
    target.mContentLayout = null;
    target.mHintEmptyText = null;
    target.mGoPost = null;
    target.mEmptyView = null;
    target.mLeftActionImg = null;
    target.mQuanYou = null;
    target.mRootView = null;
    target.mFollow = null;
    target.mHeaderImg = null;
    target.mFlag = null;
    target.mAreward = null;
    target.mUserName = null;
    target.mTopicNum = null;
    target.mEndorseNum = null;
    target.mAttentionNum = null;
  }
}
