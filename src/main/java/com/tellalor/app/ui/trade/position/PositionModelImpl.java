package com.tellalor.app.ui.trade.position;

import com.tellalor.app.app.App;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.trade.bean.HGOpsitionDetails;
import com.tellalor.app.ui.trade.bean.SuccessTradeBean;
import com.tellalor.app.utils.AndroidUtil;

import java.util.HashMap;

/**
 * Builds a form map for each position request and posts it through a new RequestSender holding the
 * typed callback and the fragment. Every request carries the token; close and update also send the
 * row's order ID and contract plus the phone number read through App.context.
 */
public class PositionModelImpl implements PositionContract.PositionModel {
    @Override
    public void requestClose(EntityCallback<SuccessTradeBean> subscriber, BaseFragment callBack, String token, HGOpsitionDetails.DataBeanX.DataBean.DataListBean dataListBean, String contractCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("orderId", dataListBean.getOrderId());
        map.put("contract", dataListBean.getContract());
        map.put("phone", AndroidUtil.getPhone(App.context));
        new RequestSender(subscriber, callBack).postRequest(ApiUrls.TraderUrls.hgCloseOutInfo, map);
    }

    @Override
    public void requestUpdate(EntityCallback<SuccessTradeBean> subscriber, BaseFragment callBack, String token, HGOpsitionDetails.DataBeanX.DataBean.DataListBean dataListBean, String topStop, String bottomStop) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("orderId", dataListBean.getOrderId());
        map.put("contract", dataListBean.getContract());
        map.put("toplimit", topStop);
        map.put("bottomlimit", bottomStop);
        map.put("phone", AndroidUtil.getPhone(App.context));
        new RequestSender(subscriber, callBack).postRequest(ApiUrls.TraderUrls.profitInfo, map);
    }

    @Override
    public void requestPositions(EntityCallback<HGOpsitionDetails> callback, BaseFragment callBack, String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        new RequestSender(callback, callBack).postRequest(ApiUrls.TraderUrls.hgBuyList, map);
    }
}
