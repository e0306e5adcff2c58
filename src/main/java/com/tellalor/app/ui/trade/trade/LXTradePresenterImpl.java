/*
 * Drives the LX trade screen by calling LXTradeModelImpl and handling each reply in an anonymous
 * EntityCallback. Two loaders cache each product's profit per unit in KLineSPUtils under the key
 * code + "plRatio", and the third forwards a product list to the fragment. The constructor must
 * run setVM before any loader runs, since the loaders read mModel and mView. All three loaders
 * ignore failures and server messages, so a failed load writes nothing and leaves earlier cached
 * ratios as they were.
 */
package com.tellalor.app.ui.trade.trade;

import com.tellalor.app.app.App;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.payment.bean.ProductListBean;
import com.tellalor.app.ui.trade.bean.LXProduct;
import com.tellalor.app.ui.trade.bean.ZJWLProduct;
import com.tellalor.app.utils.KLineSPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 零型交易的Presenter层
 */

public class LXTradePresenterImpl extends LXTradeContract.LXTradePresenter {

    /**
     * Kept apart from mView and passed as the request tag by loadProductList.
     */
    private final LXTradeFragment fragment;

    public LXTradePresenterImpl(LXTradeFragment lxTradeFragment) {
        this.fragment = lxTradeFragment;
        setVM(fragment, new LXTradeModelImpl());
    }

    @Override
    public void loadLxPlRatios(String goodsType) {
        mModel.fetchLxProducts(new EntityCallback<LXProduct>(LXProduct.class) {
            @Override
            public void getData(BaseEntity data) {
                saveProfitRatios((LXProduct) data);
            }

            @Override
            public void showExtraOp(String message) {

            }

            public void saveProfitRatios(LXProduct data) {
                // Walks three nested data levels, and if any of them is null nothing is written.
                // Example: a list with codes A and B writes the keys "AplRatio" and "BplRatio",
                // and a code that appears twice keeps the later value.
                if (data != null && data.getData() != null && data.getData().getData() != null
                        && data.getData().getData().getData() != null) {
                    for (int i = 0; i < data.getData().getData().getData().size(); i++) {
                        LXProduct.DataBeanXX.DataBeanX.DataBean bean = data.getData().getData().getData().get(i);
                        // 以产品代码和”plRatio“作为key，ratio作为value，存入手机本地
                        KLineSPUtils.setString(App.getContext(), bean.getCode() + "plRatio", bean.getProfitPerUnit());
                    }
                }
            }

            @Override
            public void netConnectError() {

            }
        }, mView, goodsType);
    }

    @Override
    public void loadZjwlPlRatios(String goodsType) {
        mModel.fetchZjwlProducts(new EntityCallback<ZJWLProduct>(ZJWLProduct.class) {
            @Override
            public void getData(BaseEntity data) {
                saveProfitRatios((ZJWLProduct) data);
            }

            @Override
            public void showExtraOp(String message) {

            }

            public void saveProfitRatios(ZJWLProduct data) {
                if (data != null && data.getData() != null && data.getData().getData() != null
                        && data.getData().getData().getData() != null) {
                    for (int i = 0; i < data.getData().getData().getData().size(); i++) {
                        ZJWLProduct.DataBeanXX.DataBeanX.DataBean bean = data.getData().getData().getData().get(i);
                        // 以产品代码和”plRatio“作为key，ratio作为value，存入手机本地
                        KLineSPUtils.setString(App.getContext(), bean.getCode() + "plRatio", bean.getProfitPerUnit() + "");
                    }
                }
            }

            @Override
            public void netConnectError() {

            }
        }, mView, goodsType);
    }

    @Override
    public void loadProductList(String fxCode) {
        mModel.fetchProductList(fxCode, new EntityCallback<ProductListBean>(ProductListBean.class) {
            @Override
            public void getData(BaseEntity data) {
                handleProductList((ProductListBean) data);
            }

            @Override
            public void showExtraOp(String message) {

            }

            public void handleProductList(ProductListBean bean) {
                // The bean is forwarded with no null or empty check, unlike the checks in the
                // ratio loaders.
                mView.showProductList(bean);
            }

            @Override
            public void netConnectError() {

            }
        }, fragment);
    }

    @Override
    public void cancel() {
        // Cancels pending requests tagged with mView; both ratio loaders pass mView as their tag,
        // so cancel covers them.
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
