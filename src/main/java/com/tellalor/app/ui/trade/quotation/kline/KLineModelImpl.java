/*
 * Builds and sends the candlestick data request for a symbol and kline type. The request is posted
 * with headers to ApiUrls.TraderUrls.fxKline, and the response is delivered to the supplied
 * callback.
 */
package com.tellalor.app.ui.trade.quotation.kline;

import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.trade.bean.GoodsType;
import com.tellalor.app.ui.trade.bean.NewKlineEntity;

import java.util.HashMap;
import java.util.Map;

public class KLineModelImpl implements KLineContract.KLineModel {


    @Override
    public void loadKLine(EntityCallback<NewKlineEntity> entityCallback, KLineFragment baseFragment, String symbol, String klineType) {
        String klineUrl = "";
        if ("".equals(GoodsType.getExchange(symbol))) {
            klineUrl = ApiUrls.TraderUrls.lxKLineInfo;
        } else if ("".equals(GoodsType.getExchange(symbol))) {
            klineUrl = ApiUrls.TraderUrls.zjwlKLineInfo;
        } else if ("".equals(GoodsType.getExchange(symbol))) {
            klineUrl = ApiUrls.TraderUrls.hgKLineInfo;
        }

        klineUrl = ApiUrls.TraderUrls.fxKline;
        // The server receives these two form keys. klineType may be null if the fragment never had
        // setKlineType called.
        Map<String, String> params = new HashMap<>();
        params.put("symbol", symbol);
        params.put("kline_type", klineType);

        // The fragment is handed to RequestSender together with the callback. The presenter's
        // cancel later uses that same fragment as the OkHttp tag.
        new RequestSender(entityCallback, baseFragment)
                .postWithHeader(klineUrl, params);

    }
}
