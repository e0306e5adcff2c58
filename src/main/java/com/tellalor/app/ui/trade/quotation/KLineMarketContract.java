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

/**
 * Contract for the K-line market screen: View2 is the activity side, Presenter drives loading and
 * trading, and Model issues the network requests.
 */
public interface KLineMarketContract {
    interface View2 extends BaseView {

        void showProductDetail(NewProductDetail.DataBean detail);


        void showAccountInfo(AccountInfoEntity info);

        void showCurrentOrder(CurrentOrderBean currentOrder);

        void showError(String msg);

        void showMessage(String msg);

        void showPrice(String maxPrice, String minPrice);

        void showErrorCode(int code);

        /**
         * Receives request parameters as key to value pairs for display or reuse by the view.
         */
        void showParams(Map<String, String> params);


        //交易
        void onTradeResult(boolean isSuccess,String fxCode);
        void showLoading();

        void showProductList(ProductListBean productListBean);
    }

    /**
     * The presenter is typed to the concrete KLineMarketActivity rather than View2, so it can pass
     * the activity to Model calls that require it.
     */
    abstract class Presenter extends BasePresenter<KLineMarketActivity, KLineMarketContract.Model> {

public abstract void refreshAssets();

        public abstract void loadCloseText(String fxCode);
        public abstract void loadAccountInfo(String url,String fxCode);
        public abstract void loadKLineData();
        public abstract void queryCurrentOrders(String fxCode);

        public abstract void showOrderDialog(CurrentOrderDialogFragment dialogFragmen);

        public abstract void submitOrder(String type,String fxCode,String amount);
        public abstract void loadProductList(String areaCode);

        public abstract void loadOpsitionDetails(String fxCode);

        public abstract void loadHgAssets(String fxCode);

        public abstract void loadJnAssets(String isJN,String fxCode);

        public abstract void loadJnAssetsByLogin(String isJN,String fxCode);

        /**
         * isJN and fxCode are passed through unchanged to the Model, which sends them as login and
         * session ids.
         */
        public abstract void loadLxPositions(String isJN,String fxCode);
        public abstract void queryZjwlPositions(String isJN,String fxCode);

    }

    interface
    Model extends BaseModel {

        /**
         * Every Model method reports its result only through the callback; none returns data
         * directly, and the activity is handed on to the request sender.
         */
        void queryProductList(String areaCode, EntityCallback<ProductListBean> callback, BaseActivity activity);

        void queryProductDetail(EntityCallback<NewProductDetail> callback, BaseActivity activity, String symbol);

        void submitProductKpoint(EntityCallback<BaseEntity> callback, BaseActivity activity, String token, String fxCode, String kpoint);

        void submitProductName(EntityCallback<BaseEntity> callback, BaseActivity activity, String token, String fxCode);

        /**
         * num and pageSize are strings because they are sent as form values unchanged.
         */
        void queryCurrentOrders(String token, String num, String pageSize, String fxCode, EntityCallback<CurrentOrderBean> callback, KLineMarketActivity activity);

        void queryCloseText(EntityCallback<CloseTextBean> callback, KLineMarketActivity activity);

        void queryAccountInfo(KLineMarketActivity activity, String url, EntityCallback<AccountInfoEntity> callback);

        void queryHgPositions(EntityCallback<HGOpsitionDetails> callback, BaseActivity activity, String fxCode);

        void queryHgAssets(EntityCallback<HgAssetsEntity> callback, BaseActivity activity, String fxCode);

        void queryJnAssets(EntityCallback<JnAssetsEntity> callback, BaseActivity activity, String isJN,String fxCode);

        void queryLxPositions(EntityCallback<LXAndZJWLOpsitionDetails> callback, BaseActivity activity, String isJN,String fxCode);

        void queryJnAssetsByLogin(EntityCallback<JnAssetsEntity> callback, BaseActivity activity, String isJN,String fxCode);

        void queryZjwlPositions(EntityCallback<LXAndZJWLOpsitionDetails> callback, BaseActivity activity, String isJN,String fxCode);


    }


}
