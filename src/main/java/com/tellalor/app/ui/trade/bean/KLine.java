package com.tellalor.app.ui.trade.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * K-line reply as parallel lists: dateList[i] labels dataList[i], a row of open, close, low and
 * high as strings.
 */
public class KLine extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both lists are read by the same index, so a row without a date, or a date without a row,
         * breaks the pairing.
         */
        private List<String> dateList;
        private List<List<String>> dataList;

        public List<String> getDateList() {
            return dateList;
        }

        public List<List<String>> getDataList() {
            return dataList;
        }
    }
}
