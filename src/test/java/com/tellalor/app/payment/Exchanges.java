package com.tellalor.app.payment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.utils.LoginHgCheck;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.dialogs.lxdialog.LxLoginDialog;
import com.tellalor.app.widget.dialog.ZjLoginDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.Endpoints;
import server.PaymentEndpoints;

/** Exchange logins as the app's own dialogs make them. */
public final class Exchanges {

    /** Opens an account at LX through the LX dialog the app pops (account opening, as for a phone new to LX). */
    public static void openLx(Activity screen) {
        // The dialog shown is read back as the latest dialog.
        new LxLoginDialog(screen).showType(LxLoginDialog.TYPE_REGISTER);
        // The ZJ dialog uses these same field ids.
        openIn(ShadowDialog.getLatestDialog(), R.id.et_lx_password, R.id.et_lx_password_confirm, R.id.btn_lx_submit);
        // The session is stored only after the server replies, so the caller waits for it.
        TestRun.until("the LX session", () -> !AndroidUtil.getLxSessionId(screen).isEmpty());
    }

    /** The same at ZJWL, through its dialog. */
    public static void openZj(Activity screen) {
        new ZjLoginDialog(screen).showType(ZjLoginDialog.TYPE_REGISTER);
        openIn(ShadowDialog.getLatestDialog(), R.id.et_lx_password, R.id.et_lx_password_confirm, R.id.btn_lx_submit);
        TestRun.until("the ZJ session", () -> !AndroidUtil.getZjSessionId(screen).isEmpty());
    }

    /**
     * Logs in at HG as the app does where HG asks for it (LoginHgCheck, on the K-line screen): HG's
     * login page opens in a dialog and, once the user has logged in there, goes to the back-data
     * address with HG's token.
     */
    static void loginHg(String customerId) {
        // A bare activity as the dialog's host.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Both callbacks are empty: the wait below reads the stored token instead.
        LoginHgCheck.isLogin(screen, "-99", token -> { }, () -> { });
        TestRun.until("HG's login page", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        String token = Endpoints.area(PaymentEndpoints.class).account("HG", customerId).hgToken;
        WebView web = findWebView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Stands for HG's page moving on to back-data with the token; the app takes the token from
        // this address.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                ApiUrls.apiHost + "/calfTrader-accountCenter-api/account/backData.do?token=" + token);
        TestRun.until("the HG token", () -> token.equals(AndroidUtil.getHgToken(screen)));
    }

    /**
     * Depth first; the first WebView found, or null if there is none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** Types a password (twice) into an exchange's account-opening dialog and sends it. */
    static void openIn(Dialog dialog, int password, int confirm, int submit) {
        ((EditText) dialog.findViewById(password)).setText("abc123");
        ((EditText) dialog.findViewById(confirm)).setText("abc123");
        // The same password twice, so the confirmation matches.
        Ui.click(dialog.findViewById(submit));
    }
}
