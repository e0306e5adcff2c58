package com.tellalor.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseTestEntity;
import com.tellalor.app.base.callback.OnZjLoginListener;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.SPUtil;
import com.tellalor.app.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs the user into the ZJWL exchange (远航平台, type 1) or opens a ZJWL account for the app
 * user's phone (type 2). Either way the exchange answers with a session (loginId, sessionId),
 * stored for AndroidUtil.getZjLoginId / getZjSessionId; then the dialog closes and the
 * OnZjLoginListener gets the loginId. Closing it without a session (back key, close mark) reaches
 * the OnCancelListener the caller set.
 * <p>
 * Requests: AccountUrls.zjwlLogin and AccountUrls.zjwlRegister, both RSA-encrypted with the app
 * token, {mobile, password}. Reply: {"code":200,"data":{"data":{"ResultCD":"I001","ErrorMsg":"",
 * "LoginId":..,"SessionId":..}}}; any ResultCD other than I001 is a refusal whose ErrorMsg is shown.
 */
public class ZjLoginDialog extends Dialog {

    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_REGISTER = 2;

    private static final String RESULT_OK = "I001";
    private static final int PASSWORD_MIN_LENGTH = 6;
    private static final int PASSWORD_MAX_LENGTH = 16;

    private OnZjLoginListener listener;
    private int type = TYPE_LOGIN;

    private final TextView titleView;
    private final TextView phoneView;
    private final EditText passwordEdit;
    private final EditText confirmEdit;
    private final Button submitButton;
    private final TextView switchView;

    public ZjLoginDialog(Context context) {
        super(context, R.style.UtilsDialog);
        setContentView(R.layout.dialog_zj_login);
        titleView = (TextView) findViewById(R.id.tv_zj_title);
        phoneView = (TextView) findViewById(R.id.tv_zj_phone);
        passwordEdit = (EditText) findViewById(R.id.et_zj_password);
        confirmEdit = (EditText) findViewById(R.id.et_zj_password_confirm);
        submitButton = (Button) findViewById(R.id.btn_zj_submit);
        switchView = (TextView) findViewById(R.id.tv_zj_switch);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_zj_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    public void setOnZjLoginListener(OnZjLoginListener listener) {
        this.listener = listener;
    }

    /** Shows the dialog as a login (1, the phone has a ZJWL account) or an account opening (2). */
    public void showType(int type) {
        applyType(type);
        show();
    }

    private void applyType(int type) {
        this.type = type;
        phoneView.setText(AndroidUtil.getPhone(getContext()));
        passwordEdit.setText("");
        confirmEdit.setText("");
        if (type == TYPE_REGISTER) {
            titleView.setText(R.string.zj_dialog_register_title);
            confirmEdit.setVisibility(View.VISIBLE);
            submitButton.setText(R.string.zj_dialog_register);
            switchView.setText(R.string.zj_dialog_to_login);
        } else {
            titleView.setText(R.string.zj_dialog_login_title);
            confirmEdit.setVisibility(View.GONE);
            submitButton.setText(R.string.zj_dialog_login);
            switchView.setText(R.string.zj_dialog_to_register);
        }
    }

    private void submit() {
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(getContext().getString(R.string.zj_dialog_password_empty));
            return;
        }
        if (type == TYPE_REGISTER) {
            if (password.length() < PASSWORD_MIN_LENGTH || password.length() > PASSWORD_MAX_LENGTH) {
                ToastUtils.showShort(getContext().getString(R.string.zj_dialog_password_length));
                return;
            }
            if (!password.equals(confirmEdit.getText().toString().trim())) {
                ToastUtils.showShort(getContext().getString(R.string.zj_dialog_password_differ));
                return;
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", AndroidUtil.getPhone(getContext()));
        params.put("password", password);
        final boolean register = type == TYPE_REGISTER;
        submitButton.setEnabled(false);
        new RequestSender(new HttpResultHandler<ZjSessionEntity>(ZjSessionEntity.class) {
            @Override
            public void getData(ZjSessionEntity entity) {
                submitButton.setEnabled(true);
                ZjSessionEntity.Session session = entity.data != null ? entity.data.data : null;
                if (session == null || !RESULT_OK.equals(session.ResultCD)) {
                    ToastUtils.showShort(session != null && !TextUtils.isEmpty(session.ErrorMsg)
                            ? session.ErrorMsg : getContext().getString(R.string.zj_dialog_failed));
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
        }).postWithTokenEncrypted(register ? ApiUrls.AccountUrls.zjwlRegister : ApiUrls.AccountUrls.zjwlLogin, params);
    }

    private void onSession(ZjSessionEntity.Session session, boolean register) {
        AndroidUtil.setZjSession(getContext(), session.LoginId, session.SessionId);
        if (register) {
            SPUtil.setBoolean(getContext(), "zj_isRegister", true);
        }
        dismiss();
        if (listener != null) {
            listener.loginSuccess(session.LoginId);
        }
    }

    /** Reply of the ZJWL login / register. */
    static class ZjSessionEntity extends BaseTestEntity {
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
