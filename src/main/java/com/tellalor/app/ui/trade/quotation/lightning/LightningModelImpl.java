/*
 * Sends the lightning chart data request for one symbol. The request is posted to
 * ApiUrls.TraderUrls.fxKline, and the result goes to the supplied callback.
 */
package com.tellalor.app.ui.trade.quotation.lightning;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.trade.bean.MinuteHour;

import java.util.HashMap;
import java.util.Map;

public class LightningModelImpl implements LightningContract.LightningModel {


    @Override
    public void loadLightning(EntityCallback<MinuteHour> entityCallback,
                              BaseFragment baseFragment, String goodsType) {
        String minHourUrl = ApiUrls.TraderUrls.lxLastMarketList;

        minHourUrl = ApiUrls.TraderUrls.fxKline;
        Map<String, String> params = new HashMap<>();
        // The fragment's symbol is sent under the key goodsType, and the request uses postRequest
        // rather than the header variant used for candlesticks.
        params.put("goodsType", goodsType);
        new RequestSender(entityCallback, baseFragment)
                .postRequest(minHourUrl, params);
    }
}
