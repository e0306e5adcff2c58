/*
 * Wires the five views of a transfer-record row into a TransferRecordAdapter.ViewHolder and
 * releases them on unbind. Four are looked up as TextView and mImageStatus as ImageView. Each
 * lookup throws, naming its field, if the id is missing or the view has another type.
 */
package com.tellalor.app.ui.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalor.app.R;

public class TransferRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TransferRecordAdapter.ViewHolder target;

  @UiThread
  public TransferRecordAdapter$ViewHolder_ViewBinding(TransferRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTextType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'mTextType'", TextView.class);
    target.mTextStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'mTextStatus'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
    // The only ImageView in the row; the adapter sets the status icon on it.
    target.mImageStatus = Utils.findRequiredViewAsType(source, R.id.image_status, "field 'mImageStatus'", ImageView.class);
    target.mTextMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'mTextMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferRecordAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextType = null;
    target.mTextStatus = null;
    target.mTextTime = null;
    target.mImageStatus = null;
    target.mTextMoney = null;
  }
}
