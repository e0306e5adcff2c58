/*
 * Builds and posts the HTTP requests for the activity-hosted trade order screen: product quote,
 * account balance, order ratio, coupon queries and order creation. Each method creates a fresh
 * parameter map and wraps the caller's handler and activity in a new RequestSender. It then issues
 * one POST, so the class keeps no state and results return only through the handler. The quote,
 * balance, ratio and order calls match the fragment-side model, except that order creation also
 * sends isOvernight.
 */
package com.tellalor.app.ui.producttrade;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.payment.bean.CouponAllCount;
import com.tellalor.app.ui.payment.bean.CouponCount;
import com.tellalor.app.ui.payment.bean.CreateOrderBean;
import com.tellalor.app.ui.payment.bean.OrderRadio;
import com.tellalor.app.ui.payment.bean.UserAccount;
import com.tellalor.app.ui.trade.bean.GoodsType;
import com.tellalor.app.ui.trade.bean.NewProductDetail;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless, so a single instance serves every request the trade presenter makes, in any order.
 */
public class TradeOrderModel implements ProductTradeContract.ProductTradeModel {

    /**
     *  获取产品详情
     *
     * @param activityResultHandler
     * @param activity
     * @param symbol
     */
    @Override
    public void requestProductDetail(EntityCallback <NewProductDetail> activityResultHandler,
                                     BaseActivity activity, String symbol) {
        String url = ApiUrls.TraderUrls.lxMarketInfo;
        // GoodsType maps the symbol to an exchange code. For example "HG" selects hgMarketInfo,
        // and a code other than LX, ZJWL or HG keeps the lxMarketInfo default.
        String exchange = GoodsType.getExchange(symbol);
        if ("LX".equals(exchange)) {
            url = ApiUrls.TraderUrls.lxMarketInfo;
        } else if ("ZJWL".equals(exchange)) {
            url = ApiUrls.TraderUrls.zjwlMarketInfo;
        } else if ("HG".equals(exchange)) {
            url = ApiUrls.TraderUrls.hgMarketInfo;
        }
        // every exchange is queried through the single quote endpoint
        url = ApiUrls.TraderUrls.singleQuote;
        Map<String, String> mapRequest = new HashMap<>();
        mapRequest.put("symbol", symbol);
        RequestSender rs = new RequestSender(activityResultHandler, activity);
        // Sent through postWithHeader, the only request in this class that uses that sender
        // method; the body holds just the symbol.
        rs.postWithHeader(url, mapRequest);
    }

    /**
     * 查询用户可用资金
     * @param customerId
     * @param activityResultHandler
     * @param activity
     */
    @Override
    public void requestUserAccount(String customerId, HttpResultHandler <UserAccount> activityResultHandler, BaseActivity activity){
        // The balance query posts an empty map, so the endpoint receives no form fields.
        HashMap <String, String> requestMap = new HashMap <>();
        RequestSender rs = new RequestSender(activityResultHandler, activity);
        rs.postRequest(ApiUrls.PayUrls.customerBalance, requestMap);
    }

    /**
     * 计算浮动盈亏
     * @param fxCode
     * @param activityResultHandler
     * @param activity
     */
    @Override
    public void requestOrderRadio(String fxCode, HttpResultHandler <OrderRadio> activityResultHandler, BaseActivity activity){
        Map <String ,String> map = new HashMap <>();
        map.put("fxCode", fxCode);
        RequestSender rs = new RequestSender(activityResultHandler, activity);
        // postPlainRequest is used only here in this class; the other requests use postRequest or
        // postWithHeader.
        rs.postPlainRequest(ApiUrls.PayUrls.orderRatio, map);
    }

    /**
     * 获取可用代金券
     * @param customerId
     * @param productId
     * @param deposit
     * @param activityResultHandler
     * @param activity
     */
    @Override
    public void requestCouponCount(String customerId, String productId, String deposit, HttpResultHandler <CouponCount>  activityResultHandler, BaseActivity activity){
        Map <String ,String> map = new HashMap <>();
        // The body carries one field, deposit, under that exact key.
        map.put("deposit", deposit);

        RequestSender rs = new RequestSender(activityResultHandler, activity);
        rs.postRequest(ApiUrls.PayUrls.couponByCustomerAndFxCode, map);
    }

    /**
     * 查询代金券数量
     * @param activityResultHandler
     * @param activity
     */
    @Override
    public void requestCouponAllCount(HttpResultHandler <CouponAllCount> activityResultHandler, BaseActivity activity){

        // A new empty map is posted, so the coupon total endpoint receives no form fields.
        HashMap <String, String> requestMap = new HashMap <>();
        RequestSender rs = new RequestSender(activityResultHandler, activity);
        rs.postRequest(ApiUrls.PayUrls.countCouponByCustomerAndDeposit, requestMap);
    }

    /**
     * 下单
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
     * @param activityResultHandler
     * @param activity
     */
    @Override
    public void requestCreateOrder(String customerId, String productId, String fxCode,
                                   String bsFlag, String orderCount, String profitPointPercent, String lossPointPercent,
                                   String ticketFlag, String platformFrom, String isOvernight, HttpResultHandler <CreateOrderBean> activityResultHandler, BaseActivity activity){

        // Keys must match the field names the createAction endpoint receives. Null arguments are
        // stored as null values, which HashMap accepts.
        Map <String ,String> map = new HashMap <>();
        map.put("productId", productId);
        map.put("fxCode", fxCode);
        map.put("bsFlag", bsFlag);
        map.put("orderCount", orderCount);
        map.put("profitPointPercent", profitPointPercent);
        map.put("lossPointPercent", lossPointPercent);
        map.put("ticketFlag", ticketFlag);
        map.put("platformFrom", platformFrom);
        // isOvernight is the one field this request adds over the fragment-side order request.
        map.put("isOvernight", isOvernight);
        RequestSender rs = new RequestSender(activityResultHandler, activity);
        // Posted through postRequest, the same sender method used by the balance and coupon
        // queries.
        rs.postRequest(ApiUrls.PayUrls.createAction, map);
    }
}
