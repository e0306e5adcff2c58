/*
 * Connects TradeOrderNewActivity to TradeOrderModel: each load method issues one model request
 * with an anonymous callback that forwards the parsed bean to the matching show method of the
 * view. The activity serves both as mView and as the BaseActivity passed to every request, so it
 * must be supplied through the constructor before any load call. The balance, ratio and order
 * callbacks show server messages as toasts, while the quote and coupon callbacks do not pass them
 * on.
 */
package com.tellalor.app.ui.producttrade;

import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.ui.payment.bean.CouponAllCount;
import com.tellalor.app.ui.payment.bean.CouponCount;
import com.tellalor.app.ui.payment.bean.CreateOrderBean;
import com.tellalor.app.ui.payment.bean.OrderRadio;
import com.tellalor.app.ui.payment.bean.UserAccount;
import com.tellalor.app.ui.trade.bean.NewProductDetail;
import com.zhy.http.okhttp.OkHttpUtils;

public class TradeOrderPresenter extends ProductTradeContract.ProductTradePresenter{

    /**
     * The same object as mView, kept with its activity type so it can be handed to the model as
     * the BaseActivity argument.
     */
    private TradeOrderNewActivity activity;

    public TradeOrderPresenter(TradeOrderNewActivity view) {
        // setVM registers the view and a new TradeOrderModel. Each load method casts mModel to
        // ProductTradeModel, so the model given here must implement it.
        setVM(view, new TradeOrderModel());
        activity = view;
    }

    @Override
    public void cancel() {
        // Cancels only OkHttp calls tagged with the view object; calls tagged otherwise keep
        // running.
        OkHttpUtils.getInstance().cancelTag(mView);
    }

    /**
     * 获取产品详情
     * @param symbol
     */
    @Override
    public void loadProductDetail(String symbol) {
        ((ProductTradeContract.ProductTradeModel) mModel).requestProductDetail(new EntityCallback <NewProductDetail>(NewProductDetail.class) {
            @Override
            public void getData(NewProductDetail productDetail) {
                // The view receives only the inner data bean, and only when the response and its
                // data are both non-null. Otherwise nothing reaches the view.
                if(productDetail != null && productDetail.getData() != null){
                    mView.showProductDetail(productDetail.getData());
                }
            }

            @Override
            public void showExtraOp(String str) {

            }

            @Override
            public void netConnectError() {

            }
        }, activity, symbol);
    }

    /**
     * 查询用户可用资金
     * @param customerId
     */
    @Override
    public void loadUserAccount(String customerId) {
        ((ProductTradeContract.ProductTradeModel)mModel).requestUserAccount(customerId, new HttpResultHandler <UserAccount>(UserAccount.class) {

            @Override
            public void getData(UserAccount userAccount) {
                mView.showUserAccount(userAccount);
            }

            @Override
            public void showExtraOp(String str) {
                // The server message is shown as a toast without changes.
                mView.showToast(str);
            }

            @Override
            public void netConnectError() {

            }
        }, activity);
    }

    /**
     * 计算盈亏点数
     * @param fxCode
     */
    @Override
    public void loadOrderRadio(String fxCode) {
        ((ProductTradeContract.ProductTradeModel)mModel).requestOrderRadio(fxCode, new HttpResultHandler <OrderRadio>(OrderRadio.class) {

            @Override
            public void getData(OrderRadio orderRadio) {
                mView.showOrderRadio(orderRadio);
            }

            @Override
            public void showExtraOp(String str) {
                mView.showToast(str);
            }

            @Override
            public void netConnectError() {

            }
        }, activity);
    }

    @Override
    public void init() {

    }

    /**
     * 查询可用代金券
     * @param customerId
     * @param productId
     * @param deposit
     */
    @Override
    public void loadCouponCount(String customerId, String productId, String deposit) {
        ((ProductTradeContract.ProductTradeModel)mModel).requestCouponCount(customerId, productId, deposit, new HttpResultHandler <CouponCount>(CouponCount.class) {

            @Override
            public void getData(CouponCount couponCount) {
                // deposit is the method parameter captured by the anonymous callback, so it must
                // stay effectively final. The view gets back the same deposit the count was
                // requested for.
                mView.showCouponCount(couponCount, deposit);
            }

            @Override
            public void showExtraOp(String str) {


            }

            @Override
            public void netConnectError() {

            }
        }, activity);
    }

    /**
     * 查询代金券数量
     */
    @Override
    public void loadCouponAllCount() {
        ((ProductTradeContract.ProductTradeModel)mModel).requestCouponAllCount(new HttpResultHandler <CouponAllCount>(CouponAllCount.class) {

            @Override
            public void getData(CouponAllCount couponAllCount) {
                // The whole coupon total bean is forwarded without a null check.
                mView.showCouponAllCount(couponAllCount);
            }

            @Override
            public void showExtraOp(String str) {

            }

            @Override
            public void netConnectError() {

            }
        }, activity);
    }

    /**
     * 创建订单
     * @param customerId
     * @param productId
     * @param fxCode
     * @param bsFlag
     * @param orderCount
     * @param profitPointPercent
     * @param lossPointPercent
     * @param ticketFlag
     * @param platformFrom
     * @param isOvernight
     */
    @Override
    public void createOrder(String customerId, String productId, String fxCode,
                            String bsFlag, String orderCount, String profitPointPercent, String lossPointPercent,
                            String ticketFlag, String platformFrom, String isOvernight) {
        ((ProductTradeContract.ProductTradeModel)mModel).requestCreateOrder(customerId, productId, fxCode, bsFlag, orderCount, profitPointPercent, lossPointPercent,
                ticketFlag, platformFrom, isOvernight, new HttpResultHandler <CreateOrderBean>(CreateOrderBean.class) {

                    @Override
                    public void getData(CreateOrderBean orderBean) {
                        // The view receives the full order response bean, not an inner data part.
                        mView.showCreateOrder(orderBean);
                    }

                    @Override
                    public void showExtraOp(String str) {
                        // A server message on order creation is shown to the user as a toast.
                        mView.showToast(str);
                    }

                    @Override
                    public void netConnectError() {

                    }
                }, activity);
    }
}
