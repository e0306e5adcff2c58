/*
 * Holds a list of order records under a single data wrapper that extends BaseEntity. A caller
 * reads getData().getList() and then each ListBean's getters. Every level is a plain field set
 * only through its setter, so any level left unset reads as null and callers walking the chain
 * need a check at each step. No method here checks, converts or computes anything: text stays
 * text, and numbers keep their Java defaults until set.
 */
package com.tellalor.app.ui.trade.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

public class CurrentOrderBean extends BaseEntity {

    /**
     * Stays null until setData is called. getData returns this same reference, so edits made
     * through it change this object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wrapper whose only content is the order list; it adds no behaviour of its own.
     */
    public static class DataBean {
        private List<ListBean> list;

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes what later callers of getList see. The result is null when the list was
         * never set, and it may be empty.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One order record. Most amounts, prices, points and times are kept as String, while a few
         * counters and percentages are primitives. A caller therefore has to parse the text fields
         * before doing arithmetic, and must expect null for any text field that was never set.
         */
        public static class ListBean {

            private String bsFlag;
            private String closePoint;
            private String closePrice;
            private String closeTime;
            private String createTime;
            /**
             * createType, isOvernight, orderCount and productId are int, so when unset they read
             * as 0, which a caller cannot tell apart from a real 0.
             */
            private int createType;
            private String customerId;
            private String fxCode;
            private String id;
            /**
             * isOvernight is an int rather than a boolean; nothing here limits it to 0 and 1, so
             * any stored number comes back unchanged.
             */
            private int isOvernight;
            private String lossPoint;
            /**
             * The two percentage fields are float while the matching lossPoint and profitPoint
             * stay String, so a pair cannot be compared without a parse. When unset, the float
             * reads 0.0f.
             */
            private float lossPointPercent;
            private String modifyTime;
            private String openPoint;
            private String openPrice;
            private String orderCost;
            private int orderCount;
            private String orderFee;
            private String orderby;
            private String platformFrom;
            private int productId;
            private String productName;
            /**
             * profitOrLossMoney and profitOrLossPercent are both text, unlike the float
             * percentages, so whatever format was set is returned unchanged.
             */
            private String profitOrLossMoney;
            private String profitOrLossPercent;
            private String profitPoint;
            private float profitPointPercent;
            /**
             * The only field with an initializer. A record whose settlementType is never set reads
             * "0" instead of null, while calling setSettlementType(null) replaces it with null.
             */
            private String settlementType = "0";
            private String status;
            private String ticketFlag;
            /**
             * wavePoint is the one double in the record and defaults to 0.0 when unset.
             */
            private double wavePoint;

            public double getWavePoint() {
                return wavePoint;
            }

            public void setWavePoint(double wavePoint) {
                this.wavePoint = wavePoint;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getBsFlag() {
                return bsFlag;
            }

            public void setBsFlag(String bsFlag) {
                this.bsFlag = bsFlag;
            }

            public String getClosePoint() {
                return closePoint;
            }

            public void setClosePoint(String closePoint) {
                this.closePoint = closePoint;
            }

            public String getClosePrice() {
                return closePrice;
            }

            public void setClosePrice(String closePrice) {
                this.closePrice = closePrice;
            }

            public String getCloseTime() {
                return closeTime;
            }

            public void setCloseTime(String closeTime) {
                this.closeTime = closeTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getCreateType() {
                return createType;
            }

            public void setCreateType(int createType) {
                this.createType = createType;
            }

            public String getCustomerId() {
                return customerId;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }

            public String getFxCode() {
                return fxCode;
            }

            public void setFxCode(String fxCode) {
                this.fxCode = fxCode;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Returns the raw int, so callers comparing it to a flag value get no validation from
             * this class.
             */
            public int getIsOvernight() {
                return isOvernight;
            }

            public void setIsOvernight(int isOvernight) {
                this.isOvernight = isOvernight;
            }

            public String getLossPoint() {
                return lossPoint;
            }

            public void setLossPoint(String lossPoint) {
                this.lossPoint = lossPoint;
            }

            public float getLossPointPercent() {
                return lossPointPercent;
            }

            public void setLossPointPercent(float lossPointPercent) {
                this.lossPointPercent = lossPointPercent;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            public String getOpenPoint() {
                return openPoint;
            }

            public void setOpenPoint(String openPoint) {
                this.openPoint = openPoint;
            }

            public String getOpenPrice() {
                return openPrice;
            }

            public void setOpenPrice(String openPrice) {
                this.openPrice = openPrice;
            }

            public String getOrderCost() {
                return orderCost;
            }

            public void setOrderCost(String orderCost) {
                this.orderCost = orderCost;
            }

            public int getOrderCount() {
                return orderCount;
            }

            public void setOrderCount(int orderCount) {
                this.orderCount = orderCount;
            }

            public String getOrderFee() {
                return orderFee;
            }

            public void setOrderFee(String orderFee) {
                this.orderFee = orderFee;
            }

            public String getOrderby() {
                return orderby;
            }

            public void setOrderby(String orderby) {
                this.orderby = orderby;
            }

            public String getPlatformFrom() {
                return platformFrom;
            }

            public void setPlatformFrom(String platformFrom) {
                this.platformFrom = platformFrom;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public String getProfitOrLossMoney() {
                return profitOrLossMoney;
            }

            public void setProfitOrLossMoney(String profitOrLossMoney) {
                this.profitOrLossMoney = profitOrLossMoney;
            }

            public String getProfitOrLossPercent() {
                return profitOrLossPercent;
            }

            public void setProfitOrLossPercent(String profitOrLossPercent) {
                this.profitOrLossPercent = profitOrLossPercent;
            }

            public String getProfitPoint() {
                return profitPoint;
            }

            public void setProfitPoint(String profitPoint) {
                this.profitPoint = profitPoint;
            }

            public float getProfitPointPercent() {
                return profitPointPercent;
            }

            public void setProfitPointPercent(float profitPointPercent) {
                this.profitPointPercent = profitPointPercent;
            }

            /**
             * Yields "0" for a record never given a settlement type, so a check for null alone
             * will not detect an unset value.
             */
            public String getSettlementType() {
                return settlementType;
            }

            public void setSettlementType(String settlementType) {
                this.settlementType = settlementType;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTicketFlag() {
                return ticketFlag;
            }

            public void setTicketFlag(String ticketFlag) {
                this.ticketFlag = ticketFlag;
            }
        }
    }
}
