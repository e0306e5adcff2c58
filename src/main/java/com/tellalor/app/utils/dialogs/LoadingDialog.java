package com.tellalor.app.utils.dialogs;

import android.app.Dialog;
import android.content.Context;

import com.tellalor.app.R;

/**
 * The spinner shown over a screen while a request runs; the back key closes it, a tap outside
 * does not.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.UtilsLoadingDialog);
        setContentView(R.layout.dialog_loading);
        // Outside taps are ignored, while the back key still cancels because cancelable keeps its
        // default.
        setCanceledOnTouchOutside(false);
    }
}
