/*
 * Declares the three roles of the asset screen. A model sends the asset and coupon requests for
 * each bourse code, a view receives the results, and an abstract presenter is bound to
 * AssetActivity and that model. Each request returns its result through an EntityCallback typed
 * with that request's entity.
 */
package com.tellalor.app.ui.user.assets;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.user.bean.HgAssetsEntity;
import com.tellalor.app.ui.user.bean.HgVoucherEntity;
import com.tellalor.app.ui.user.bean.JnAssetsEntity;
import com.tellalor.app.ui.user.bean.JnVoucherEntity;

import java.util.Map;

public interface AssetContract {

    interface AssetModel extends BaseModel {


        /**
         * LX and ZJWL both take a login id and session id and return JnAssetsEntity; HG uses a
         * single HG token and its own entity.
         */
        public void fetchLxAssets(BaseActivity activity, String xnToken, String loginId,
                                  String sesionId,EntityCallback<JnAssetsEntity> callback);
        public void fetchHgAssets(BaseActivity activity, String xnToken, String hgToken,
                                  EntityCallback<HgAssetsEntity> callback);
        public void fetchZjwlAssets(BaseActivity activity, String xnToken, String loginId,
                                    String sessionId,EntityCallback<JnAssetsEntity> callback);

        /**
         * Coupon requests take no xnToken, and here sessionId comes before loginId, the reverse of
         * the asset methods.
         */
        public void fetchLxCoupons(BaseActivity activity,
                                                      String sessionId,
                                                      String loginId, EntityCallback<JnVoucherEntity>
                                                              callback);
        public void fetchZjwlCoupons(BaseActivity activity, String sessionId, String loginId,
                                     EntityCallback<JnVoucherEntity> callback);


        public void fetchHgCoupons(BaseActivity activity,
                                                                          String hgToken, EntityCallback<HgVoucherEntity> callback);
    }

    interface AssetView extends BaseView {
        /**
         * count is shown as given; for example "3" produces the coupon label ending in x3.
         */
        void showCouponCount(String count);

        /**
         * One map shape serves every bourse code; AssetActivity expects the keys netAsset,
         * isProfit, profitNum, openCost and balance.
         */
        void showAssets(Map<String, String> assets);
    }



    /**
     * Each load method pairs with one model fetch for the same bourse code.
     */
    abstract class AssetPresenter extends BasePresenter<AssetActivity,AssetModel> {
        public abstract void loadHgCoupons();
        public abstract void loadZjwlCoupons();
        public abstract void loadLxCoupons();
        public abstract void loadLxAssets();
        public abstract void loadHgAssets();
        public abstract void loadZjwlAssets();
    }
}
