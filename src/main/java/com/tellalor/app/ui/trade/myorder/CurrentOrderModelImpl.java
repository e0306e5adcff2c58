/*
 * Builds the request maps for the open-orders screen and posts each one with a new RequestSender
 * carrying the caller's callback and the fragment. The order list goes to the open-position
 * endpoint without a symbol filter. Close, profit/loss and overnight calls look up the token from
 * the fragment's activity at the moment of the call. Products are requested with an empty map
 * through postWithHeader. No fields are kept, so the calls are independent of one another.
 */
package com.tellalor.app.ui.trade.myorder;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.trade.bean.CurrentOrderBean;
import com.tellalor.app.ui.trade.bean.MoneyProductBean;
import com.tellalor.app.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

public class CurrentOrderModelImpl implements CurrentOrderContract.CurrentOrderModel {

    @Override
    public void fetchOrders(String token, String page, String pagesize, EntityCallback<CurrentOrderBean> callback, CurrentOrderFragment context) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page", page);
        map.put("size", pagesize);
        RequestSender sender = new RequestSender(callback, context);
        sender.postRequest(ApiUrls.AccountUrls.openPositionHistory, map);
    }

    @Override
    public void closeOrder(String id, EntityCallback<BaseEntity> callback, CurrentOrderFragment fragment) {
        Map<String, String> map = new HashMap<>();
        // getActivity() is null while the fragment is detached, so call this only while the
        // fragment is attached.
        map.put("token", AndroidUtil.getToken(fragment.getActivity()));
        map.put("id", id);
        RequestSender sender = new RequestSender(callback, fragment);
        sender.postRequest(ApiUrls.AccountUrls.closeAction, map);
    }

    @Override
    public void fetchProducts(EntityCallback<MoneyProductBean> entityCallback, CurrentOrderFragment fragment) {
        HashMap<String, String> fxCodeMap = new HashMap<>();
        RequestSender sender = new RequestSender(entityCallback, fragment);
        sender.postWithHeader(ApiUrls.TraderUrls.fxQuote, fxCodeMap);
    }

    @Override
    public void updateProfitLoss(String orderId, String profitpercent, String losspercent, EntityCallback<BaseEntity> callback, CurrentOrderFragment fragment) {
        HashMap<String, String> fxCodeMap = new HashMap<>();
        // The order id is sent under the key id, the same key that closeOrder uses.
        fxCodeMap.put("id", orderId);
        fxCodeMap.put("token", AndroidUtil.getToken(fragment.getActivity()));
        fxCodeMap.put("profitPointPercent", profitpercent);
        fxCodeMap.put("lossPointPercent", losspercent);
        RequestSender sender = new RequestSender(callback, fragment);
        sender.postRequest(ApiUrls.AccountUrls.updateProfitOrLoss, fxCodeMap);
    }

    @Override
    public void setOvernight(String orderId, String overnight, EntityCallback<BaseEntity> callback, CurrentOrderFragment fragment) {
        HashMap<String, String> fxCodeMap = new HashMap<>();
        fxCodeMap.put("id", orderId);
        fxCodeMap.put("token", AndroidUtil.getToken(fragment.getActivity()));
        // The overnight flag is passed through unchanged under isOvernight.
        fxCodeMap.put("isOvernight", overnight);
        RequestSender sender = new RequestSender(callback, fragment);
        sender.postRequest(ApiUrls.AccountUrls.updateIsOvernight, fxCodeMap);
    }
}
