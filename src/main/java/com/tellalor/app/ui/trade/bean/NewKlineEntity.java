package com.tellalor.app.ui.trade.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * Reply of the FX K-line request: one bar per entry under data, oldest first. The timestamp is in
 * milliseconds, the prices are strings.
 */
public class NewKlineEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Boxed, so a bar without a timestamp reads as null; unboxing it without a check throws
         * NullPointerException.
         */
        private Long timestamp;
        /**
         * The prices are strings; turning them into KLineEntity's floats is left to the parser,
         * which must handle text that is not a number.
         */
        private String open;
        private String close;
        private String low;
        private String high;

        public Long getTimestamp() {
            return timestamp;
        }

        public String getOpen() {
            return open;
        }

        public String getClose() {
            return close;
        }

        public String getLow() {
            return low;
        }

        public String getHigh() {
            return high;
        }
    }
}
