package com.tellalor.app.ui.trade.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * Minute prices as parallel lists: dateList[i] ("HH:mm") is the time of dataList[i].
 */
public class MinuteHour extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> dateList;
        /**
         * Boxed Floats, so the list can hold null; unboxing such an entry without a check throws
         * NullPointerException.
         */
        private List<Float> dataList;

        public List<String> getDateList() {
            return dateList;
        }

        public List<Float> getDataList() {
            return dataList;
        }
    }
}
