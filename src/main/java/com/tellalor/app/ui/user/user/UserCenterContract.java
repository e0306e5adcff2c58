/*
 * Defines the user-centre tab in three parts: what the fragment can show, what the model can
 * request, and what the presenter offers the fragment. Model methods take the fragment along with
 * their ids and a callback. Each presenter load method has a matching model fetch and view show
 * method, except the phone dialog and the update check.
 */
package com.tellalor.app.ui.user.user;

import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.community.bean.CircleMineItem;
import com.tellalor.app.ui.home.bean.MessageCountBean;
import com.tellalor.app.ui.payment.bean.CouponCount;
import com.tellalor.app.ui.user.bean.AccountInfoEntity;

/**
 * Contract of the user-centre tab: the fragment shows, the model requests, the presenter joins
 * them.
 */
public interface UserCenterContract {

    /**
     * One show method for each kind of data the presenter loads.
     */
    interface UserCenterView extends BaseView {

        void showMineItem(CircleMineItem mineItem);

        void showAccountInfo(AccountInfoEntity entity);

        void showMessageCount(MessageCountBean bean);

        void showCouponCount(CouponCount entity);
    }

    /**
     * Every fetch takes the UserCenterFragment itself, so a model is tied to that fragment.
     */
    interface UserCenterModel extends BaseModel {

        /**
         * Needs both the token and the customer id, as the account-info fetch does.
         */
        void fetchCircleMine(UserCenterFragment fragment, String token, String customerId, EntityCallback<CircleMineItem> callback);

        /**
         * Needs no ids, only the callback and the fragment.
         */
        void fetchMessageCount(EntityCallback<MessageCountBean> callback, UserCenterFragment fragment);

        void fetchAccountInfo(UserCenterFragment fragment, String token, String customerId, EntityCallback<AccountInfoEntity> callback);

        /**
         * Takes the customer id but no token, and reports through an HttpResultHandler rather than
         * an EntityCallback.
         */
        void fetchCouponCount(UserCenterFragment fragment, String customerId, HttpResultHandler<CouponCount> handler);

        /**
         * type is the platform ("1" = Android), version the installed version name.
         */
        void checkVersion(UserCenterFragment fragment, String type, String version, ResponseCallback callback);
    }

    /**
     * The fragment calls these without arguments; the ids for the fetches must come from the
     * implementing presenter.
     */
    abstract class BasePresenterBase extends BasePresenter<UserCenterView, UserCenterModel> {

        public abstract void loadCircleMine();

        /**
         * Has no matching model call or view show method.
         */
        public abstract void showCallPhoneDialog();

        public abstract void loadMessageCount();

        public abstract void loadAccountInfo();

        public abstract void loadCouponCount();

        /**
         * The matching model call is checkVersion, which reports through a ResponseCallback rather
         * than an entity callback.
         */
        public abstract void checkUpdate();
    }
}
