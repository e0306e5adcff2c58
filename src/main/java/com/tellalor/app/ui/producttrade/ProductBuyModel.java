/*
 * Builds and posts the HTTP requests behind the fragment-hosted buy screen: order ratio, product
 * list by area, order creation, account balance and a product quote. Each method packs its string
 * arguments into a fresh HashMap and wraps the caller's callback and fragment in a new
 * RequestSender. It then fires one POST. Nothing is kept between calls, so the model holds no
 * state, and results reach the presenter only through the handler passed in.
 */
package com.tellalor.app.ui.producttrade;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.payment.bean.CreateOrderBean;
import com.tellalor.app.ui.payment.bean.OrderRadio;
import com.tellalor.app.ui.payment.bean.ProductListBean;
import com.tellalor.app.ui.payment.bean.UserAccount;
import com.tellalor.app.ui.trade.bean.GoodsType;
import com.tellalor.app.ui.trade.bean.NewProductDetail;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless, so one instance can serve every request the buy presenter makes, in any order.
 */
public class ProductBuyModel implements ProductBuyContract.OrderModel {

    /**
     *  计算订单浮动盈亏
     * @param fxCode
     * @param activityResultHandler
     * @param fragment
     */
    @Override
    public void requestOrderRadio(String fxCode, HttpResultHandler<OrderRadio> activityResultHandler, BaseFragment fragment){
        Map <String ,String> map = new HashMap <>();
        map.put("fxCode", fxCode);
        RequestSender rs = new RequestSender(activityResultHandler, fragment);
        // Each endpoint in this class is paired with a specific RequestSender method:
        // postPlainRequest here and for the product list, postRequest for order creation and
        // balance, postWithHeader for the quote. Keep that pairing when moving or copying calls.
        rs.postPlainRequest(ApiUrls.PayUrls.orderRatio, map);
    }

    @Override
    public void requestProductList(String fxCode, EntityCallback <ProductListBean> fragmentResultHandler, BaseFragment baseFragment) {
        Map <String ,String> map = new HashMap <>();
        map.put("fxCode", fxCode);
        RequestSender rs = new RequestSender(fragmentResultHandler, baseFragment);
        rs.postPlainRequest(ApiUrls.PayUrls.productByArea, map);
    }

    @Override
    public void requestCreateOrder(String customerId, String productId, String fxCode,
                                   String bsFlag, String orderCount, String profitPointPercent, String lossPointPercent,
                                   String ticketFlag, String platformFrom, HttpResultHandler <CreateOrderBean> fragmentResultHandler, BaseFragment baseFragment) {
        // Map keys are the form field names the createAction endpoint receives; a null argument is
        // stored as a null value, since HashMap accepts null values.
        Map <String ,String> map = new HashMap <>();
        map.put("productId", productId);
        map.put("fxCode", fxCode);
        map.put("bsFlag", bsFlag);
        map.put("orderCount", orderCount);
        map.put("profitPointPercent", profitPointPercent);
        map.put("lossPointPercent", lossPointPercent);
        map.put("ticketFlag", ticketFlag);
        map.put("platformFrom", platformFrom);

        RequestSender rs = new RequestSender(fragmentResultHandler, baseFragment);
        // Posted through postRequest, the same sender method the balance query uses, not the plain
        // variant used for ratio and product list.
        rs.postRequest(ApiUrls.PayUrls.createAction, map);
    }

    @Override
    public void requestUserAccount(String customerId, HttpResultHandler <UserAccount> fragmentResultHandler, BaseFragment baseFragment) {
        // The balance request posts an empty map, so the endpoint receives no form fields.
        HashMap <String, String> requestMap = new HashMap <>();
        RequestSender rs = new RequestSender(fragmentResultHandler, baseFragment);
        rs.postRequest(ApiUrls.PayUrls.customerBalance, requestMap);
    }

    @Override
    public void requestProductDetail(EntityCallback <NewProductDetail> activityResultHandler,
                                     BaseFragment fragment, String symbol) {
        String url = ApiUrls.TraderUrls.lxMarketInfo;
        // GoodsType maps the symbol to an exchange code. For example "ZJWL" selects
        // zjwlMarketInfo, and a code other than the three listed keeps the lxMarketInfo default.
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
        RequestSender rs = new RequestSender(activityResultHandler, fragment);
        // The quote request body holds a single field, the symbol, and is sent through
        // postWithHeader.
        rs.postWithHeader(url, mapRequest);
    }
}
