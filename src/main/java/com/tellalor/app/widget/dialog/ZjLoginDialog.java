package com.tellalor.app.widget.dialog;

import android.content.Context;

import com.tellalor.app.R;
import com.tellalor.app.base.callback.OnJnLoginListener;
import com.tellalor.app.base.callback.OnZjLoginListener;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.SPUtil;
import com.tellalor.app.utils.dialogs.lxdialog.LxLoginDialog;

/**
 * Logs the user into the ZJWL exchange (远航平台, type 1) or opens a ZJWL account for the app
 * user's phone (type 2). Either way the exchange answers with a session (loginId, sessionId),
 * stored for AndroidUtil.getZjLoginId / getZjSessionId; then the dialog closes and the
 * OnZjLoginListener gets the loginId. Closing it without a session (back key, close mark) reaches
 * the OnCancelListener the caller set. The dialog is LxLoginDialog with the ZJWL requests and texts.
 */
public class ZjLoginDialog extends LxLoginDialog {

    public ZjLoginDialog(Context context) {
        super(context);
    }

    public void setOnZjLoginListener(final OnZjLoginListener listener) {
        // The ZJWL listener uses the base dialog's OnJnLoginListener slot; the value is handed on
        // unchanged.
        setOnJnLoginListener(new OnJnLoginListener() {
            @Override
            public void loginSuccess(String userId) {
                listener.loginSuccess(userId);
            }
        });
    }

    @Override
    protected String url(boolean register) {
        // register picks the account-opening request (type 2), otherwise the login request.
        return register ? ApiUrls.AccountUrls.zjwlRegister : ApiUrls.AccountUrls.zjwlLogin;
    }

    @Override
    protected void keepSession(String loginId, String sessionId, boolean register) {
        AndroidUtil.setZjSession(getContext(), loginId, sessionId);
        if (register) {
            // The flag is set only when an account was opened here; a plain login leaves it as it
            // was.
            SPUtil.setBoolean(getContext(), "zj_isRegister", true);
        }
    }

    @Override
    protected int titleText(boolean register) {
        // The title follows the mode; the switch text names the other mode.
        return register ? R.string.zj_dialog_register_title : R.string.zj_dialog_login_title;
    }

    @Override
    protected int switchText(boolean register) {
        return register ? R.string.zj_dialog_to_login : R.string.zj_dialog_to_register;
    }
}
