/*
 * Defines the account screen's model, view and presenter roles: the presenter asks the model for
 * data, the model answers later through an EntityCallback, and the presenter passes the results to
 * the view.
 */
package com.tellalor.app.ui.user.account;

import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.common.UserLoadH5Activity;
import com.tellalor.app.ui.user.bean.AccountLogin;
import com.tellalor.app.ui.user.bean.QueryAccount;

public interface AccountContract {
    interface AccountModel extends BaseModel {
        void fetchLogin(String url, EntityCallback<AccountLogin> callback, UserLoadH5Activity context);
        /**
         * Results come back through callback rather than a return value, and context is passed
         * along with the request.
         */
        void fetchAccount(String phone, String token,EntityCallback<QueryAccount> callback, UserLoadH5Activity context);
    }

    interface AccountView extends BaseView {
        void showLoginUrl(String url);
        void showAccount(QueryAccount account);
    }

    abstract class AccountPresenter extends BasePresenter<AccountView, AccountModel> {
        public abstract void loadLoginUrl(String url);
        public abstract void loadAccount();
    }
}
