package com.tellalor.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tellalor.app.R;
import com.tellalor.app.base.callback.OnHgLoginListener;
import com.tellalor.app.base.callback.OnLoginErrorListener;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.user.bean.HgLoginEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Reacts to the result code of an HG reply: "-99" (no HG token) and EC01 to EC03 (token expired)
 * drop the stored HG token and start the HG login. HG logs in on its own H5 page: its address
 * comes from AccountUrls.hgLogin {mobile, token} (data.data.hg_login_url), the page opens in a
 * dialog, and when it hands back to account/backData.do?token=... the token is stored
 * (AndroidUtil.getHgToken) and reaches the login listener, as UserLoadH5Activity does for the
 * same page. Closing the dialog, or no page address, reaches the error listener.
 */
public class LoginHgCheck {

    /**
     * Matched anywhere in the address, so the host in front of it does not matter.
     */
    private static final String BACK_DATA_PATH = "calfTrader-accountCenter-api/account/backData.do";

    /** The login dialog on screen, so one expired token opens a single dialog. */
    public static Dialog mHgLoginDialog;

    public static void isLogin(final Context context, String resultCode, final OnHgLoginListener loginListener,
                               final OnLoginErrorListener errorListener) {
        // The LX session-lost codes count as an HG token loss too; any other code leaves the token
        // alone.
        if (!"-99".equals(resultCode) && !LoginLxCheck.isSessionLost(resultCode)) {
            return;
        }
        // The token is dropped even when a dialog is already up, so no later request reuses it.
        AndroidUtil.setHgToken(context, "");
        // A dismissed dialog stays referenced here but no longer blocks opening a new one.
        if (mHgLoginDialog != null && mHgLoginDialog.isShowing()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The login address is requested with the main account's phone and token.
        params.put("mobile", AndroidUtil.getPhone(context));
        params.put("token", AndroidUtil.getToken(context));
        new RequestSender(new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                String url = null;
                try {
                    HgLoginEntity entity = new Gson().fromJson(response, HgLoginEntity.class);
                    // Only code "200" with both data levels present yields an address. Any other
                    // reply, or one Gson cannot read, ends at the error listener.
                    if (entity != null && "200".equals(entity.code) && entity.getData() != null && entity.getData().getData() != null) {
                        url = entity.getData().getData().getHg_login_url();
                    }
                } catch (JsonSyntaxException e) {
                    LogUtils.d("unreadable hg login reply: " + response);
                }
                if (TextUtils.isEmpty(url)) {
                    errorListener.loginError();
                } else {
                    showLoginPage(context, url, loginListener, errorListener);
                }
            }

            @Override
            public void onErrorResponse() {
                ToastUtils.showShort(context.getString(R.string.net_err));
                // A network failure shows a toast and then reaches the error listener, the same as
                // an empty address.
                errorListener.loginError();
            }
        }).getSimple(ApiUrls.AccountUrls.hgLogin, params);
    }

    private static void showLoginPage(final Context context, String url, final OnHgLoginListener loginListener,
                                      final OnLoginErrorListener errorListener) {
        final Dialog dialog = new Dialog(context, R.style.UtilsDialog);
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString(AndroidUtil.getUA(context));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String pageUrl) {
                // Returning true keeps the WebView from loading the hand-back address. Any other
                // address loads as usual.
                if (pageUrl.contains(BACK_DATA_PATH) && pageUrl.contains("token=")) {
                    // Everything after the first "token=" up to the end is the token:
                    // "...backData.do?token=ab12" gives "ab12".
                    String token = pageUrl.substring(pageUrl.indexOf("token=") + 6);
                    AndroidUtil.setHgToken(context, token);
                    // Dismissing, unlike cancelling, does not fire the cancel listener, so a
                    // success never reaches the error listener.
                    dialog.dismiss();
                    loginListener.hgLoginSuccess(token);
                    return true;
                }
                return false;
            }
        });
        // The full screen width and 7/10 of its height: a screen 1920 px high gives a dialog 1344
        // px high.
        dialog.setContentView(webView, new ViewGroup.LayoutParams(AndroidUtil.getScreenWidth(context),
                AndroidUtil.getScreenHeight(context) * 7 / 10));
        // Back or a tap outside cancels the dialog and reaches the error listener.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                errorListener.loginError();
            }
        });
        // Stored so the next isLogin finds this dialog on screen and does not open another.
        mHgLoginDialog = dialog;
        webView.loadUrl(url);
        dialog.show();
    }
}
