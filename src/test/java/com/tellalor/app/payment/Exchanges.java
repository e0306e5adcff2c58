package com.tellalor.app.payment;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.dialogs.lxdialog.LxLoginDialog;
import com.tellalor.app.widget.dialog.ZjLoginDialog;

import org.robolectric.shadows.ShadowDialog;

/** Exchange logins as the app's own dialogs make them. */
final class Exchanges {

    /** Opens an account at LX through the LX dialog the app pops (account opening, as for a phone new to LX). */
    static void openLx(Activity screen) {
        new LxLoginDialog(screen).showType(LxLoginDialog.TYPE_REGISTER);
        openIn(ShadowDialog.getLatestDialog(), R.id.et_lx_password, R.id.et_lx_password_confirm, R.id.btn_lx_submit);
        TestRun.until("the LX session", () -> !AndroidUtil.getLxSessionId(screen).isEmpty());
    }

    /** The same at ZJWL, through its dialog. */
    static void openZj(Activity screen) {
        new ZjLoginDialog(screen).showType(ZjLoginDialog.TYPE_REGISTER);
        openIn(ShadowDialog.getLatestDialog(), R.id.et_zj_password, R.id.et_zj_password_confirm, R.id.btn_zj_submit);
        TestRun.until("the ZJ session", () -> !AndroidUtil.getZjSessionId(screen).isEmpty());
    }

    /** Types a password (twice) into an exchange's account-opening dialog and sends it. */
    static void openIn(Dialog dialog, int password, int confirm, int submit) {
        ((EditText) dialog.findViewById(password)).setText("abc123");
        ((EditText) dialog.findViewById(confirm)).setText("abc123");
        Ui.click(dialog.findViewById(submit));
    }
}
