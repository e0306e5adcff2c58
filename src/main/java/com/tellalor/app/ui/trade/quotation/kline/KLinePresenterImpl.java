/*
 * Connects KLineFragment to KLineModelImpl. loadKLine sends a request with an anonymous callback.
 * On success it converts the NewKlineEntity with Constans.parseKLine and pushes the list to the
 * fragment. Both failure paths show the disconnected layout. cancel stops requests tagged with the
 * fragment.
 */
package com.tellalor.app.ui.trade.quotation.kline;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.trade.bean.KLineEntity;
import com.tellalor.app.ui.trade.bean.NewKlineEntity;
import com.tellalor.app.ui.trade.ckchart.Constans;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class KLinePresenterImpl extends KLineContract.KLinePresenter {


    public KLinePresenterImpl(KLineFragment baseFragment) {
        setVM(baseFragment, new KLineModelImpl());
    }

    @Override
    public void loadKLine(String symbol, String klinetype) {
        // A new callback is created for every load, and each one calls back into whatever view the
        // presenter currently holds.
        mModel.loadKLine(new EntityCallback<NewKlineEntity>(NewKlineEntity.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleKLine((NewKlineEntity) baseEntity);
            }

            public void handleKLine(NewKlineEntity entity) {
                // Constans.parseKLine turns the response entity into the chart's KLineEntity list.
                // The cast back to KLineFragment is needed because showKLine is called on the
                // fragment type.
                List<KLineEntity> datas = Constans.parseKLine(entity);
                ((KLineFragment) mView).showKLine(datas);
            }

            // The server's error text is discarded, so any server-side error looks the same to the
            // user as a lost connection.
            @Override
            public void showExtraOp(String error) {
                mView.showDisconnected();
            }

            @Override
            public void netConnectError() {
                mView.showDisconnected();
            }
        }, mView, symbol, klinetype);
    }


    @Override
    public void cancel() {
        // Uses the view as the cancellation tag, which matches the fragment passed to
        // RequestSender in loadKLine.
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
