package com.tellalor.app.ui.trade.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Reply of the single-quote request: one product's live quote under data. Prices come as
 * strings and are parsed by the callers.
 */
public class NewProductDetail extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String symbol;
        /**
         * Live price as text; every caller parses it, so each must cope with an empty or
         * non-numeric value.
         */
        private String currentPrice;
        private String open;
        private String close;
        private String high;
        private String low;
        /**
         * "0" while the market is closed.
         */
        private String isOpen;
        /**
         * Kept as text exactly as the reply gives it; nothing in this class parses it into a date.
         */
        private String openDateTime;

        public String getSymbol() {
            return symbol;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public String getOpen() {
            return open;
        }

        public String getClose() {
            return close;
        }

        public String getHigh() {
            return high;
        }

        public String getLow() {
            return low;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public String getOpenDateTime() {
            return openDateTime;
        }
    }
}
