/*
 * Turns each dialog request into a parameter map and posts it with a new RequestSender built from
 * the caller's callback and the fragment. Order listing goes to the open-position endpoint,
 * filtered by fxCode. Close, profit/loss and overnight calls read the token from the fragment's
 * context at call time. The product list is posted through postWithHeader. No state is kept
 * between calls, so the methods can run in any order.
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

public class CurrentOrderDialogModelImpl implements CurrentOrderDialogContract.CurrentOrderDialogModel {


    @Override
    public void fetchOrders(String token, String page, String pagesize, String fxCode, EntityCallback<CurrentOrderBean> callback, CurrentOrderDialogFragment context) {
        Map<String, String> map = new HashMap<>();
        map.put("fxCode", fxCode);
        map.put("token", token);
        map.put("page", page);
        map.put("size", pagesize);
        RequestSender sender = new RequestSender(callback, context);
        sender.postRequest(ApiUrls.AccountUrls.openPositionHistory, map);
    }

    @Override
    public void closeOrder(String id, EntityCallback<BaseEntity> callback, CurrentOrderDialogFragment fragment) {
        Map<String, String> map = new HashMap<>();
        // On an Android Fragment, getContext() is null once the fragment is detached, so call this
        // only while the dialog is attached.
        map.put("token", AndroidUtil.getToken(fragment.getContext()));
        map.put("id", id);
        RequestSender sender = new RequestSender(callback, fragment);
        sender.postRequest(ApiUrls.AccountUrls.closeAction, map);
    }

    @Override
    public void fetchProducts(EntityCallback<MoneyProductBean> entityCallback, CurrentOrderDialogFragment fragment) {
        // The body map stays empty, and this request uses postWithHeader where the other calls
        // here use postRequest.
        HashMap<String, String> fxCodeMap = new HashMap<>();
        RequestSender sender = new RequestSender(entityCallback, fragment);
        sender.postWithHeader(ApiUrls.TraderUrls.fxQuote, fxCodeMap);
    }

    @Override
    public void setProfitLoss(String orderId, String profitpercent, String losspercent, EntityCallback<BaseEntity> callback, CurrentOrderDialogFragment fragment) {
        HashMap<String, String> fxCodeMap = new HashMap<>();
        fxCodeMap.put("id", orderId);
        fxCodeMap.put("token", AndroidUtil.getToken(fragment.getContext()));
        // The percent strings are forwarded unchanged under profitPointPercent and
        // lossPointPercent, with no range check at this layer.
        fxCodeMap.put("profitPointPercent", profitpercent);
        fxCodeMap.put("lossPointPercent", losspercent);
        RequestSender sender = new RequestSender(callback, fragment);
        sender.postRequest(ApiUrls.AccountUrls.updateProfitOrLoss, fxCodeMap);
    }

    @Override
    public void setOvernight(String orderId, String overnight, EntityCallback<BaseEntity> callback, CurrentOrderDialogFragment fragment) {
        HashMap<String, String> fxCodeMap = new HashMap<>();
        fxCodeMap.put("id", orderId);
        fxCodeMap.put("token", AndroidUtil.getToken(fragment.getContext()));
        // The overnight value is forwarded as given under isOvernight, so the caller decides how
        // it is encoded.
        fxCodeMap.put("isOvernight", overnight);
        RequestSender sender = new RequestSender(callback, fragment);
        sender.postRequest(ApiUrls.AccountUrls.updateIsOvernight, fxCodeMap);
    }
}
