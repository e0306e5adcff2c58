/*
 * Binds the views of ImagesSelectorActivity's layout to the activity's fields and wires its two
 * click handlers. The constructor looks up each required view by id under the source view, casts
 * it to the expected widget type, and stores it on the target. The confirm button and the back
 * view both get debounced listeners that call target.onViewClicked with the clicked view. unbind
 * clears those fields and listeners and may run only once per binding.
 */
package com.tellalor.app.ui.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalor.app.R;

import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

public class ImagesSelectorActivity_ViewBinding implements Unbinder {
  private ImagesSelectorActivity target;

  private View confirmButtonView;

  private View backView;

  @UiThread
  public ImagesSelectorActivity_ViewBinding(ImagesSelectorActivity target) {
    // The decor view is the search root, so the layout must already be set on the window;
    // findRequiredView throws when an id is not found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagesSelectorActivity_ViewBinding(final ImagesSelectorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.selector_button_confirm, "field 'mButtonConfirm' and method 'onViewClicked'");
    target.mButtonConfirm = Utils.castView(view, R.id.selector_button_confirm, "field 'mButtonConfirm'", Button.class);
    // The view is kept so that unbind can detach its listener after the target field has been
    // cleared.
    confirmButtonView = view;
    // ButterKnife's debouncing listener collapses rapid repeated clicks into one call to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.image_recycerview, "field 'recyclerView'", RecyclerView.class);
    target.mFastScroller = Utils.findRequiredViewAsType(source, R.id.recyclerview_fast_scroller, "field 'mFastScroller'", VerticalRecyclerViewFastScroller.class);
    target.mPopupAnchorView = Utils.findRequiredViewAsType(source, R.id.selector_footer, "field 'mPopupAnchorView'", RelativeLayout.class);
    target.mPreviewButton = Utils.findRequiredViewAsType(source, R.id.selector_image_preview_button, "field 'mPreviewButton'", Button.class);
    target.mFolderSelectButton = Utils.findRequiredViewAsType(source, R.id.selector_image_folder_button, "field 'mFolderSelectButton'", TextView.class);
    // The back view has no field on the target and is looked up only to attach the click handler,
    // which is also onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesSelectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the clean-up makes a second unbind hit the IllegalStateException
    // above.
    this.target = null;

    target.mButtonConfirm = null;
    target.recyclerView = null;
    target.mFastScroller = null;
    target.mPopupAnchorView = null;
    target.mPreviewButton = null;
    target.mFolderSelectButton = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
