/*
 * Runs the account screen's two requests. Each load method builds an EntityCallback and passes it
 * to an AccountModelImpl with the activity as request context, and the callback hands the parsed
 * result to the view. cancel asks OkHttpUtils to drop requests tagged with the same activity.
 */
package com.tellalor.app.ui.user.account;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.common.UserLoadH5Activity;
import com.tellalor.app.ui.user.bean.AccountLogin;
import com.tellalor.app.ui.user.bean.QueryAccount;
import com.tellalor.app.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class AccountPresenterImpl extends AccountContract.AccountPresenter {
    private UserLoadH5Activity activity;

    public AccountPresenterImpl(UserLoadH5Activity activity) {
        setVM(activity, new AccountModelImpl());
        this.activity=activity;
    }

    @Override
    public void loadLoginUrl(String url) {
        EntityCallback<AccountLogin> callback = new EntityCallback<AccountLogin>(AccountLogin.class) {
            @Override
            public void getData(BaseEntity entity) {
                // The cast matches the AccountLogin.class given to this callback's constructor.
                handleLogin((AccountLogin) entity);
            }

            public void handleLogin(AccountLogin entity) {
                // Only the nested login URL reaches the view, as a plain string.
                mView.showLoginUrl(entity.getData().getHg_login_url());
            }

            // Server messages and network failures both end up as toasts, the latter with a fixed
            // connection-error text.
            @Override
            public void showExtraOp(String info) {
                mView.showToast(info);
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络连接错误");
            }
        };
        mModel.fetchLogin(url, callback, activity);
    }

    @Override
    public void loadAccount() {
        EntityCallback<QueryAccount> callback = new EntityCallback<QueryAccount>(QueryAccount.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleAccount((QueryAccount) entity);
            }

            public void handleAccount(QueryAccount entity) {
               mView.showAccount(entity);
            }

            @Override
            public void showExtraOp(String info) {

            }

            @Override
            public void netConnectError() {

            }
        };
        // Phone and token are read from the activity when this call is made, not when the
        // presenter is built.
        mModel.fetchAccount(AndroidUtil.getPhone(activity), AndroidUtil.getToken(activity), callback, activity);
    }

    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(activity);
    }

}
