/*
 * Defines the three roles of the main screen's model-view-presenter split. View2 receives results
 * to display, Model issues the queries, and Presenter declares the operations the screen can
 * trigger. Each Model method takes a callback and the MainActivity, so results come back through
 * that callback rather than as return values. The Presenter, bound to View2 and Model through
 * BasePresenter, turns those results into View2 calls.
 */
package com.tellalor.app.ui.navigation;

import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.home.bean.MainDialogBean;
import com.tellalor.app.ui.home.bean.MarketAuditBean;
import com.tellalor.app.ui.home.bean.MessageCountBean;
import com.tellalor.app.ui.user.bean.JnQueryAccount;
import com.tellalor.app.ui.user.bean.TotalCouponEntity;

public interface MainContract {

    /**
     * Display side: the presenter calls these with data already parsed, or calls hideDialog and
     * showNoUpdate when there is nothing to show.
     */
    interface View2 extends BaseView {
        void showMarketAudit(MarketAuditBean bean);

        void showMessageCount(MessageCountBean bean);

        void showAccount(JnQueryAccount jnQueryAccount);

        void showCoupon(TotalCouponEntity couponEntity);

        void showJpushTag(String alarmTag);

        /**
         * scale is the image height divided by its width, so a 600 by 400 image arrives as 1.5.
         */
        void showDialog(String image, String url, String title, double scale);

        void hideDialog();

        void showNoUpdate();
    }

    /**
     * Request side: every method returns nothing and reports only through the callback or handler
     * it is given.
     */
    interface Model extends BaseModel {
        void queryMarketAudit(String platform, String version, String market, HttpResultHandler<MarketAuditBean> handler, MainActivity activity);

        void queryMessageCount(EntityCallback<MessageCountBean> callback, MainActivity activity);

        void queryAccount(String phone, EntityCallback<JnQueryAccount> callback, MainActivity activity);

        void queryCoupon(String jnLoginId, String jnSessionId, String lxLoginId, String lxSessionId, String zjwlLoginId, String zjwlSessionId, String token, EntityCallback<TotalCouponEntity> callback, MainActivity activity);

        void queryJpushTag(MainActivity activity, ResponseCallback callback);

        void checkUpdate(MainActivity activity, String type, String version, ResponseCallback callback);

        void queryDialog(EntityCallback<MainDialogBean> callback, MainActivity activity);

    }

    /**
     * subscribeTradeRemind needs the client that connectMqtt creates, so connectMqtt must run
     * first for a subscription to happen.
     */
    abstract class Presenter extends BasePresenter<View2, Model> {
        public abstract void checkMarketAudit(String platform, String version, String market);

        public abstract void queryMessageCount();

        public abstract void queryAccount();

        public abstract void loadCoupon(String jnLoginId, String jnSessionId, String lxLoginId, String lxSessionId, String zjwlLoginId, String zjwlSessionId, String token);

        public abstract void checkUpdate();

        public abstract void loadDialog();

        public abstract void queryJpushTag();

        public abstract void connectMqtt();

        public abstract void subscribeTradeRemind();


    }
}
