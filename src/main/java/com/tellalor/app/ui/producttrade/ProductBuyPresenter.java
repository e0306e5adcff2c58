/*
 * Connects the buy fragment to ProductBuyModel: each load method calls one model request with an
 * anonymous callback that forwards the parsed bean to a matching view method. The fragment is both
 * the view and the BaseFragment handed to every request, so it must be supplied through the
 * constructor before any load call. Server messages reach the user as toasts for the ratio,
 * balance and order calls; the product list and quote callbacks pass no message on.
 */
package com.tellalor.app.ui.producttrade;

import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.ui.payment.bean.CreateOrderBean;
import com.tellalor.app.ui.payment.bean.OrderRadio;
import com.tellalor.app.ui.payment.bean.ProductListBean;
import com.tellalor.app.ui.payment.bean.UserAccount;
import com.tellalor.app.ui.trade.bean.NewProductDetail;
import com.zhy.http.okhttp.OkHttpUtils;

public class ProductBuyPresenter extends ProductBuyContract.OrderPresenterBase {

    /**
     * The same object as mView, held with its fragment type so it can be passed as the
     * BaseFragment argument of each model request.
     */
    private ProductBuyFragment fragment2;

    public ProductBuyPresenter(ProductBuyFragment view) {
        // setVM registers the view and a new model. Every load method casts mModel to OrderModel,
        // so the model given here must implement that interface.
        setVM(view,new ProductBuyModel());
        this.fragment2 = view;
    }


    @Override
    public void cancel() {
        // Cancels OkHttp calls whose tag is the view object; calls tagged with anything else keep
        // running.
        OkHttpUtils.getInstance().cancelTag(mView);
    }

    /**
     * 查询多空持仓比例
     *
     * @param fxCode
     */
    @Override
    public void loadOrderRadio(String fxCode) {
        ((ProductBuyContract.OrderModel) mModel).requestOrderRadio(fxCode, new HttpResultHandler <OrderRadio>(OrderRadio.class) {

            @Override
            public void getData(OrderRadio orderRadio) {
                mView.onOrderRadioLoaded(orderRadio);
            }

            @Override
            public void showExtraOp(String str) {
                // The message string from the server is shown to the user unchanged.
                mView.showToast(str);
            }

            @Override
            public void netConnectError() {

            }
        }, fragment2);
    }

    /**
     * 查询用户可用资金
     *
     * @param customerId
     */
    @Override
    public void loadUserAccount(String customerId) {
        ((ProductBuyContract.OrderModel) mModel).requestUserAccount(customerId, new HttpResultHandler <UserAccount>(UserAccount.class) {

            @Override
            public void getData(UserAccount userAccount) {
                mView.onUserAccountLoaded(userAccount);
            }

            @Override
            public void showExtraOp(String str) {
                mView.showToast(str);
            }

            @Override
            public void netConnectError() {

            }
        }, fragment2);
    }

    /**
     * 获取产品列表
     *
     * @param fxCode
     */
    @Override
    public void loadProductList(String fxCode) {
        ((ProductBuyContract.OrderModel) mModel).requestProductList(fxCode, new EntityCallback <ProductListBean>(ProductListBean.class) {


            @Override
            public void getData(ProductListBean productListBean) {
                // Unlike loadProductDetail, the bean is forwarded to the view without a null
                // check.
                mView.onProductListLoaded(productListBean);

            }

            @Override
            public void showExtraOp(String str) {

            }

            @Override
            public void netConnectError() {

            }
        }, fragment2);
    }

    /**
     * 下单
     *
     * @param customerId
     * @param productId
     * @param fxCode
     * @param bsFlag
     * @param orderCount
     * @param profitPointPercent
     * @param lossPointPercent
     * @param ticketFlag
     * @param platformFrom
     */
    @Override
    public void createOrder(String customerId, String productId, String fxCode,
                            String bsFlag, String orderCount, String profitPointPercent, String lossPointPercent,
                            String ticketFlag, String platformFrom) {
        ((ProductBuyContract.OrderModel) mModel).requestCreateOrder(customerId, productId, fxCode, bsFlag, orderCount, profitPointPercent, lossPointPercent,
                ticketFlag, platformFrom, new HttpResultHandler <CreateOrderBean>(CreateOrderBean.class) {
                    @Override
                    public void getData(CreateOrderBean createOrderBean) {
                        // The view gets the full response bean, not just an inner data part.
                        mView.onOrderCreated(createOrderBean);
                    }

                    @Override
                    public void showExtraOp(String str) {
                        mView.showToast(str);
                    }

                    @Override
                    public void netConnectError() {

                    }
                }, fragment2);
    }

    /**
     * 获取产品行情
     *
     * @param symbol
     */
    @Override
    public void loadProductDetail(String symbol) {
        ((ProductBuyContract.OrderModel) mModel).requestProductDetail(new EntityCallback <NewProductDetail>(NewProductDetail.class) {
            @Override
            public void getData(NewProductDetail productDetail) {
                // Only the inner data bean goes to the view, and only when both the response and
                // its data are non-null. Otherwise the reply is dropped with no view call.
                if (productDetail != null && productDetail.getData() != null) {
                    mView.onProductDetailLoaded(productDetail.getData());
                }
            }

            @Override
            public void showExtraOp(String str) {

            }

            @Override
            public void netConnectError() {

            }
        }, fragment2, symbol);

    }
}
