/*
 * Drives the phone registration and login screen. It checks the phone number and verification
 * code, sends requests through the model, and sends each callback result to one of four places: a
 * view method, a top banner tip, a toast, or a flag in shared preferences. The constructor must
 * run setVM first, because every method reads mModel and mView. The activity passed to the
 * constructor also supplies strings, the loading dialog, and the stored phone number and token.
 * cancel() asks OkHttpUtils to drop requests tagged with that activity.
 */
package com.tellalor.app.ui.user.register;

import android.text.TextUtils;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.user.register.RegisterContract.RegisterModel;
import com.tellalor.app.ui.user.bean.AccountDetail;
import com.tellalor.app.ui.user.bean.AccountLogin;
import com.tellalor.app.ui.user.bean.HgLoginEntity;
import com.tellalor.app.ui.user.bean.HgOpenEntity;
import com.tellalor.app.ui.user.bean.JnQueryAccount;
import com.tellalor.app.ui.user.bean.QueryAccount;
import com.tellalor.app.ui.user.bean.UpdateInfo;
import com.tellalor.app.ui.user.bean.UserLoginEntity;
import com.tellalor.app.ui.user.bean.ViewType;
import com.tellalor.app.ui.user.bean.ZjQueryAccount;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.AppUtils;
import com.tellalor.app.utils.CheckUtils;
import com.tellalor.app.utils.SPUtil;
import com.tellalor.app.utils.user.UserUtil;
import com.tellalor.app.widget.sneaker.Sneaker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;

import ezy.boost.update.UpdateManager;

public class RegisterPresenter extends RegisterContract.BaseRegisterPresenter {

    /**
     * Same object that setVM registers as the view. It is kept under its concrete type so the
     * presenter can reach strings, showLoadingDialog and dismissLoading, and use it as request
     * context.
     */
    private RegisterActivity activity;


    public RegisterPresenter(RegisterActivity activity) {
        // Pairs the activity as view with a fresh RegisterModelImpl as model. Any presenter call
        // made before this would find mModel and mView unset.
        setVM(activity, new RegisterModelImpl());
        this.activity = activity;
    }

    @Override
    public void sendVcode(final String phone, final String type) {
        // Checks run in order and stop at the first failure, so only one tip shows. An empty phone
        // reports "input phone", and a badly formed one reports "correct phone". Only a number
        // that passes both checks reaches the model.
        if (TextUtils.isEmpty(phone)) {
            showTip(activity.getString(R.string.place_input_phone_num));
        } else if (!CheckUtils.checkPhoneNum(phone)) {
            showTip(activity.getString(R.string.place_input_correct_phone));
        } else {
            mModel.sendVcode(phone,type, new EntityCallback<BaseEntity>(BaseEntity.class) {
                @Override
                public void getData(BaseEntity o) {
                    // Only the type "1" gets the SMS success text. Any other value, for example
                    // "2", gets the voice-code success text.
                    if ("1".equals(type)) {
                        mView.showToast(activity.getString(R.string.sms_send_success_tip));
                    } else {
                        mView.showToast(activity.getString(R.string.vcode_voice_send_success_tip));
                    }
                }

                @Override
                public void showExtraOp(String str) {
                    // Both failure paths show a tip and then tell the view through
                    // onSendCodeFailed.
                    showTip(str);
                    mView.onSendCodeFailed();
                }

                @Override
                public void netConnectError() {
                    showTip(activity.getString(R.string.net_err));
                    mView.onSendCodeFailed();
                }
            }, activity);
        }
    }

    /**
     * Shows a banner with white 14-size text on the color_FFCA02 background. It hides itself after
     * 4000 ms, and its height of 20 dp is converted to pixels for the screen density.
     */
    private void showTip(String str) {
        Sneaker.with(activity)
                .setMessage(str, R.color.white, 14)
                .setDuration(4000)
                .autoHide(true)
                .setHeight(AndroidUtil.dip2px(activity, 20.0F))
                .sneak(R.color.color_FFCA02);
    }

    @Override
    public void login(String phone, String vcode) {
        // Validation order is: empty phone, malformed phone, empty code, then a code shorter than
        // 4 characters. For example, "123" stops with the "correct vcode" tip, while "1234" goes
        // on to the request.
        if (TextUtils.isEmpty(phone)) {
            showTip(activity.getString(R.string.phone_num_cannot_empty));
        } else if (!CheckUtils.checkPhoneNum(phone)) {
            showTip(activity.getString(R.string.place_input_correct_phone));
        } else if (TextUtils.isEmpty(vcode)) {
            showTip(activity.getString(R.string.place_input_vcode));
        } else if (vcode.length() < 4) {
            showTip(activity.getString(R.string.place_input_correct_vcode));
        } else {
            // The loading dialog opens before the request. Both onResponse and onErrorResponse
            // close it.
            activity.showLoadingDialog();
            mModel.smsLogin(phone, vcode, new ResponseCallback() {

                @Override
                public void onResponse(String response) {
                    try {
                        // The raw response is parsed here with Gson, not by the callback. Code 200
                        // passes the login data to the view. Any other code shows the server's
                        // message, and malformed JSON shows the login_fail tip.
                        UserLoginEntity login = new Gson().fromJson(response, UserLoginEntity.class);
                        if (login.getCode() == 200) {//登录成功
                            mView.onLoginSuccess(login.getData());
                        } else {
                            activity.dismissLoading();
                            showTip(login.getMessage());
                        }
                    } catch (JsonSyntaxException e) {
                        showTip(activity.getString(R.string.login_fail));
                    }
                    // Runs after both the success and the failure branches, so the dialog closes
                    // whatever code the server returned.
                    activity.dismissLoading();
                }

                @Override
                public void onErrorResponse() {
                    showTip(activity.getString(R.string.net_connect_error));
                    activity.dismissLoading();
                }
            }, activity);
        }
    }

    /**
     * Both failure paths collapse to onRequestFailed, so the view cannot tell a server refusal from
     * a network error.
     */
    @Override
    public void queryAccount() {
        ((RegisterModel) mModel).queryAccount(UserUtil.getUserMobile(activity), AndroidUtil.getToken(activity), new EntityCallback<QueryAccount>(QueryAccount.class) {
            @Override
            public void getData(BaseEntity queryAccount) {
                // Mobile comes from UserUtil and the token from AndroidUtil. The result is cast
                // back to QueryAccount for onGgQueryAccount.
                mView.onGgQueryAccount((QueryAccount) queryAccount);
            }

            @Override
            public void showExtraOp(String str) {
                mView.onRequestFailed();
            }

            @Override
            public void netConnectError() {
                mView.onRequestFailed();
            }
        }, activity);
    }

    @Override
    public void queryAccountDetail() {
        // The phone number here comes from AndroidUtil.getPhone, not UserUtil.getUserMobile. Both
        // failure callbacks are empty, so the view hears only about success.
        String mobile = AndroidUtil.getPhone(activity);
        ((RegisterModel) mModel).queryAccountDetail(mobile, new EntityCallback<AccountDetail>(AccountDetail.class) {
            @Override
            public void getData(BaseEntity accountDetail) {
                mView.onAccountDetail((AccountDetail) accountDetail);
            }

            @Override
            public void showExtraOp(String str) {
            }

            @Override
            public void netConnectError() {
            }
        }, activity);

    }

    @Override
    public void queryAccountLogin() {
        ((RegisterModel) mModel).queryAccountLogin(UserUtil.getUserMobile(activity), new EntityCallback<AccountLogin>(AccountLogin.class) {
            @Override
            public void getData(BaseEntity accountLogin) {
                mView.onAccountLogin((AccountLogin) accountLogin);
            }

            // Unlike the other account queries, failures here show the server text or net_err as a
            // banner tip.
            @Override
            public void showExtraOp(String str) {
                showTip(str);
            }

            @Override
            public void netConnectError() {
                showTip(activity.getString(R.string.net_err));
            }
        }, activity);
    }

    @Override
    public void checkUpdate() {
        // Sends app type "0" with the installed version name.
        String versionName = AppUtils.getVersionName();
        mModel.checkAppUpdate("0", versionName, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                UpdateInfo updateInfo = new Gson().fromJson(response, UpdateInfo.class);
                // A response missing either level of data.data shows nothing.
                if (updateInfo == null || updateInfo.getData() == null || updateInfo.getData().getData() == null) {
                    return;
                }
                // Reached only after both nesting levels of data were found non-null above.
                String popup = updateInfo.getData().getData().getPopup();
                UpdateInfo.DataBeanX.DataBean updateInfoData = updateInfo.getData().getData();
                // The update dialog appears only when popup is exactly "1". Any other value, null
                // included, shows nothing.
                if ("1".equals(popup)) {
                    String changeProperties = updateInfoData.getChangeProperties();
                    if ("1".equals(changeProperties)) {

                    }
                    // The header text pairs the old version number with the latest one, each with
                    // its own label.
                    String updateContent = "当前版本:" + updateInfoData.getOldVersionNumber() + "," + "最新版本:" + updateInfoData.getVersionNumber();
                    // Integer.valueOf throws NumberFormatException if the version field is not
                    // numeric; the dialog is then skipped.
                    int andVersion;
                    try {
                        andVersion = Integer.valueOf(updateInfoData.getAndVersion());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // andVersion is the parsed integer: "35" becomes 35. The display version,
                    // download URL and md5 go through unchanged.
                    UpdateManager.getInstance().showUpdate(activity, true, updateContent, updateInfoData.getChangeDesc(), andVersion, updateInfoData.getVersionNumber(), updateInfoData.getDownloadUrl(), updateInfoData.getMd5());
                }
            }

            // Network errors during the update check are ignored, with no tip.
            @Override
            public void onErrorResponse() {
            }
        }, activity);
    }


    @Override
    public void queryJnAccount() {
        ((RegisterModel) mModel).queryGnAccount(UserUtil.getUserMobile(activity), new EntityCallback<JnQueryAccount>(JnQueryAccount.class) {
            @Override
            public void getData(BaseEntity jnQueryAccount) {
                // Reached through the model's queryGnAccount. Failures are ignored.
                mView.onJnQueryAccount((JnQueryAccount) jnQueryAccount);
            }

            @Override
            public void showExtraOp(String str) {

            }

            @Override
            public void netConnectError() {
            }
        }, activity);

    }


    @Override
    public void queryHgAccount() {
        ((RegisterModel) mModel).queryHgAccount(UserUtil.getUserMobile(activity), AndroidUtil.getToken(activity), new EntityCallback<QueryAccount>(QueryAccount.class) {
            @Override
            public void getData(BaseEntity queryAccount) {
                // Uses the same QueryAccount type and the same mobile and token sources as
                // queryAccount, but reports to onHgQueryAccount.
                mView.onHgQueryAccount((QueryAccount) queryAccount);
            }

            @Override
            public void showExtraOp(String str) {
            }

            @Override
            public void netConnectError() {
            }
        }, activity);
    }

    @Override
    public void queryHgOpen() {
        // Takes the phone from AndroidUtil.getPhone, like queryAccountDetail, together with the
        // stored token.
        String phone = AndroidUtil.getPhone(activity);
        String token = AndroidUtil.getToken(activity);
        ((RegisterModel) mModel).queryHgOpen(phone, token, new EntityCallback<HgOpenEntity>(HgOpenEntity.class) {
            @Override
            public void getData(BaseEntity hgOpenEntity) {
                mView.onHgOpen((HgOpenEntity) hgOpenEntity);
            }

            @Override
            public void showExtraOp(String str) {
            }

            @Override
            public void netConnectError() {
            }
        }, activity);
    }


    @Override
    public void queryHgLogin() {
        String token = AndroidUtil.getToken(activity);
        ((RegisterModel) mModel).queryHgLogin(UserUtil.getUserMobile(activity), token, new EntityCallback<HgLoginEntity>(HgLoginEntity.class) {
            @Override
            public void getData(BaseEntity hgLoginEntity) {
                mView.onHgLogin((HgLoginEntity) hgLoginEntity);
            }

            @Override
            public void showExtraOp(String str) {
                // Failures surface as toasts through the view, not as banners.
                mView.showToast(str);
            }

            @Override
            public void netConnectError() {
                mView.showToast(activity.getString(R.string.net_err));
            }
        }, activity);
    }

    @Override
    public void queryZjAccount(String token) {
        ((RegisterModel) mModel).queryZjAccount(activity, token, new EntityCallback<ZjQueryAccount>(ZjQueryAccount.class) {
            @Override
            public void getData(BaseEntity entity) {
                // The result is not passed to the view. The exist flag is written to shared
                // preferences under "zj_isRegister" for later reads. This request takes the
                // activity as its first argument, not as a trailing tag.
                ZjQueryAccount o = (ZjQueryAccount) entity;
                // The guard covers the entity and its outer data level before the inner data is
                // read.
                if (o != null && o.getData() != null) {
                    SPUtil.setBoolean(activity, "zj_isRegister", o.getData().getData().isExist());
                }
            }

            @Override
            public void showExtraOp(String str) {
            }

            @Override
            public void netConnectError() {
            }
        });
    }

    @Override
    public void queryLxAccount(String mobile) {
        ((RegisterModel) mModel).queryLxAccount(mobile, new EntityCallback<JnQueryAccount>(JnQueryAccount.class) {

            @Override
            public void getData(BaseEntity entity) {
                JnQueryAccount o = (JnQueryAccount) entity;
                // Reuses the JnQueryAccount type and stores its isIsExist flag under
                // "lx_isRegister".
                SPUtil.setBoolean(activity, "lx_isRegister", o.getData().getData().isIsExist());
            }

            @Override
            public void showExtraOp(String str) {
            }

            @Override
            public void netConnectError() {
            }
        }, activity);
    }


    @Override
    public void queryViewType(String mobile) {
        ((RegisterModel) mModel).queryViewType(mobile, activity, new EntityCallback<ViewType>(ViewType.class) {
            @Override
            public void getData(BaseEntity viewType) {
                // Both failure paths call onViewTypeError, so the view gets exactly one outcome
                // per request.
                mView.onViewType((ViewType) viewType);
            }

            @Override
            public void showExtraOp(String str) {
                mView.onViewTypeError();
            }

            @Override
            public void netConnectError() {
                mView.onViewTypeError();
            }
        });
    }

    @Override
    public void cancel() {
        // Cancels the OkHttp requests whose tag is this activity.
        OkHttpUtils.getInstance().cancelTag(activity);
    }
}
