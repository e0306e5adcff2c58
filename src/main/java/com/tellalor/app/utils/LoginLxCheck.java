package com.tellalor.app.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.tellalor.app.base.callback.OnJnLoginListener;
import com.tellalor.app.base.callback.OnLoginErrorListener;
import com.tellalor.app.utils.dialogs.lxdialog.LxLoginDialog;

/**
 * Reacts to the result code of an LX exchange reply: EC01, EC02 and EC03 mean the LX session is
 * gone, so the stored one is dropped and the LX login dialog opens (account opening when the phone
 * has no LX account yet). A new session reaches the login listener; closing the dialog without one
 * reaches the error listener. Any other code leaves everything as it is.
 */
public class LoginLxCheck {

    /** The dialog on screen, so one expired session opens a single dialog. */
    public static LxLoginDialog mLxLoginDialog;

    /**
     * With this overload, closing the dialog reports to no one.
     */
    public static void isLogin(Context context, String resultCode, OnJnLoginListener loginListener) {
        isLogin(context, resultCode, loginListener, null);
    }

    public static void isLogin(Context context, String resultCode, OnJnLoginListener loginListener,
                               final OnLoginErrorListener errorListener) {
        if (!isSessionLost(resultCode)) {
            return;
        }
        // The stale session is dropped even when a dialog is already showing.
        AndroidUtil.setLxSession(context, "", "");
        // A dismissed dialog stays referenced but no longer blocks opening a new one.
        if (mLxLoginDialog != null && mLxLoginDialog.isShowing()) {
            return;
        }
        mLxLoginDialog = new LxLoginDialog(context, loginListener);
        mLxLoginDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (errorListener != null) {
                    errorListener.loginError();
                }
            }
        });
        // A phone with an LX account gets the login form; one without gets account opening.
        mLxLoginDialog.showType(AndroidUtil.isLxRegister(context) ? LxLoginDialog.TYPE_LOGIN : LxLoginDialog.TYPE_REGISTER);
    }

    /**
     * Shared with the HG and ZJ checks. A null code is not a lost session.
     */
    static boolean isSessionLost(String resultCode) {
        return "EC01".equals(resultCode) || "EC02".equals(resultCode) || "EC03".equals(resultCode);
    }
}
