/*
 * Gson model of the home page quotes, read from a list under data. Each entry has a pair code, a
 * name, and the latest, open, previous close, high and low prices.
 */
package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseTestEntity;

import java.util.List;

/**
 * Latest quotes of the home page pairs, one entry per pair in display order.
 */
public class HomeDataBean extends BaseTestEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String symbol;//商品代码，如 GBPUSD
        private String contractName;//名称，如 英镑
        private String currentPrice;//最新价
        /**
         * All prices are strings, so any arithmetic needs parsing first, and a missing field is
         * null.
         */
        private String open;
        private String close;//昨收
        private String high;
        private String low;

        public String getSymbol() {
            return symbol;
        }

        public String getContractName() {
            return contractName;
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
    }
}
