package com.tellalor.app.ui.trade.quotation.minute;

import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.trade.bean.MinuteHour;
import com.tellalor.app.ui.trade.bean.MinuteHourBean;
import com.tellalor.app.ui.trade.bean.NewKlineEntity;

import java.util.List;

/**
 * Contract of the minute chart: the requests of its model and the loads of its presenter, which
 * fill the fragment's point and time lists.
 */
public interface RegisterContract {

    interface HgTradeDetailsApi extends BaseModel {
        /**
         * One-minute bars of the symbol, the whole day's minute line at once.
         */
        void requestKline(EntityCallback<NewKlineEntity> callback, MinuteHourFragment view, String target);

        /**
         * Minute prices of the symbol from the given minute on.
         */
        void requestMinuteHourUpdate(EntityCallback<MinuteHour> callback, MinuteHourFragment view, String target, String minute);

        /**
         * The full minute line of the single-product exchange.
         */
        void requestMinuteHour(EntityCallback<MinuteHour> callback, MinuteHourFragment view);
    }

    /**
     * The presenter is tied to MinuteHourFragment, which its loads report back to.
     */
    abstract class BasePresenter2 extends BasePresenter<MinuteHourFragment, BaseModel> {

        /**
         * Each load fills the given lists in place; the fragment then draws those same lists in
         * refreshChart.
         */
        public abstract void loadKlineData(List<MinuteHourBean> minuteHourBeans, List<String> time, String preClose, String target);

        public abstract void loadMinuteHourData(List<MinuteHourBean> minuteHourBeans, List<String> time, String preClose, String target, String minute);

        /**
         * There is no symbol parameter; it is the single-product line of requestMinuteHour.
         */
        public abstract void loadMinuteHourDataOnly(List<MinuteHourBean> minuteHourBeans, List<String> time, String preClose);
    }
}
