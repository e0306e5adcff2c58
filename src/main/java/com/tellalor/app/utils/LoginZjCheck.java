package com.tellalor.app.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.tellalor.app.base.callback.OnLoginErrorListener;
import com.tellalor.app.base.callback.OnZjLoginListener;
import com.tellalor.app.widget.dialog.ZjLoginDialog;

/**
 * The ZJ twin of LoginLxCheck: on EC01, EC02 or EC03 the stored ZJ session is dropped and the ZJ
 * login dialog opens (type 1 with a ZJ account, 2 without); a new session reaches the login
 * listener, closing the dialog without one the error listener.
 */
public class LoginZjCheck {

    /** The dialog on screen, so one expired session opens a single dialog. */
    public static ZjLoginDialog mZjLoginDialog;

    /**
     * With this overload, closing the dialog reports to no one.
     */
    public static void isLogin(Context context, String resultCode, OnZjLoginListener loginListener) {
        isLogin(context, resultCode, loginListener, null);
    }

    public static void isLogin(Context context, String resultCode, OnZjLoginListener loginListener,
                               final OnLoginErrorListener errorListener) {
        if (!LoginLxCheck.isSessionLost(resultCode)) {
            return;
        }
        // The stale session is dropped even when a dialog is already showing.
        AndroidUtil.setZjSession(context, "", "");
        // A dismissed dialog stays referenced but no longer blocks opening a new one.
        if (mZjLoginDialog != null && mZjLoginDialog.isShowing()) {
            return;
        }
        mZjLoginDialog = new ZjLoginDialog(context);
        mZjLoginDialog.setOnZjLoginListener(loginListener);
        mZjLoginDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (errorListener != null) {
                    errorListener.loginError();
                }
            }
        });
        // Type 1 when the phone has a ZJ account, 2 when it has none.
        mZjLoginDialog.showType(AndroidUtil.isZjRegister(context) ? 1 : 2);
    }
}
