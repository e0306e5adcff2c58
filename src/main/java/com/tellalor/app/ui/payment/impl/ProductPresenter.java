/*
 * Loads recharge data for three account kinds (Lx, Zjwl and Hg) through a ProductModel and pushes
 * it into a RechargeActivity: one method per kind fetches allowance info, and one fetches the
 * recharge product list. Each request gets an anonymous EntityCallback. Its getData casts the
 * parsed body and hands it to a local handler, and its two failure callbacks end the view's
 * loading state for Lx and Zjwl but do nothing for Hg. The product handlers walk a three-level
 * nested response and flatten it into a list of maps with the keys "rechargeMoney" and
 * "rechargeId" before calling showAmounts. The only shared state is mView and mModel, which the
 * constructor sets through setVM. cancel asks OkHttpUtils to drop any request tagged with the view
 * object.
 */
package com.tellalor.app.ui.payment.impl;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.payment.activity.RechargeActivity;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.HgProduct;
import com.tellalor.app.ui.payment.bean.LxProduct;
import com.tellalor.app.ui.payment.bean.ZjwlProduct;
import com.tellalor.app.ui.payment.contract.ProductContract;
import com.tellalor.app.ui.payment.presenter.ProductModel;
import com.tellalor.app.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each request method casts mModel to ProductContract.Model before using it, which depends on
 * setVM having stored the ProductModel given in the constructor.
 */
public class ProductPresenter extends ProductContract.Presenter {

    /**
     * The view must be a RechargeActivity because the product handlers cast mView to it to call
     * showAmounts.
     */
    public ProductPresenter(RechargeActivity mView) {
        this.setVM(mView, new ProductModel());
    }

    @Override
    public void checkLxAllowance() {
        // The token is read from the view on every call rather than cached, so a token that
        // changed after the presenter was built is still picked up.
        String token = AndroidUtil.getToken(mView);
        ((ProductContract.Model) mModel).checkLxAllowance(mView, token, "1", new EntityCallback(AllowBean.class) {
            @Override
            public void getData(BaseEntity b) {
                // The cast matches the AllowBean class passed to this callback's constructor; a
                // different class there would make it fail at runtime.
                handleAllowance((AllowBean) b);
            }

            @Override
            public void showExtraOp(String msg) {
                // The server message is discarded here; the view only learns that the request is
                // over, the same as for a network failure.
                mView.onRequestFinished();
            }

            @Override
            public void netConnectError() {
                mView.onRequestFinished();
            }

            public void handleAllowance(AllowBean result) {
                // Only the innermost DataBean reaches the view, and the two wrapper levels are
                // dropped.
                AllowBean.DataBeanX.DataBean dataBean = result.getData().getData();
                mView.showAllowInfo(dataBean);
            }
        });
    }
    /**
     * Same flow as checkLxAllowance, only against the ZJWL endpoint; the "1" argument is passed
     * through unchanged.
     */
    @Override
    public void checkZjwlAllowance() {
        String token = AndroidUtil.getToken(mView);
        ((ProductContract.Model) mModel).checkZjwlAllowance(mView, token, "1", new EntityCallback(AllowBean.class) {
            @Override
            public void getData(BaseEntity b) {
                // The handler and the failure behaviour are identical to checkLxAllowance, so a
                // change to one usually needs the same change here.
                handleAllowance((AllowBean) b);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.onRequestFinished();
            }

            @Override
            public void netConnectError() {
                mView.onRequestFinished();
            }

            public void handleAllowance(AllowBean result) {
                AllowBean.DataBeanX.DataBean dataBean = result.getData().getData();
                mView.showAllowInfo(dataBean);
            }
        });
    }
    /**
     * Unlike the allowance checks, no token is sent; the model receives only the view and the
     * callback.
     */
    @Override
    public void loadLxProducts() {
        ((ProductContract.Model) mModel).queryLxProduct(mView, new EntityCallback(LxProduct.class) {
            @Override
            public void getData(BaseEntity b) {
                handleLxProducts((LxProduct) b);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.onRequestFinished();
            }

            @Override
            public void netConnectError() {
                mView.onRequestFinished();
            }

            public void handleLxProducts(LxProduct lxProduct) {
                // Any null level of the nested response skips showAmounts entirely, so the view
                // keeps whatever it showed before and no error is reported.
                if (lxProduct != null) {
                    if (lxProduct.getData() != null && lxProduct.getData().getData() != null) {
                        if (lxProduct.getData().getData().getData() != null) {
                            // An empty list still reaches showAmounts, so the view is told there
                            // are zero products rather than left unchanged.
                            List<Map<String, String>> products = new ArrayList<>();
                            // The list is re-read through the getter chain on every pass, but each
                            // pass reads the same list; with two entries whose money values are
                            // "50" and "100", products ends up holding two maps in response order.
                            for (int i = 0; i < lxProduct.getData().getData().getData().size(); i++) {
                                List<LxProduct.DataBeanXX.DataBeanX.DataBean> dataBeans = lxProduct.getData().getData().getData();
                                Map<String, String> item = new HashMap<>();
                                item.put("rechargeMoney", dataBeans.get(i).getRechargeMoney());
                                // The view always reads "rechargeId", whatever the source: the Lx
                                // and Zjwl handlers fill it from getJnRechargeId, while the Hg
                                // handler fills it from getRechargeId.
                                item.put("rechargeId", dataBeans.get(i).getJnRechargeId());
                                products.add(item);
                            }
                            ((RechargeActivity)mView).showAmounts(products);
                        }
                    }
                }
            }
        });
    }
    @Override
    public void loadZjwlProducts() {
        ((ProductContract.Model) mModel).queryZjwlProduct(mView, new EntityCallback(ZjwlProduct.class) {
            @Override
            public void getData(BaseEntity b) {
                handleZjwlProducts((ZjwlProduct) b);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.onRequestFinished();
            }

            @Override
            public void netConnectError() {
                mView.onRequestFinished();
            }

            public void handleZjwlProducts(ZjwlProduct zjwlProduct) {
                // This uses the same three-step null ladder as the Lx handler, so a missing level
                // leaves the view unchanged, while an empty list still yields showAmounts with
                // zero items.
                if (zjwlProduct != null) {
                    if (zjwlProduct.getData() != null && zjwlProduct.getData().getData() != null) {
                        if (zjwlProduct.getData().getData().getData() != null) {
                            List<Map<String, String>> products = new ArrayList<>();
                            for (int i = 0; i < zjwlProduct.getData().getData().getData().size(); i++) {
                                List<ZjwlProduct.DataBeanXX.DataBeanX.DataBean> dataBeans = zjwlProduct.getData().getData().getData();
                                Map<String, String> item = new HashMap<>();
                                item.put("rechargeMoney", dataBeans.get(i).getRechargeMoney());
                                item.put("rechargeId", dataBeans.get(i).getJnRechargeId());
                                products.add(item);
                            }
                            ((RechargeActivity)mView).showAmounts(products);
                        }
                    }
                }
            }
        });
    }

    /**
     * The Hg check calls queryAllowance with only the view, and sends neither a token nor the "1"
     * argument that the Lx and Zjwl checks pass.
     */
    @Override
    public void checkHgAllowance() {
        ((ProductContract.Model) mModel).queryAllowance(mView, new EntityCallback(AllowBean.class) {
            @Override
            public void getData(BaseEntity b) {
                handleAllowance((AllowBean) b);
            }

            // Both failure callbacks are empty, so onRequestFinished is never called on this path
            // and any loading state the view started stays as it is.
            @Override
            public void showExtraOp(String msg) {

            }

            @Override
            public void netConnectError() {

            }

            public void handleAllowance(AllowBean result) {
                AllowBean.DataBeanX.DataBean dataBean = result.getData().getData();
                mView.showAllowInfo(dataBean);
            }
        });
    }

    /**
     * Failures are silent here too, unlike the Lx and Zjwl loaders, which call onRequestFinished.
     */
    @Override
    public void loadHgProducts() {
        ((ProductContract.Model) mModel).queryHgProduct(mView, new EntityCallback(HgProduct.class) {
            @Override
            public void getData(BaseEntity b) {
                handleHgProducts((HgProduct) b);
            }

            @Override
            public void showExtraOp(String msg) {

            }

            @Override
            public void netConnectError() {

            }

            public void handleHgProducts(HgProduct lxProduct) {
                if (lxProduct != null) {
                    if (lxProduct.getData() != null && lxProduct.getData().getData() != null) {
                        if (lxProduct.getData().getData().getData() != null) {
                            List<Map<String, String>> products = new ArrayList<>();
                            for (int i = 0; i < lxProduct.getData().getData().getData().size(); i++) {
                                List<HgProduct.DataBeanXX.DataBeanX.DataBean> dataBeans = lxProduct.getData().getData().getData();
                                Map<String, String> item = new HashMap<>();
                                item.put("rechargeMoney", dataBeans.get(i).getRechargeMoney());
                                // The Hg bean exposes getRechargeId rather than getJnRechargeId,
                                // yet it is stored under the same "rechargeId" key so that
                                // showAmounts needs no source-specific handling.
                                item.put("rechargeId", dataBeans.get(i).getRechargeId());
                                products.add(item);
                            }
                            ((RechargeActivity)mView).showAmounts(products);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void cancel() {
        // cancelTag matches on the object identity of mView, so only requests tagged with this
        // same view are cancelled.
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
