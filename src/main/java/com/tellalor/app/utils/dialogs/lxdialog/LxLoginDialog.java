/*
 * Collects an LX password for the stored phone and sends it as a login or an account opening. The
 * type field is set by showType() or the switch link and read by submit(). applyType() rebuilds
 * the form for the chosen type. submit() checks the input, disables the button and posts. A reply
 * whose ResultCD is I001 goes to onSession(), which stores the session, then dismisses, then
 * notifies the listener. url, keepSession, titleText and switchText are protected, so a subclass
 * can swap endpoints, storage or texts without touching that flow.
 */
package com.tellalor.app.utils.dialogs.lxdialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseTestEntity;
import com.tellalor.app.base.callback.OnJnLoginListener;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.SPUtil;
import com.tellalor.app.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs the user into the LX exchange (type 1) or opens an LX account for the app user's phone
 * (type 2). Either way the exchange answers with a session (loginId, sessionId), which is stored
 * for AndroidUtil.getLxLoginId / getLxSessionId; the listener then gets the loginId and the
 * dialog closes. Closing it without a session (back key, close button) reaches the
 * OnCancelListener the caller set.
 * <p>
 * Requests: AccountUrls.lxLogin and AccountUrls.lxRegister, both RSA-encrypted with the app token,
 * {mobile, password}. Reply: {"code":200,"data":{"data":{"ResultCD":"I001","ErrorMsg":"",
 * "LoginId":..,"SessionId":..}}}; any ResultCD other than I001 is a refusal whose ErrorMsg is shown.
 */
public class LxLoginDialog extends Dialog {

    /**
     * Only TYPE_REGISTER is tested for. Any other value, this one included, gets the login form
     * and the login request.
     */
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_REGISTER = 2;

    private static final String RESULT_OK = "I001";
    /**
     * Both bounds are inclusive and only apply when opening an account: 5 characters are refused,
     * 6 and 16 pass, 17 is refused. Logging in accepts any non-empty password.
     */
    private static final int PASSWORD_MIN_LENGTH = 6;
    private static final int PASSWORD_MAX_LENGTH = 16;

    /**
     * This may stay null, and onSession() checks for it.
     */
    private OnJnLoginListener listener;
    /**
     * This is the mode that submit() reads. It stays login until showType() or the switch link
     * changes it.
     */
    private int type = TYPE_LOGIN;

    private TextView titleView;
    private TextView phoneView;
    private EditText passwordEdit;
    private EditText confirmEdit;
    private Button submitButton;
    private TextView switchView;

    public LxLoginDialog(Context context) {
        super(context, R.style.UtilsDialog);
        setContentView(R.layout.dialog_lx_login);
        titleView = (TextView) findViewById(R.id.tv_lx_title);
        phoneView = (TextView) findViewById(R.id.tv_lx_phone);
        passwordEdit = (EditText) findViewById(R.id.et_lx_password);
        confirmEdit = (EditText) findViewById(R.id.et_lx_password_confirm);
        submitButton = (Button) findViewById(R.id.btn_lx_submit);
        switchView = (TextView) findViewById(R.id.tv_lx_switch);
        setCanceledOnTouchOutside(false);
        // The close button calls cancel(), not dismiss(), so the caller's OnCancelListener learns
        // that no session was made.
        findViewById(R.id.tv_lx_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching goes through applyType(), which also empties both password fields.
                applyType(type == TYPE_LOGIN ? TYPE_REGISTER : TYPE_LOGIN);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    public LxLoginDialog(Context context, OnJnLoginListener listener) {
        this(context);
        this.listener = listener;
    }

    public void setOnJnLoginListener(OnJnLoginListener listener) {
        this.listener = listener;
    }

    /** Shows the dialog as a login (1, the phone has an LX account) or an account opening (2). */
    public void showType(int type) {
        applyType(type);
        show();
    }

    /**
     * The phone is read again on every call, so the label follows the currently stored number. The
     * passwords are cleared, so text typed in one mode is never sent in the other.
     */
    private void applyType(int type) {
        this.type = type;
        phoneView.setText(AndroidUtil.getPhone(getContext()));
        passwordEdit.setText("");
        confirmEdit.setText("");
        titleView.setText(titleText(type == TYPE_REGISTER));
        switchView.setText(switchText(type == TYPE_REGISTER));
        if (type == TYPE_REGISTER) {
            confirmEdit.setVisibility(View.VISIBLE);
            submitButton.setText(R.string.lx_dialog_register);
        } else {
            confirmEdit.setVisibility(View.GONE);
            submitButton.setText(R.string.lx_dialog_login);
        }
    }

    private void submit() {
        // The password is trimmed before every check and before it is sent: "  abc123 " is checked
        // and sent as "abc123".
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(getContext().getString(R.string.lx_dialog_password_empty));
            return;
        }
        if (type == TYPE_REGISTER) {
            if (password.length() < PASSWORD_MIN_LENGTH || password.length() > PASSWORD_MAX_LENGTH) {
                ToastUtils.showShort(getContext().getString(R.string.lx_dialog_password_length));
                return;
            }
            // The confirmation is trimmed too, so a trailing space in only one field does not
            // count as a mismatch.
            if (!password.equals(confirmEdit.getText().toString().trim())) {
                ToastUtils.showShort(getContext().getString(R.string.lx_dialog_password_differ));
                return;
            }
        }
        Map<String, String> params = new HashMap<>();
        // The mobile number comes from AndroidUtil.getPhone, not from the phone label's text.
        params.put("mobile", AndroidUtil.getPhone(getContext()));
        params.put("password", password);
        // The mode is captured when the request is sent. If the user toggles the switch while the
        // request runs, the reply is still handled with the original endpoint and keepSession
        // flag.
        final boolean register = type == TYPE_REGISTER;
        // The button stays disabled until one of the three callbacks below re-enables it, which
        // blocks a second request while one is pending.
        submitButton.setEnabled(false);
        new RequestSender(new HttpResultHandler<LxSessionEntity>(LxSessionEntity.class) {
            @Override
            public void getData(LxSessionEntity entity) {
                submitButton.setEnabled(true);
                // The session sits two levels deep. A missing outer or inner data object is
                // treated like a refusal.
                LxSessionEntity.Session session = entity.data != null ? entity.data.data : null;
                if (session == null || !RESULT_OK.equals(session.ResultCD)) {
                    // The exchange's ErrorMsg is shown when it is non-empty. Otherwise the generic
                    // failure text is shown.
                    ToastUtils.showShort(session != null && !TextUtils.isEmpty(session.ErrorMsg)
                            ? session.ErrorMsg : getContext().getString(R.string.lx_dialog_failed));
                    return;
                }
                onSession(session, register);
            }

            @Override
            public void netConnectError() {
                submitButton.setEnabled(true);
                ToastUtils.showShort(getContext().getString(R.string.net_err));
            }

            @Override
            public void showExtraOp(String message) {
                submitButton.setEnabled(true);
                ToastUtils.showShort(message);
            }
        }).postWithTokenEncrypted(url(register), params);
    }

    /** The exchange's login or account-opening request. */
    protected String url(boolean register) {
        return register ? ApiUrls.AccountUrls.lxRegister : ApiUrls.AccountUrls.lxLogin;
    }

    /** Keeps the session the exchange answered, and that the phone has an account after opening one. */
    protected void keepSession(String loginId, String sessionId, boolean register) {
        // The session is always stored. The lx_isRegister flag is only set after an account
        // opening and is never cleared here.
        AndroidUtil.setLxSession(getContext(), loginId, sessionId);
        if (register) {
            SPUtil.setBoolean(getContext(), "lx_isRegister", true);
        }
    }

    protected int titleText(boolean register) {
        return register ? R.string.lx_dialog_register_title : R.string.lx_dialog_login_title;
    }

    protected int switchText(boolean register) {
        return register ? R.string.lx_dialog_to_login : R.string.lx_dialog_to_register;
    }

    /**
     * The session is stored before the listener runs, so the listener can already read it through
     * AndroidUtil. dismiss() does not invoke the OnCancelListener, so the caller sees a success
     * only.
     */
    private void onSession(LxSessionEntity.Session session, boolean register) {
        keepSession(session.LoginId, session.SessionId, register);
        dismiss();
        if (listener != null) {
            listener.loginSuccess(session.LoginId);
        }
    }

    /** Reply of the LX login / register. */
    static class LxSessionEntity extends BaseTestEntity {
        /**
         * The field names, capitals included, mirror the reply keys the class comment shows.
         */
        Data data;

        static class Data {
            Session data;
        }

        static class Session {
            String ResultCD;
            String ErrorMsg;
            String LoginId;
            String SessionId;
        }
    }
}
