/*
 * Wires SettingActivity's layout to its fields and click handlers. The constructor looks up each
 * id under the given root, assigns the four view fields, and attaches a debounced click listener
 * to seven views. It keeps a reference to each clicked view so unbind can detach them. unbind can
 * succeed once: it clears the target, then nulls the fields and listeners, so a second call
 * throws.
 */
package com.tellalor.app.ui.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalor.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here marks the bindings as already
   * released.
   */
  private SettingActivity target;

  private View viewLayougOpen;

  private View viewLayoutWave;

  private View viewLayoutUpdate;

  private View viewLayoutAbout;

  private View viewAboutTrade;

  private View viewHelpCenter;

  private View viewLayoutLoginOut;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no root given, the window's decor view is used, so every id is searched across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent or the view is not an ImageView. The quoted text
    // names the field in that failure message.
    target.mImgOpen = Utils.findRequiredViewAsType(source, R.id.img_open, "field 'mImgOpen'", ImageView.class);
    target.mImgWave = Utils.findRequiredViewAsType(source, R.id.img_wave, "field 'mImgWave'", ImageView.class);
    // about_trade is both a field and a click target, so one lookup is cast for the field and also
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.about_trade, "field 'mAbout_trade' and method 'onMLayoutTradeClicked'");
    target.mAbout_trade = Utils.castView(view, R.id.about_trade, "field 'mAbout_trade'", RelativeLayout.class);
    viewAboutTrade = view;
    // The debouncing listener forwards the click to the activity's handler and ignores repeat
    // clicks that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLayoutTradeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wave, "field 'mLayout_wave' and method 'onMLayoutWaveClicked'");
    target.mLayout_wave = Utils.castView(view, R.id.layout_wave, "field 'mLayout_wave'", RelativeLayout.class);
    viewLayoutWave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLayoutWaveClicked();
      }
    });
    // layoug_open has no field, only a click handler, so the view is stored just for unbind.
    view = Utils.findRequiredView(source, R.id.layoug_open, "method 'onMLayougOpenClicked'");
    viewLayougOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLayougOpenClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_update, "method 'onMLayoutUpdateClicked'");
    viewLayoutUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLayoutUpdateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about, "method 'onMLayoutAboutClicked'");
    viewLayoutAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLayoutAboutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_center, "method 'onMLayoutHelpClicked'");
    viewHelpCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLayoutHelpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_login_out, "method 'onMLayoutLayoutLoginOutClicked'");
    viewLayoutLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLayoutLayoutLoginOutClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Reading and nulling target first makes a second unbind fail here, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgOpen = null;
    target.mImgWave = null;
    target.mAbout_trade = null;
    target.mLayout_wave = null;

    // Removing each listener breaks the view's reference to the activity, then the stored view is
    // dropped.
    viewAboutTrade.setOnClickListener(null);
    viewAboutTrade = null;
    viewLayoutWave.setOnClickListener(null);
    viewLayoutWave = null;
    viewLayougOpen.setOnClickListener(null);
    viewLayougOpen = null;
    viewLayoutUpdate.setOnClickListener(null);
    viewLayoutUpdate = null;
    viewLayoutAbout.setOnClickListener(null);
    viewLayoutAbout = null;
    viewHelpCenter.setOnClickListener(null);
    viewHelpCenter = null;
    viewLayoutLoginOut.setOnClickListener(null);
    viewLayoutLoginOut = null;
  }
}
