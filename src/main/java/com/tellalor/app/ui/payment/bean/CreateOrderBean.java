/*
 * Models an order record inside the base entity wrapper: one data object whose fields cover open
 * and close points and prices, loss and profit values, cost, count, fee, status and several
 * integer flags. The getters and setters only read and write private fields, with no parsing,
 * checks or arithmetic. No field carries @SerializedName, so a reflective mapper such as Gson only
 * fills a field when the JSON key is spelled exactly as the field name.
 */
package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseTestEntity;

public class CreateOrderBean extends BaseTestEntity {

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Stays null until it is set or filled from a reply, so callers of getData must handle null
     * when the reply has no data object.
     */
    private DataBean data;

    /**
     * Value holder for one order. Every accessor is a direct field read or write, so a setter
     * never checks its argument and a getter never computes anything.
     */
    public static class DataBean {

        private int bsFlag;
        /**
         * Points, prices, cost and profit-or-loss values are held as text, so a sum or comparison
         * needs parsing first, and a caller doing that parsing must handle null or non-numeric
         * text.
         */
        private String closePoint;
        private String closePrice;
        /**
         * Typed as Object, so its runtime class depends on the mapper. With Gson, a JSON string
         * gives a String, a number gives a Double, and JSON null leaves the field null.
         */
        private Object closeTime;
        private String createTime;
        private int createType;
        private String customerId;
        private String fxCode;
        private String id;
        /**
         * This is an int, not a boolean, and the class gives its values no meaning. An absent key
         * leaves it at 0, which looks the same as an explicit 0.
         */
        private int isOvernight;
        private String lossPoint;
        /**
         * The two percent fields are doubles while the matching loss and profit points are
         * Strings, so comparing one kind with the other needs a conversion first.
         */
        private double lossPointPercent;
        private Object modifyTime;
        private String openPoint;
        private String openPrice;
        private String orderCost;
        private int orderCount;
        /**
         * Held as an int while order cost is a String. A fee sent with a fractional part, such as
         * 1.5, cannot be read into this field by Gson.
         */
        private int orderFee;
        private String orderby;
        private String platformFrom;
        /**
         * productId is numeric while id and customerId are Strings, so code that matches these ids
         * must not assume they share one type.
         */
        private int productId;
        private String productName;
        private String profitOrLossMoney;
        private String profitOrLossPercent;
        private String profitPoint;
        private double profitPointPercent;
        private int settlementType;
        /**
         * Status is text rather than an int code like createType or settlementType, so checks
         * against it need equals and not ==.
         */
        private String status;
        private int ticketFlag;
        private String wavePoint;

        public int getBsFlag() {
            return bsFlag;
        }

        public void setBsFlag(int bsFlag) {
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

        /**
         * Returns whatever object was stored. The declared type promises nothing, so callers must
         * test the runtime class before casting.
         */
        public Object getCloseTime() {
            return closeTime;
        }

        /**
         * Accepts any object, including null, and stores it unchanged.
         */
        public void setCloseTime(Object closeTime) {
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

        /**
         * Returns 0.0 when the value was never set or was absent from the reply, which cannot be
         * told apart from a real zero percent.
         */
        public double getLossPointPercent() {
            return lossPointPercent;
        }

        public void setLossPointPercent(double lossPointPercent) {
            this.lossPointPercent = lossPointPercent;
        }

        public Object getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(Object modifyTime) {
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

        /**
         * Like the other int getters, this returns 0 for a missing value, so a free order and an
         * unset fee look the same.
         */
        public int getOrderFee() {
            return orderFee;
        }

        public void setOrderFee(int orderFee) {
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

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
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

        public double getProfitPointPercent() {
            return profitPointPercent;
        }

        public void setProfitPointPercent(double profitPointPercent) {
            this.profitPointPercent = profitPointPercent;
        }

        public int getSettlementType() {
            return settlementType;
        }

        public void setSettlementType(int settlementType) {
            this.settlementType = settlementType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * The class gives this int flag no meaning; callers decide what its values stand for.
         */
        public int getTicketFlag() {
            return ticketFlag;
        }

        public void setTicketFlag(int ticketFlag) {
            this.ticketFlag = ticketFlag;
        }

        /**
         * Returns the text exactly as stored, with no trimming or parsing.
         */
        public String getWavePoint() {
            return wavePoint;
        }

        public void setWavePoint(String wavePoint) {
            this.wavePoint = wavePoint;
        }
    }
}
