/*
 * Fetches one exchange account's assets and voucher count and hands them to AssetActivity through
 * the view contract. Each load method reads the stored ids or tokens from AndroidUtil and passes a
 * callback to the model. LX and ZJWL share JnAssetsCallback and JnVoucherCallback, while HG uses
 * inline callbacks over its own entity types. toMap flattens the assets from every exchange into
 * the same five keys, so the view gets one shape. pauseLoading and cancel drop the OkHttp requests
 * tagged with the activity.
 */
package com.tellalor.app.ui.user.assets;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.user.bean.HgAssetsEntity;
import com.tellalor.app.ui.user.bean.HgVoucherEntity;
import com.tellalor.app.ui.user.bean.JnAssetsEntity;
import com.tellalor.app.ui.user.bean.JnVoucherEntity;
import com.tellalor.app.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one exchange's assets and voucher count for AssetActivity. LX and ZJWL answer with the
 * same report type (resultCD "I001" = figures present); HG answers with rc "200".
 */
public class AssetPresenterImpl extends AssetContract.AssetPresenter {
    /**
     * The activity serves as the view, as the context passed to the model and AndroidUtil, and as
     * the tag used for cancelling.
     */
    private AssetActivity activity;

    public AssetPresenterImpl(AssetActivity activity) {
        setVM(activity, new AssetModelImpl());
        this.activity = activity;
    }

    @Override
    public void loadLxAssets() {
        // The asset fetch takes the login id before the session id. The coupon fetches below take
        // them the other way round, so keep each order as it stands.
        mModel.fetchLxAssets(activity, AndroidUtil.getToken(activity), AndroidUtil.getLxLoginId(activity),
                AndroidUtil.getLxSessionId(activity), new JnAssetsCallback());
    }

    @Override
    public void loadZjwlAssets() {
        mModel.fetchZjwlAssets(activity, AndroidUtil.getToken(activity), AndroidUtil.getZjLoginId(activity),
                AndroidUtil.getZjSessionId(activity), new JnAssetsCallback());
    }

    @Override
    public void loadHgAssets() {
        // HG needs the app token and the HG token, but no login or session id.
        mModel.fetchHgAssets(activity, AndroidUtil.getToken(activity), AndroidUtil.getHgToken(activity),
                new EntityCallback<HgAssetsEntity>(HgAssetsEntity.class) {
                    @Override
                    public void getData(BaseEntity data) {
                        HgAssetsEntity entity = (HgAssetsEntity) data;
                        // A missing level or any rc other than "200" returns silently: there is no
                        // toast, and the view keeps what it showed.
                        if (entity.getData() == null || entity.getData().getData() == null
                                || !"200".equals(entity.getData().getData().getRc())) {
                            return;
                        }
                        HgAssetsEntity.DataBeanX.DataBean assets = entity.getData().getData();
                        // The arguments follow toMap's parameter order. isProfit is passed through
                        // raw.
                        mView.showAssets(toMap(assets.getNetAsset(), assets.getIsProfit(), assets.getProfitNum(),
                                assets.getOpenCost(), assets.getBalance()));
                    }

                    @Override
                    public void showExtraOp(String message) {
                        mView.showToast(message);
                    }

                    @Override
                    public void netConnectError() {
                        // The toast comes first, then netError, so the view can react after the
                        // message is queued.
                        mView.showToast(activity.getString(R.string.net_err));
                        mView.netError();
                    }
                });
    }

    /**
     * Picks the coupon query of the given bourse; an unknown or null bourse loads nothing.
     */
    public void loadCouponCount(String bourse) {
        // The match is case-sensitive, so "lx" or null loads nothing.
        if ("LX".equals(bourse)) {
            loadLxCoupons();
        } else if ("HG".equals(bourse)) {
            loadHgCoupons();
        } else if ("ZJWL".equals(bourse)) {
            loadZjwlCoupons();
        }
    }

    @Override
    public void loadLxCoupons() {
        mModel.fetchLxCoupons(activity, AndroidUtil.getLxSessionId(activity), AndroidUtil.getLxLoginId(activity),
                new JnVoucherCallback());
    }

    @Override
    public void loadZjwlCoupons() {
        mModel.fetchZjwlCoupons(activity, AndroidUtil.getZjSessionId(activity), AndroidUtil.getZjLoginId(activity),
                new JnVoucherCallback());
    }

    @Override
    public void loadHgCoupons() {
        mModel.fetchHgCoupons(activity, AndroidUtil.getHgToken(activity), new EntityCallback<HgVoucherEntity>(HgVoucherEntity.class) {
            @Override
            public void getData(BaseEntity data) {
                HgVoucherEntity entity = (HgVoucherEntity) data;
                if (entity.getData() != null && entity.getData().getData() != null) {
                    mView.showCouponCount(entity.getData().getData().getCount());
                }
            }

            // Coupon failures are ignored, so the shown count stays as it was.
            @Override
            public void showExtraOp(String message) {
            }

            @Override
            public void netConnectError() {
            }
        });
    }

    /**
     * Drops the requests still running, so no reply reaches a screen that is not shown.
     */
    public void pauseLoading() {
        // Does the same as cancel.
        OkHttpUtils.getInstance().cancelTag(activity);
    }

    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(activity);
    }

    private Map<String, String> toMap(String netAsset, String isProfit, String profitNum, String openCost, String balance) {
        // A fresh map per reply with fixed keys. Null figures are stored as null, since HashMap
        // allows them.
        Map<String, String> assets = new HashMap<>();
        assets.put("netAsset", netAsset);
        assets.put("isProfit", isProfit);
        assets.put("profitNum", profitNum);
        assets.put("openCost", openCost);
        assets.put("balance", balance);
        return assets;
    }

    /**
     * An inner class, not static, so it can reach mView, activity and toMap.
     */
    private class JnAssetsCallback extends EntityCallback<JnAssetsEntity> {

        JnAssetsCallback() {
            super(JnAssetsEntity.class);
        }

        @Override
        public void getData(BaseEntity data) {
            JnAssetsEntity entity = (JnAssetsEntity) data;
            // The same guard as the HG branch, but the status must be the exact string "I001".
            if (entity.getData() == null || entity.getData().getData() == null
                    || !"I001".equals(entity.getData().getData().getResultCD())) {
                return;
            }
            JnAssetsEntity.DataBeanX.DataBean assets = entity.getData().getData();
            mView.showAssets(toMap(assets.getNetAsset(), assets.getIsProfit(), assets.getProfitNum(),
                    assets.getOpenCost(), assets.getBalance()));
        }

        @Override
        public void showExtraOp(String message) {
            mView.showToast(message);
        }

        @Override
        public void netConnectError() {
            mView.showToast(activity.getString(R.string.net_err));
            mView.netError();
        }
    }

    private class JnVoucherCallback extends EntityCallback<JnVoucherEntity> {

        JnVoucherCallback() {
            super(JnVoucherEntity.class);
        }

        @Override
        public void getData(BaseEntity data) {
            JnVoucherEntity entity = (JnVoucherEntity) data;
            if (entity.getData() != null && entity.getData().getData() != null) {
                mView.showCouponCount(entity.getData().getData().getCount());
            }
        }

        /**
         * Like the HG voucher callback, errors leave the count untouched.
         */
        @Override
        public void showExtraOp(String message) {
        }

        @Override
        public void netConnectError() {
        }
    }
}
