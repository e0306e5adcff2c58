/*
 * Declares the contract between the K-line market screen, its presenter and its data layer. The
 * presenter is tied to KLineMarketActivity and to a Model. Its load, query and reminder methods
 * call Model methods, whose results arrive through EntityCallback instances. Outcomes are then
 * shown through the View2 callbacks. Model methods also take the calling activity, which
 * RequestSender receives together with the callback.
 */
package com.tellalor.app.ui.trade.quotation;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.payment.bean.ProductListBean;
import com.tellalor.app.ui.trade.bean.CloseTextBean;
import com.tellalor.app.ui.trade.bean.CurrentOrderBean;
import com.tellalor.app.ui.trade.bean.HGOpsitionDetails;
import com.tellalor.app.ui.trade.bean.LXAndZJWLOpsitionDetails;
import com.tellalor.app.ui.trade.bean.NewProductDetail;
import com.tellalor.app.ui.trade.myorder.CurrentOrderDialogFragment;
import com.tellalor.app.ui.user.bean.AccountInfoEntity;
import com.tellalor.app.ui.user.bean.HgAssetsEntity;
import com.tellalor.app.ui.user.bean.JnAssetsEntity;

import java.util.Map;

public interface KLineMarketContract {
    /**
     * Callbacks the screen implements to display results and state changes.
     */
    interface View2 extends BaseView {

        void showProductDetail(NewProductDetail.DataBean detail);


        void showAccountInfo(AccountInfoEntity info);

        void showCurrentOrder(CurrentOrderBean currentOrder);

        void onLoginRequired(String resultCode);

        void onQuoteReminderDeleted(String fxCode);

        /**
         * Takes the same fxCode and kpoint pair that Presenter.addQuoteReminder receives.
         */
        void onQuoteReminderAdded(String fxCode, String kpoint);

        void showPositionCount(int count);

        /**
         * Receives the close texts, keyed by name.
         */
        void showCloseTexts(Map<String, String> closeTexts);


        //交易
        void showAvailableBalance(boolean needsLogin,String balance);
        void hidePositionEntry();

        void showProductList(ProductListBean productListBean);
    }

    /**
     * Bound to the concrete KLineMarketActivity rather than View2, so subclasses can reach
     * activity members directly. The Model type parameter fixes which data layer it calls.
     */
    abstract class Presenter extends BasePresenter<KLineMarketActivity, KLineMarketContract.Model> {

public abstract void refreshAssets();

        /**
         * HG calls take a single hgToken, while the LX, JN and ZJWL calls take a loginId and
         * sessionId pair.
         */
        public abstract void loadHgPositions(String hgToken);
        public abstract void loadLxPositions(String loginId,String sessionId);
        public abstract void loadCloseText();
        public abstract void queryCurrentOrders(String fxCode);

        public abstract void showOrderDialog(CurrentOrderDialogFragment dialogFragmen);

        public abstract void addQuoteReminder(String token,String fxCode,String kpoint);
        public abstract void loadProductDetail(String symbol);

        public abstract void loadProductList(String goodsType);

        public abstract void loadHgAssets(String hgToken);

        public abstract void loadJnAssets(String loginId,String sessionId);

        public abstract void deleteQuoteReminder(String token,String fxCode);

        public abstract void loadZjwlAssets(String loginId,String sessionId);
        public abstract void queryZjwlPositions(String loginId,String sessionId);

    }

    /**
     * Data layer. Each method sends one request and hands the response, parsed as the stated type,
     * to the callback. The activity is passed along to the request sender.
     */
    interface
    Model extends BaseModel {

        void queryProductList(String areaCode, EntityCallback<ProductListBean> callback, BaseActivity activity);

        void queryProductDetail(EntityCallback<NewProductDetail> callback, BaseActivity activity, String symbol);

        void addQuoteReminder(EntityCallback<BaseEntity> callback, BaseActivity activity, String token, String fxCode, String kpoint);

        void deleteQuoteReminder(EntityCallback<BaseEntity> callback, BaseActivity activity, String token, String fxCode);

        /**
         * The only Model method that takes paging values. Its activity must be a
         * KLineMarketActivity rather than any BaseActivity.
         */
        void queryCurrentOrders(String token, String num, String pageSize, String fxCode, EntityCallback<CurrentOrderBean> callback, KLineMarketActivity activity);

        void queryCloseText(EntityCallback<CloseTextBean> callback, KLineMarketActivity activity);

        void queryAccountInfo(KLineMarketActivity activity, String token, EntityCallback<AccountInfoEntity> callback);

        void queryHgPositions(EntityCallback<HGOpsitionDetails> callback, BaseActivity activity, String hgToken);

        void queryHgAssets(EntityCallback<HgAssetsEntity> callback, BaseActivity activity, String hgToken);

        /**
         * JN and ZJWL assets both arrive as JnAssetsEntity, and LX and ZJWL positions share
         * LXAndZJWLOpsitionDetails.
         */
        void queryJnAssets(EntityCallback<JnAssetsEntity> callback, BaseActivity activity, String loginId,String sessionId);

        void queryLxPositions(EntityCallback<LXAndZJWLOpsitionDetails> callback, BaseActivity activity, String loginId,String sessionId);

        void queryZjwlAssets(EntityCallback<JnAssetsEntity> callback, BaseActivity activity, String loginId,String sessionId);

        void queryZjwlPositions(EntityCallback<LXAndZJWLOpsitionDetails> callback, BaseActivity activity, String loginId,String sessionId);


    }


}
