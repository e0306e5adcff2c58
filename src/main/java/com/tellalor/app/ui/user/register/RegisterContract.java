/*
 * Declares the three roles of the login and register screen: a presenter that starts each request,
 * a view that receives one callback per result or failure, and a model that sends the HTTP
 * requests. The presenter is tied to RegisterView and RegisterModel through BasePresenter's type
 * parameters. Results come back to the presenter through EntityCallback or ResponseCallback, and
 * the presenter then reports them through the view methods.
 */
package com.tellalor.app.ui.user.register;

import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.user.bean.AccountDetail;
import com.tellalor.app.ui.user.bean.AccountLogin;
import com.tellalor.app.ui.user.bean.HgLoginEntity;
import com.tellalor.app.ui.user.bean.HgOpenEntity;
import com.tellalor.app.ui.user.bean.JnQueryAccount;
import com.tellalor.app.ui.user.bean.QueryAccount;
import com.tellalor.app.ui.user.bean.UserLoginEntity;
import com.tellalor.app.ui.user.bean.ViewType;
import com.tellalor.app.ui.user.bean.ZjIsRegister;
import com.tellalor.app.ui.user.bean.ZjQueryAccount;

/**
 * 功能描述：登录注册
 *
 * @Classname RegisterContract
 */
public interface RegisterContract {

  /**
   * Most queries here take no arguments, so an implementation has to supply the mobile number and
   * token itself before calling the model.
   */
  abstract class BaseRegisterPresenter extends BasePresenter<RegisterView, RegisterModel> {

    public abstract void queryAccountDetail();

    public abstract void queryAccountLogin();

    public abstract void queryAccount();

    public abstract void queryHgOpen();

    public abstract void queryHgLogin();

    /**
     * Unlike most queries here, these two take a value from the caller (the token for ZJ, the
     * mobile for LX) instead of reading it elsewhere.
     */
    public abstract void queryZjAccount(String token);

    public abstract void queryLxAccount(String mobile);

    public abstract void checkUpdate();

    /**
     * type is the delivery type, "1" SMS or "2" voice, and is sent along with the phone.
     */
    public abstract void sendVcode(String phone, String type);

    /**
     * phone and code here are the values the model sends as "phone" and "smsCode".
     */
    public abstract void login(String phone, String code);

    public abstract void queryViewType(String phone);

    public abstract void queryHgAccount();

    public abstract void queryJnAccount();

  }

  /**
   * Apart from data callbacks, this view has separate failure callbacks for view type, account
   * login, send code, login and general requests, and onViewTypeError is declared separately from
   * onViewTypeFailed.
   */
  interface RegisterView extends BaseView {

    void onAccountLogin(AccountLogin accountLogin);

    void onHgLogin(HgLoginEntity hgLoginEntity);

    void onAccountDetail(AccountDetail accountDetail);

    void onLoginSuccess(UserLoginEntity.DataBean dataBean);

    void onGgQueryAccount(QueryAccount queryAccount);

    void onHgOpen(HgOpenEntity hgOpenEntity);

    void onHgQueryAccount(QueryAccount queryAccount);

    void onZjIsRegister(ZjIsRegister zjIsRegister);

    void onJnQueryAccount(JnQueryAccount jnQueryAccount);

    void onLxQueryAccount(JnQueryAccount jnQueryAccount);

    void onViewType(ViewType viewType);

    void onViewTypeError();

    void onViewTypeFailed();

    void onEnterMain();

    void onAccountLoginFailed();

    void onJnOpenAccount(JnQueryAccount jnQueryAccount);

    void onSendCodeSuccess();

    void onSendCodeFailed();

    void onLoginFailed();

    void onUpdateChecked();

    void onRequestFailed();
  }

  /**
   * Every model method takes a result callback and the RegisterActivity, but the argument order
   * differs: queryZjAccount and queryViewType take the activity before the callback.
   */
  interface RegisterModel extends BaseModel {

    void queryAccountLogin(String mobile, EntityCallback<AccountLogin> callback, RegisterActivity entityActivity);

    void queryAccountDetail(String mobile, EntityCallback<AccountDetail> callback, RegisterActivity entityActivity);

    void queryAccount(String mobile, String token, EntityCallback<QueryAccount> callback, RegisterActivity entityActivity);

    void queryHgAccount(String mobile, String token, EntityCallback<QueryAccount> callback, RegisterActivity entityActivity);

    void queryHgOpen(String mobile, String token, EntityCallback<HgOpenEntity> callback, RegisterActivity entityActivity);

    void queryHgLogin(String mobile, String token, EntityCallback<HgLoginEntity> callback, RegisterActivity entityActivity);

    /**
     * Unlike most methods here, update checking and the SMS calls use ResponseCallback, not a
     * typed EntityCallback.
     */
    void checkAppUpdate(String appType, String versionNumber, ResponseCallback callback, RegisterActivity entityActivity);

    /**
     * No mobile parameter is passed; the implementation takes the number from the device.
     */
    void queryZjAccount(RegisterActivity entityActivity, String token, EntityCallback<ZjQueryAccount> callback);

    void queryGnAccount(String mobile, EntityCallback<JnQueryAccount> callback, RegisterActivity entityActivity);

    void sendVcode(String phone, String type, ResponseCallback callback, RegisterActivity entityActivity);

    void smsLogin(String phone, String code, ResponseCallback callback, RegisterActivity entityActivity);

    /**
     * Gives the same JnQueryAccount result type as queryGnAccount, but the implementation sends it
     * with a different request method and URL.
     */
    void queryLxAccount(String mobile, EntityCallback<JnQueryAccount> callback, RegisterActivity entityActivity);

    void queryViewType(String mobile, RegisterActivity entityActivity, EntityCallback<ViewType> callback);
  }

}
