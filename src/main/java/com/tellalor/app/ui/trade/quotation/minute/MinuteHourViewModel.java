/*
 * Builds each request's parameters and sends it through a new RequestSender tied to the callback
 * and the fragment. requestKline posts with headers to the FX K-line endpoint,
 * requestMinuteHourUpdate picks an increment endpoint by the symbol's exchange, and
 * requestMinuteHour posts an empty map.
 */
package com.tellalor.app.ui.trade.quotation.minute;

import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.trade.bean.GoodsType;
import com.tellalor.app.ui.trade.bean.MinuteHour;
import com.tellalor.app.ui.trade.bean.NewKlineEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Model of the minute chart. The FX line comes from the K-line endpoint as one-minute bars (type
 * "1", the type before the 5-minute tab's "2"); the minute updates go to the exchange the symbol
 * trades on.
 */
public class MinuteHourViewModel implements RegisterContract.HgTradeDetailsApi {

    @Override
    public void requestKline(EntityCallback<NewKlineEntity> callback, MinuteHourFragment view, String target) {
        Map<String, String> params = new HashMap<>();
        params.put("symbol", target);
        params.put("kline_type", "1");
        new RequestSender(callback, view).postWithHeader(ApiUrls.TraderUrls.fxKline, params);
    }

    @Override
    public void requestMinuteHourUpdate(EntityCallback<MinuteHour> callback, MinuteHourFragment view, String target, String minute) {
        // Any exchange other than ZJWL or HG, including a null one, uses the lx endpoint.
        String url = ApiUrls.TraderUrls.lxIncrementKLine;
        String exchange = GoodsType.getExchange(target);
        if ("ZJWL".equals(exchange)) {
            url = ApiUrls.TraderUrls.zjwlIncrementKLine;
        } else if ("HG".equals(exchange)) {
            url = ApiUrls.TraderUrls.hgIncrementKLine;
        }
        Map<String, String> params = new HashMap<>();
        // This endpoint takes the symbol as "goodsType", unlike requestKline's "symbol".
        params.put("goodsType", target);
        params.put("minute", minute);
        new RequestSender(callback, view).postRequest(url, params);
    }

    @Override
    public void requestMinuteHour(EntityCallback<MinuteHour> callback, MinuteHourFragment view) {
        // Sent with no parameters, so the endpoint decides which product's line it returns.
        new RequestSender(callback, view).postRequest(ApiUrls.TraderUrls.jnKLineInfo, new HashMap<String, String>());
    }
}
