/*
 * Defines the MVP roles for the professional candlestick chart. KLineFragment is the view,
 * KLineModelImpl fetches a NewKlineEntity, and the presenter turns it into a list of KLineEntity
 * for the view.
 */
package com.tellalor.app.ui.trade.quotation.kline;

import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.trade.bean.KLineEntity;
import com.tellalor.app.ui.trade.bean.NewKlineEntity;

import java.util.List;

public interface KLineContract {

    interface KLineView extends BaseView {

        void showKLine(List<KLineEntity> newKlineEntity);

        void showDisconnected();
    }

    interface KLineModel extends BaseModel {

        /**
         * Takes the concrete fragment together with the callback so the request sender can tie the
         * HTTP call to that fragment.
         */
        void loadKLine(EntityCallback<NewKlineEntity> entityCallback, KLineFragment baseFragment, String symbol, String klineType);
    }

    abstract class KLinePresenter extends BasePresenter<KLineFragment, KLineModel> {

        public abstract void loadKLine(String symbol, String klinetype);

    }
}
