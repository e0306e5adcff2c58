/*
 * Builds the form parameters for each LX trade request and posts them through a RequestSender
 * built from the caller's callback and fragment. No method keeps state: every call creates its own
 * parameter map and sender, so separate calls share no data. Replies reach the caller only through
 * the EntityCallback. Session values come either from the arguments (token, loginId, sessionId)
 * or, for fetchAssets and fetchZjwlProducts, from AndroidUtil.getToken on the application context.
 */
package com.tellalor.app.ui.trade.trade;

import com.tellalor.app.app.App;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.payment.bean.ProductListBean;
import com.tellalor.app.ui.trade.bean.CloseTextBean;
import com.tellalor.app.ui.trade.bean.JNNewPriceListBean;
import com.tellalor.app.ui.trade.bean.LXProduct;
import com.tellalor.app.ui.trade.bean.PositionRatioBean;
import com.tellalor.app.ui.trade.bean.ZJWLProduct;
import com.tellalor.app.ui.user.bean.JnAssetsEntity;
import com.tellalor.app.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

public class LXTradeModelImpl implements LXTradeContract.LXTradeModel {
    @Override
    public void addQuoteReminder(EntityCallback<BaseEntity> callback, BaseFragment viewTag, String token, String productName, String kpoint) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("productName", productName);
        params.put("kpoint", kpoint);
        // A new sender per request; the fragment passed as viewTag is the same view object that
        // LXTradePresenterImpl.cancel passes to OkHttpUtils.cancelTag.
        new RequestSender(callback, viewTag).postRequest(ApiUrls.TraderUrls.quoteReminderAdd, params);
    }

    @Override
    public void deleteQuoteReminder(EntityCallback<BaseEntity> callback, BaseFragment viewTag, String token, String productCode) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("productName", productCode);
        new RequestSender(callback, viewTag).postRequest(ApiUrls.TraderUrls.quoteReminderDelete, params);
    }

    @Override
    public void fetchNewPriceList(EntityCallback<JNNewPriceListBean> callback, BaseFragment viewTag) {
        // No parameters are sent; the empty map still goes through postRequest, so this request
        // takes the same POST path as the others.
        HashMap<String, String> params = new HashMap<>();
        new RequestSender(callback, viewTag).postRequest(ApiUrls.TraderUrls.lxKLineList, params);
    }

    @Override
    public void fetchAssets(EntityCallback<JnAssetsEntity> callback, BaseFragment viewTag, String loginId, String sessionId) {
        Map<String, String> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("sessionId", sessionId);
        // The stored app token is added as xnToken next to the caller's loginId and sessionId, so
        // callers supply only the account session.
        params.put("xnToken", AndroidUtil.getToken(App.context));
        new RequestSender(callback, viewTag).postRequest(ApiUrls.PayUrls.assetsReport, params);
    }

    @Override
    public void fetchCloseText(EntityCallback<CloseTextBean> callback, BaseFragment viewTag) {
        HashMap<String, String> params = new HashMap<>();
        // The body is empty, so the endpoint is selected by its URL alone.
        new RequestSender(callback, viewTag).postRequest(ApiUrls.TraderUrls.allNewListInfById, params);
    }

    @Override
    public void fetchLxProducts(EntityCallback<LXProduct> callback, BaseFragment viewTag, String goodsType) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsType", goodsType);
        // Category is fixed to 1 for every request; only goodsType varies.
        params.put("category", "1");
        new RequestSender(callback, viewTag).postRequest(ApiUrls.TraderUrls.lxList, params);
    }

    @Override
    public void fetchZjwlProducts(EntityCallback<ZJWLProduct> callback, BaseFragment viewTag, String goodsType) {
        Map<String, String> params = new HashMap<>();
        // Unlike fetchLxProducts, this request is tied to the user through the stored token and
        // sends no category.
        params.put("token", AndroidUtil.getToken(App.getContext()));
        params.put("goodsType", goodsType);
        new RequestSender(callback, viewTag).postRequest(ApiUrls.TraderUrls.zjwlGoodsList, params);
    }

    @Override
    public void fetchPositionRatio(EntityCallback<PositionRatioBean> callback, BaseFragment viewTag, String goodsType) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsType", goodsType);
        // Only goodsType is sent, with no token.
        new RequestSender(callback, viewTag).postRequest(ApiUrls.TraderUrls.lxPositionRatio, params);
    }

    @Override
    public void fetchProductList(String fxCode, EntityCallback<ProductListBean> callback, LXTradeFragment fragment) {
        Map<String, String> params = new HashMap<>();
        // fxCode is put into the map unchanged, so a null code goes to RequestSender as a null
        // value.
        params.put("fxCode", fxCode);
        // Uses postPlainRequest rather than postRequest.
        new RequestSender(callback, fragment).postPlainRequest(ApiUrls.PayUrls.productByArea, params);
    }

}
