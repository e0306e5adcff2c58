/*
 * Models the quote-list reply as a list of products. Each product has its symbol, contract name
 * and current price, plus the close, high and low, all kept as strings and read through getters.
 */
package com.tellalor.app.ui.trade.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * Reply of the full quote list: one entry per product under data.
 */
public class MoneyProductBean extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One product's quote. The prices stay as text, so callers must parse them before any
     * arithmetic, and they may fail on text that is not a number.
     */
    public static class DataBean {
        private String symbol;
        private String contractName;
        private String currentPrice;
        private String close;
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
