/*
 * Maps the closed-order list reply. data holds a list of ListBean entries, each one closed order
 * with its product name and code, direction flag, profit or loss, ticket flag, cost, fee, open and
 * close points, times and settlement type. Every field is a string, so callers parse numbers and
 * times themselves. data, or the list inside it, stays null when the reply omits that key.
 */
package com.tellalor.app.ui.trade.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * Response body for the closed-order list; the entries sit under data.list, with the same field
 * names as the current-order entries.
 */
public class HistoryOrderBean extends BaseEntity {

    /**
     * Null when the reply has no data key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * May be null or empty, so readers check it before indexing.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String productName;
            private String fxCode;
            private String bsFlag;
            /**
             * Kept as sent, including any sign; it is not recomputed from the open and close
             * points.
             */
            private String profitOrLossMoney;
            private String ticketFlag;
            private String orderCost;
            private String orderFee;
            /**
             * The open and close points stay strings, and any formatting is left to the caller.
             */
            private String openPoint;
            private String closePoint;
            private String createTime;
            private String closeTime;
            /**
             * Kept as the raw string sent, with no mapping to a type here.
             */
            private String settlementType;

            public String getProductName() {
                return productName;
            }

            public String getFxCode() {
                return fxCode;
            }

            public String getBsFlag() {
                return bsFlag;
            }

            public String getProfitOrLossMoney() {
                return profitOrLossMoney;
            }

            public String getTicketFlag() {
                return ticketFlag;
            }

            public String getOrderCost() {
                return orderCost;
            }

            public String getOrderFee() {
                return orderFee;
            }

            public String getOpenPoint() {
                return openPoint;
            }

            public String getClosePoint() {
                return closePoint;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCloseTime() {
                return closeTime;
            }

            public String getSettlementType() {
                return settlementType;
            }
        }
    }
}
