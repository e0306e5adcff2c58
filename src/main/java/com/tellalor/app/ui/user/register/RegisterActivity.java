/*
 * Logs in or registers a user with a phone number and a verification code. The mobile field, the
 * code field and the agreement checkbox are tied to the register button. Send-code starts a
 * countdown and asks the presenter for an SMS code, while the voice option first asks for
 * confirmation in a dialog. A successful login stores the user data, binds a push alias, posts the
 * token on the event bus, then either closes or follows the redirect URL. Other presenter
 * callbacks save account-query results into shared preferences. navigateNext picks between the
 * redirect URL and the main screen.
 */
package com.tellalor.app.ui.user.register;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;

import com.tellalor.app.R;
import com.tellalor.app.ServerUrls;
import com.tellalor.app.app.App;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.UmengEnum;
import com.tellalor.app.bus.Bus;
import com.tellalor.app.network.UrlConfig;
import com.tellalor.app.event.NamedItem;
import com.tellalor.app.ui.common.UserLoadH5Activity;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.ui.user.bean.AccountDetail;
import com.tellalor.app.ui.user.bean.AccountLogin;
import com.tellalor.app.ui.user.bean.HgLoginEntity;
import com.tellalor.app.ui.user.bean.HgOpenEntity;
import com.tellalor.app.ui.user.bean.JnQueryAccount;
import com.tellalor.app.ui.user.bean.QueryAccount;
import com.tellalor.app.ui.user.bean.UserLoginEntity;
import com.tellalor.app.ui.user.bean.ViewType;
import com.tellalor.app.ui.user.bean.ZjIsRegister;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.CheckUtils;
import com.tellalor.app.utils.DeviceUtils;
import com.tellalor.app.utils.SPUtil;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.utils.UmengUtils;
import com.tellalor.app.utils.Utils;
import com.tellalor.app.utils.dialogs.DialogClickListener;
import com.tellalor.app.utils.dialogs.DialogUtils;
import com.tellalor.app.utils.dialogs.LottieLoadingDialog;
import com.tellalor.app.utils.user.UserUtil;
import com.tellalor.app.widget.CountDownTextView;
import com.tellalor.app.widget.ToggleEnableButton;

public class RegisterActivity extends BaseActivity implements RegisterContract.RegisterView{

    /**
     * These are the code types passed to sendVcode: TYPE_SMS comes from the send-code view, and
     * TYPE_VOICE is sent after the voice dialog is confirmed.
     */
    private static final String TYPE_SMS = "1";
    private static final String TYPE_VOICE = "2";
    private static final String TAG = "RegisterActivity";
    @BindView(R.id.edit_mobile)
    EditText mEditMobile;
    @BindView(R.id.edit_code)
    EditText mEditCode;
    @BindView(R.id.tvVoiceCode)
    TextView mtvVoiceCode;
    @BindView(R.id.cdcv_sendCode)
    CountDownTextView mSendCodeView;
    @BindView(R.id.teb_regist)
    ToggleEnableButton mRegist;


    @BindView(R.id.set_check)
    CheckBox mSetCheck;

    @BindView(R.id.v_phoneLine)
    View mPhoneLine;
    @BindView(R.id.v_codeLine)
    View mCodeLine;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    private LottieLoadingDialog lottieLoadingDialog;

    private RegisterPresenter presenter = new RegisterPresenter(this);
    private String fromSource;

    /**
     * Set from the result code in onGgQueryAccount and onHgQueryAccount and saved to preferences
     * after each; any code other than 200 or -1075 leaves the earlier value in place.
     */
    private boolean isRegistered = false;
    private long startTime;
    public static final String REDIRECT_URL_KEY = "Redirect_url";

    /**
     * Stays null when the screen was started without a redirect; onLoginSuccess and navigateNext
     * use its emptiness to choose where to go next.
     */
    private String redirectUrl = null;

    /**
     * 专门提供跳转的方法
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        // Passes a null redirect, so a successful login simply closes the screen.
        start(context, null);
    }


    /**
     * 加入跳转路由字段，当用户注册成功后再跳回去
     *
     * @param context
     * @param redirectUrl 注册成功后应该转向的路径
     */
    public static void start(Context context, String redirectUrl) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(REDIRECT_URL_KEY, redirectUrl);
        App app = (App) context.getApplicationContext();


        // When App.isLoggingEnabled is set, the intent starts from app.currentActivity and stays
        // in that activity's task. Otherwise it starts from the given context with NEW_TASK, which
        // a non-activity context needs, and CLEAR_TOP, which removes activities above an existing
        // RegisterActivity.
        if (App.isLoggingEnabled) {
            app.currentActivity.startActivity(intent);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {

    }

    public Dialog loadingDialog;

    @Override
    public void initView() {

        // An animated loading dialog: showLoadingDialog shows it, dismissLoading hides it, and
        // onDestroy clears its animation.
        lottieLoadingDialog = new LottieLoadingDialog(this,"lottie/anim_register_data.json");
        redirectUrl = getIntent().getStringExtra(REDIRECT_URL_KEY);
        if (getIntent() != null) {
            fromSource = getIntent().getStringExtra("from");
        }
        loadingDialog = Utils.createLoadingDialog(this);

        // Each input is registered with the register button together with a pattern. The mobile
        // pattern is 1, then one of 3, 4, 5, 7 or 8, then nine digits, so 13812345678 fits and
        // 12812345678 does not. The code pattern is four digits, and the checkbox has no pattern.
        mRegist.checkRegex(mEditMobile, "^1(3|4|5|7|8)\\d{9}")
                .checkRegex(mEditCode, "\\d{4}")
                .checkRegex(mSetCheck);
        // The agreement box starts checked, so its check holds unless the user unticks it.
        mSetCheck.setChecked(true);

        /**
         * 倒计时结束
         */
        mSendCodeView.setOnCountDownStopListeners(new CountDownTextView.OnCountDownStopListeners() {
            @Override
            public void countDownStop() {
                // The countdown end re-enables the voice option, which onRightClick disables while
                // a voice request runs.
                if (mtvVoiceCode != null && !mtvVoiceCode.isEnabled())
                    mtvVoiceCode.setEnabled(true);
            }
        });

        mEditMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    mPhoneLine.setBackgroundResource(R.color.color_2a3342);
                } else {
                    mPhoneLine.setBackgroundResource(R.color.color_d8d7d7);
                }
            }
        });

        mEditCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mCodeLine.setBackgroundResource(R.color.color_2a3342);
                } else {
                    mCodeLine.setBackgroundResource(R.color.color_d8d7d7);
                }
            }
        });

        mEditCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Hides the keyboard only once exactly six characters are in the code field and
                // the phone number also passes CheckUtils.
                if (editable != null && editable.toString().length() == 6) {
                    String phoneNum = getPhoneNum();
                    if (!TextUtils.isEmpty(phoneNum) && CheckUtils.checkPhoneNum(phoneNum)) {
                        AndroidUtil.hideInputKeyboard(RegisterActivity.this);
                    }

                }
            }
        });

        mEditMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Gaining focus sets the text to 80 px converted to sp; losing focus drops it
                    // to 36 px only when the field is empty, so entered text stays large.
                    mEditMobile.setTextSize(DeviceUtils.px2sp(RegisterActivity.this, 80));
                } else {
                    String pass = mEditMobile.getText().toString();
                    if (TextUtils.isEmpty(pass)) {
                        mEditMobile.setTextSize(DeviceUtils.px2sp(RegisterActivity.this, 36));
                    }
                }
            }
        });

        mEditCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEditCode.setTextSize(DeviceUtils.px2sp(RegisterActivity.this, 80));
                } else {
                    String pass = mEditCode.getText().toString();
                    if (TextUtils.isEmpty(pass)) {
                        mEditCode.setTextSize(DeviceUtils.px2sp(RegisterActivity.this, 36));
                    }
                }

            }
        });

    }


    /**
     * Dispatches clicks by view id, and any id not matched in the switch reaches default and does
     * nothing.
     */
    @OnClick({2131689803, 2131689805, 2131689799, 2131689801, 2131689804, 2131689808, 2131689807, 2131689627})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.cdcv_sendCode:
                // The countdown and the SMS request start only after isPhoneValid passes; an empty
                // or malformed number shows a toast instead.
                if (isPhoneValid()) {
                    // 发放短信验证码的逻辑
                    mSendCodeView.start();
                    // Moving focus to the code field also fires that field's focus listener, which
                    // enlarges its text.
                    mEditCode.requestFocus();
                    // 统计添加代码
                    UmengUtils.event(RegisterActivity.this, UmengEnum.zcdl_huoquyanzhengma);
                    // The number is read again after validation so the request uses the same
                    // space-stripped value that was checked.
                    String phoneNum = getPhoneNum();
                    // 请求服务器获取验证码
                    presenter.sendVcode(phoneNum, TYPE_SMS);

                }
                break;
            case R.id.tvVoiceCode:
                if (isPhoneValid()) {
                    showVoiceCodeDialog();
                }
                break;
            case R.id.teb_regist:
                // Returns at once when DeviceUtils reports a fast repeat tap, so a double press
                // sends a single login request.
                if (DeviceUtils.isFastDoubleClick()) {
                    return;
                }

                // isPhoneValid shows a toast on failure but isCodeValid does not, so a code that
                // is too short makes the press do nothing, with no message.
                if (isPhoneValid() && isCodeValid()) {
                    String phoneNum = getPhoneNum();
                    String code = mEditCode.getText().toString().trim();
                    // 请求服务器进行登录、注册操作
                    presenter.login(phoneNum, code);
                    // 统计添加代码
                    UmengUtils.event(RegisterActivity.this, UmengEnum.zcdl_xiayibu);
                }

                break;
            case R.id.set_risk:   //用户注册协议

                Intent intent = new Intent(RegisterActivity.this, UserLoadH5Activity.class);
                Bundle bundle = new Bundle();
                String webviewUrl = ServerUrls.h5Url + "/page/agreement/user_protocol.html";
                /** 设置链接地址 */
                bundle.putString("webview_url", webviewUrl);
                /** 显示标题 */
                bundle.putString("activity_title", "用户注册协议");
                bundle.putString("tag", "");
                intent.putExtras(bundle);
                startActivity(intent);

                break;
            case R.id.set_agreement:   //服务协议

                Bundle bundleBai = new Bundle();
                // Unlike the user-agreement page, this page is opened from mContext and gets no
                // title extra.
                bundleBai.putString("webview_url", UrlConfig.protocolUrl);

                Intent intentWebView = new Intent(mContext,UserLoadH5Activity.class);
                intentWebView.putExtras(bundleBai);
                mContext.startActivity(intentWebView);

                break;

            default:
                break;
        }
    }

    /**
     * 获取手机号码
     */
    private String getPhoneNum() {
        // Example: " 138 1234 5678 " becomes "13812345678"; spaces are removed anywhere, trim then
        // strips other whitespace at the ends, and an empty field gives "".
        String phoneNum = "";
        if (mEditMobile.getText() != null
                && !TextUtils.isEmpty(mEditMobile.getText().toString())) {
            phoneNum = mEditMobile.getText().toString();
            phoneNum = phoneNum.replaceAll(" ", "");
            phoneNum = phoneNum.trim();
        }
        return phoneNum;
    }

    /**
     * Returns true only for a non-empty number that CheckUtils accepts; each failure shows its own
     * toast and returns false.
     */
    private boolean isPhoneValid() {
        String phoneNum = getPhoneNum();

        // 手机号码为空
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showShort(getString(R.string.phone_num_cannot_empty));
            // 手机号码不正确
        } else if (!CheckUtils.checkPhoneNum(phoneNum)) {
            ToastUtils.showShort(getString(R.string.phone_num_incorrect_format));
        } else {
            return true;
        }
        return false;
    }

    private boolean isCodeValid() {
        String code = mEditCode.getText().toString().trim();
        // Only the length is checked after trimming, so four or more characters of any kind pass
        // here, e.g. "12a4".
        if (!TextUtils.isEmpty(code) && code.length() >= 4) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 显示语音验证码提示框
     */
    private void showVoiceCodeDialog() {
        // The right button re-checks the phone number, disables the voice option, starts the
        // shared countdown and requests a voice code; the left button only closes the dialog.
        DialogUtils.show2ButtonDialog(this, null,
                getString(R.string.confirm_get_voice_vcode),
                getString(R.string.cancel),
                getString(R.string.confirm),
                true,
                new DialogClickListener() {

                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        // The number is read when the dialog is confirmed, so edits made while it
                        // was open are the ones sent.
                        String phoneNum = getPhoneNum();

                        if (isPhoneValid()) {
                            // 请求服务器发放语音验证码
                            mtvVoiceCode.setEnabled(false);
                            mSendCodeView.start();
                            presenter.sendVcode(phoneNum, TYPE_VOICE);
                        }
                    }
                });
    }

    @Override
    public void onLoginSuccess(UserLoginEntity.DataBean entity) {


        // The user info, customer id, mobile and token are stored before the push alias is bound
        // to the phone number and a NamedItem carrying the token is posted on the default
        // EventBus.
        UserUtil.setUserInfo(RegisterActivity.this, entity);
        UserUtil.setCustomerId(RegisterActivity.this, entity.getCustomerId());
        UserUtil.setUserMobile(RegisterActivity.this, entity.getPhoneNum());
        UserUtil.setUserToken(RegisterActivity.this, entity.getToken());
        // 调用极光api 绑定设备
        JPushInterface.setAlias(RegisterActivity.this, entity.getPhoneNum(), null);
        EventBus.getDefault().post(new NamedItem(entity.getToken()));

        // With no redirect the screen just closes; with one, navigateNext(1) opens it.
        if (TextUtils.isEmpty(redirectUrl)) {
            finish();
        } else {
            navigateNext(1);
        }
    }

    @Override
    public void onLoginFailed() {

    }

    @Override
    public void onSendCodeSuccess() {

    }

    @Override
    public void onSendCodeFailed() {
        // The voice-code button was disabled for this request; a failed send lets it be asked again.
        if (mtvVoiceCode != null && !mtvVoiceCode.isEnabled())
            mtvVoiceCode.setEnabled(true);
    }

    @Override
    public void onLxQueryAccount(JnQueryAccount account) {

    }

    @Override
    public void onUpdateChecked() {

    }

    @Override
    public void onRequestFailed() {

    }

    @Override
    public void onAccountDetail(AccountDetail detail) {

    }

    @Override
    public void onAccountLogin(AccountLogin login) {

    }

    @Override
    public void onGgQueryAccount(QueryAccount account) {
        // A result code of 200 leads on to queryAccountDetail, and -1075 leads on to
        // queryAccountLogin; any other code starts no further request.
        if (account.getData().getData().getRc() == 200) {  //未注册
            isRegistered = false;
            presenter.queryAccountDetail();
        } else if (account.getData().getData().getRc() == -1075) {//已注册

            isRegistered = true;
            presenter.queryAccountLogin();
        }
        // The flag is saved even when neither code matched, in which case the stored value is
        // whatever isRegistered already held.
        SPUtil.setBoolean(mContext, "gg_isRegist", isRegistered);
    }

    @Override
    public void onEnterMain() {

        // The main screen is opened and this one finished, so going back does not return to
        // registration.
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }

    @Override
    public void onAccountLoginFailed() {

    }

    @Override
    public void onJnQueryAccount(JnQueryAccount account) {
        SPUtil.setString(this, "jn_register_num", account.getData().getData().getRegNum());
        SPUtil.setBoolean(mContext, "jn_isRegist", account.getData().getData().isIsExist());
    }

    @Override
    public void onHgQueryAccount(QueryAccount account) {
        // The registration number is saved before the code is checked, so it is stored whatever
        // the result; only -1075 goes on to queryHgLogin.
        SPUtil.setString(mContext, "hg_register_num", account.getData().getData().getRegNum());
        if (account.getData().getData().getRc() == 200) {//未注册
            isRegistered = false;

        } else if (account.getData().getData().getRc() == -1075) {//已注册
            isRegistered = true;
            presenter.queryHgLogin();
        }
        SPUtil.setBoolean(mContext, "hg_isRegist", isRegistered);
    }

    @Override
    public void onHgLogin(HgLoginEntity entity) {
        // Saves the login URL from the response for later use from preferences.
        SPUtil.setString(this, "hg_url_login", entity.getData().getData().getHg_login_url());
    }

    @Override
    public void onHgOpen(HgOpenEntity entity) {
        SPUtil.setString(this, "hg_url_open", entity.getData().getData().getHg_reg_url());
    }

    @Override
    public void onZjIsRegister(ZjIsRegister register) {
        // Both the user count and the registered flag are copied from the nested data into
        // preferences.
        ZjIsRegister.DataBeanX.DataBean data = register.getData().getData();
        SPUtil.setString(mContext, "zj_register_num", data.getUserCount());
        SPUtil.setBoolean(mContext, "zj_isRegister", data.getIsReg());
    }

    @Override
    public void onJnOpenAccount(JnQueryAccount account) {

    }

    @Override
    public void onViewType(ViewType type) {
        // Each nested level is checked for null, and a missing level falls back to view type 1.
        if (type != null && type.getData() != null && type.getData().getData() != null) {
            navigateNext(type.getData().getData().getViewType());
        } else {
            navigateNext(1);
        }
    }

    @Override
    public void onViewTypeError() {

    }

    @Override
    public void onViewTypeFailed() {
        // A failed view-type request still moves on, using view type 1.
        navigateNext(1);
    }

    // 注册成功后跳转：有跳转地址时回到该地址，否则进入主页
    private void navigateNext(int viewType) {
        // A redirect URL overrides viewType and is opened through Bus.callURL. Otherwise the main
        // screen opens with isRegister true, and isTrade true only for view type 2 (type 1 gives
        // isRegister alone). The screen finishes in both cases.
        if (!TextUtils.isEmpty(redirectUrl)) {
            Bus.callURL(this, redirectUrl);
        } else {
            Bundle bundle = new Bundle();
            if (viewType == 2) {
                bundle.putBoolean("isTrade", true);
            }
            bundle.putBoolean("isRegister",true);
            startActivity(MainActivity.class, bundle);
        }
        finish();
    }

    @Override
    public void showLoadingDialog() {
        if (lottieLoadingDialog != null) {
            lottieLoadingDialog.show();
        }
    }


    @Override
    public void dismissLoading() {
        if (lottieLoadingDialog != null){
            lottieLoadingDialog.dismiss();
        }
    }

    public void clearLoadingAnimation() {
        if (lottieLoadingDialog != null){
            lottieLoadingDialog.clearAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled and "guideView" is posted before the base teardown.
        // Afterwards the countdown listener and its messages are removed so the countdown cannot
        // call back into the closed screen, and the loading animation is cleared.
        presenter.cancel();
        EventBus.getDefault().post("guideView");
        super.onDestroy();
        if (mSendCodeView != null) {
            mSendCodeView.setOnCountDownStopListeners(null);

            mSendCodeView.removeMessages();
        }
        clearLoadingAnimation();
    }

}
