/*
 * Implements the data layer by turning each query into one request. Each method builds a String
 * map of parameters and passes it, with the callback and activity, to a new RequestSender. The
 * send method differs by endpoint: plain, with header, plain encrypted quiet, or the default
 * postRequest. Results reach the caller only through the callback. Several asset and position
 * calls add the stored login token read through AndroidUtil.getToken, so they depend on that token
 * being stored.
 */
package com.tellalor.app.ui.trade.quotation;

import com.tellalor.app.app.App;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.payment.bean.ProductListBean;
import com.tellalor.app.ui.trade.bean.CloseTextBean;
import com.tellalor.app.ui.trade.bean.CurrentOrderBean;
import com.tellalor.app.ui.trade.bean.GoodsType;
import com.tellalor.app.ui.trade.bean.HGOpsitionDetails;
import com.tellalor.app.ui.trade.bean.LXAndZJWLOpsitionDetails;
import com.tellalor.app.ui.trade.bean.NewProductDetail;
import com.tellalor.app.ui.user.bean.AccountInfoEntity;
import com.tellalor.app.ui.user.bean.HgAssetsEntity;
import com.tellalor.app.ui.user.bean.JnAssetsEntity;
import com.tellalor.app.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

public class KLineMarketModelImpl implements KLineMarketContract.Model {

    @Override
    public void queryProductList(String areaCode, EntityCallback<ProductListBean> callback, BaseActivity activity) {
        // The area code is sent under the key fxCode, not areaCode.
        Map<String, String> params = new HashMap<>();
        params.put("fxCode", areaCode);
        new RequestSender(callback, activity)
                .postPlainRequest(ApiUrls.PayUrls.productByArea, params);
    }

    @Override
    public void queryProductDetail(EntityCallback<NewProductDetail> callback, BaseActivity activity, String symbol) {
        //根据不同的类型产品，请求地址
        String url =  ApiUrls.TraderUrls.lxMarketInfo;
        String exchange=GoodsType.getExchange(symbol);
        if("LX".equals(exchange)){
            url =  ApiUrls.TraderUrls.lxMarketInfo;
        }else  if("ZJWL".equals(exchange)){
            url =  ApiUrls.TraderUrls.zjwlMarketInfo;
        }else  if("HG".equals(exchange)){
            url =  ApiUrls.TraderUrls.hgMarketInfo;
        }

        // the single-quote endpoint is used for every exchange
        url= ApiUrls.TraderUrls.singleQuote;
        // Only symbol is sent; the exchange it maps to is not part of the request.
        Map<String, String> params = new HashMap<>();
        params.put("symbol", symbol);
        new RequestSender(callback, activity)
                .postWithHeader(url, params);
    }

    @Override
    public void addQuoteReminder(EntityCallback<BaseEntity> callback, BaseActivity activity, String token, String fxCode, String kpoint) {
        // The fxCode argument is sent as productName. deleteQuoteReminder uses the same key, so
        // both calls identify a reminder the same way.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("productName", fxCode);
        params.put("kpoint", kpoint);
        new RequestSender(callback, activity)
                .postRequest(ApiUrls.TraderUrls.quoteReminderAdd, params);
    }

    @Override
    public void deleteQuoteReminder(EntityCallback<BaseEntity> callback, BaseActivity activity, String token, String fxCode) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("productName", fxCode);
        new RequestSender(callback, activity)
                .postRequest(ApiUrls.TraderUrls.quoteReminderDelete, params);
    }

    @Override
    public void queryHgAssets(EntityCallback<HgAssetsEntity> callback, BaseActivity activity, String hgToken) {

        Map<String, String> params = new HashMap<>();
        // The hgToken argument is sent as token, while the stored login token goes separately as
        // xnToken.
        params.put("token",hgToken);
        // Unlike the JN and ZJWL asset queries, which use postRequest, this one sends through
        // postPlainEncryptedQuiet.
        params.put("xnToken", AndroidUtil.getToken(App.context));
        new RequestSender(callback, activity)
                .postPlainEncryptedQuiet(ApiUrls.PayUrls.hgAccountInfo, params);
    }

    @Override
    public void queryJnAssets(final EntityCallback<JnAssetsEntity> callback, BaseActivity activity, final String loginId,String sessionId) {

        Map<String, String> params = new HashMap<>();
        // Asset queries use the lower-case keys loginId and sessionId, whereas the position
        // queries below use LoginId and SessionId. The server receives these as different keys.
        params.put("loginId",loginId);
        params.put("sessionId",sessionId);
        params.put("xnToken", AndroidUtil.getToken(App.context));
        new RequestSender(callback, activity)
                .postRequest(ApiUrls.PayUrls.assetsReport, params);
    }
    @Override
    public void queryZjwlAssets(EntityCallback<JnAssetsEntity> callback, BaseActivity activity, String loginId,String sessionId) {

        // Same parameters as queryJnAssets, sent to the ZJWL assets endpoint instead.
        Map<String, String> params = new HashMap<>();
        params.put("loginId",loginId);
        params.put("sessionId",sessionId);
        params.put("xnToken", AndroidUtil.getToken(App.context));
        new RequestSender(callback, activity)
                .postRequest(ApiUrls.PayUrls.zjwlAssetsReport, params);
    }

    @Override
    public void queryHgPositions(EntityCallback<HGOpsitionDetails> callback, BaseActivity activity, String hgToken) {

        Map<String, String> params = new HashMap<>();
        // Only the hgToken argument is sent, under the key token.
        params.put("token",hgToken);
        new RequestSender(callback, activity)
                .postRequest(ApiUrls.TraderUrls.hgBuyList, params);
    }

    @Override
    public void queryLxPositions(EntityCallback<LXAndZJWLOpsitionDetails> callback, BaseActivity activity, String loginId,String sessionId) {
        Map<String, String> params = new HashMap<>();
        // Capitalized keys, matching queryZjwlPositions. Unlike the ZJWL variant, no stored login
        // token is added here.
        params.put("LoginId",loginId);
        params.put("SessionId",sessionId);
        new RequestSender(callback, activity)
                .postRequest(ApiUrls.TraderUrls.lxPositionList, params);

    }

    @Override
    public void queryZjwlPositions(EntityCallback<LXAndZJWLOpsitionDetails> callback, BaseActivity activity, String loginId,String sessionId) {
        Map<String, String> params = new HashMap<>();
        // Sends the stored login token as token, along with the capitalized LoginId and SessionId.
        params.put("token", AndroidUtil.getToken(App.context));
        params.put("LoginId",loginId);
        params.put("SessionId",sessionId);
        new RequestSender(callback, activity)
                .postRequest(ApiUrls.TraderUrls.zjwlCurrentPositionList, params);
    }

    @Override
    public void queryCloseText(EntityCallback<CloseTextBean> callback, KLineMarketActivity activity) {
        // An empty map is sent, because this request takes no parameters.
        HashMap<String, String> params = new HashMap<>();
        new RequestSender(callback, activity)
                .postRequest(ApiUrls.TraderUrls.allNewListInfById, params);
    }

    @Override
    public void queryAccountInfo(KLineMarketActivity activity, String token, EntityCallback<AccountInfoEntity> callback) {
        // Uses the token passed in rather than reading the stored one.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        new RequestSender(callback, activity)
                .postRequest(ApiUrls.AccountUrls.customerBalance, params);
    }

    @Override
    public void queryCurrentOrders(String token, String num, String pageSize, String fxCode, EntityCallback<CurrentOrderBean> callback, KLineMarketActivity activity) {
        Map<String, String> params = new HashMap<>();
        // The caller chooses the page; num and pageSize are passed through unchanged as page and
        // size, and results are narrowed by fxCode.
        params.put("fxCode", fxCode);
        params.put("token", token);
        params.put("page", num);
        params.put("size", pageSize);
        new RequestSender(callback, activity)
                .postRequest(ApiUrls.AccountUrls.openPositionHistory, params);
    }
}
