/*
 * Binds the views of a BBSDetailActivity layout to the activity's fields and clears them again. A
 * constructor looks up each view by resource id under a root view and stores it in the matching
 * field, using the butterknife Utils helpers, which throw if a view is absent or of the wrong
 * class. unbind() then sets the same fields to null so the activity stops holding the view tree.
 * Each binding object can be unbound once.
 */
package com.tellalor.app.ui.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BBSDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind() sets this to null, and that is how a second
   * unbind() is detected.
   */
  private BBSDetailActivity target;

  @UiThread
  public BBSDetailActivity_ViewBinding(BBSDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BBSDetailActivity_ViewBinding(BBSDetailActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is missing or the view
    // is not of the given class.
    target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.pullTo_refresh_view, "field 'mPullToRefreshView'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mInputEdit = Utils.findRequiredViewAsType(source, R.id.reply_edit, "field 'mInputEdit'", EditText.class);
    target.mPublishBtn = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'mPublishBtn'", TextView.class);
    // These two fields are looked up as plain View, so only their presence is checked, not their
    // type.
    target.mLayoutContent = Utils.findRequiredView(source, R.id.frame_lv, "field 'mLayoutContent'");
    target.mLayoutError = Utils.findRequiredView(source, R.id.layout_error, "field 'mLayoutError'");
    target.mImgErro = Utils.findRequiredViewAsType(source, R.id.iv_imgError, "field 'mImgErro'", ImageView.class);
    target.mErro = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mErro'", TextView.class);
    target.mBottomAreward = Utils.findRequiredViewAsType(source, R.id.iv_bottomAreward, "field 'mBottomAreward'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSDetailActivity target = this.target;
    // A repeated unbind() throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshView = null;
    target.mListView = null;
    target.mInputEdit = null;
    target.mPublishBtn = null;
    target.mLayoutContent = null;
    target.mLayoutError = null;
    target.mImgErro = null;
    target.mErro = null;
    target.mBottomAreward = null;
  }
}
