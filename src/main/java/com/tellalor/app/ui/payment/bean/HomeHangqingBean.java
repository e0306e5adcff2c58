/*
 * Models a reply whose data is a list of finance calendar rows. Each row pairs a currency with an
 * event's previous, expected and actual values, a star rating, an impact direction and a display
 * position. The accessors only read and write private fields, so any ordering by showIndex or
 * filtering by starLevel happens in the callers.
 */
package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseTestEntity;

import java.util.List;

public class HomeHangqingBean extends BaseTestEntity {

    /**
     * Returns the stored list itself, so changes made through it change this object. The list is
     * null when the reply had no data key and empty when the array was empty.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    private List<DataBean> data;

    /**
     * One calendar row. Every value except the three ints is text, so any numeric display or
     * comparison of the previous, expected and actual figures needs parsing.
     */
    public static class DataBean {

        // 财经日历ID
        private String financeId;

        private String symbol;//汇率

        private String fxName;//汇率简写

        private String symbolAvatar;//数字国旗

        private String financeTime;//更新时间

        private String title;//详情

        private String previousValue;//前值

        private String prospectiveValue;//预期

        private String actualValue;//数据

        /**
         * Defaults to 0 when absent, which callers cannot tell apart from an explicit zero-star
         * rating.
         */
        private int starLevel;//星级

        private String direction;//影响

        private String modifyMan;//数据来源

        /**
         * Only stored here; nothing in this class sorts rows by it.
         */
        private int showIndex;//显示排序

        /**
         * An int paired with financeTime. The class gives its values no meaning and leaves it at 0
         * when absent.
         */
        private int hasFinanceTime;

        /**
         * The id is kept as a String, so it must be matched with equals, not compared as a number.
         */
        public String getFinanceId() {
            return financeId;
        }

        public void setFinanceId(String financeId) {
            this.financeId = financeId;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getFxName() {
            return fxName;
        }

        public void setFxName(String fxName) {
            this.fxName = fxName;
        }

        public String getSymbolAvatar() {
            return symbolAvatar;
        }

        public void setSymbolAvatar(String symbolAvatar) {
            this.symbolAvatar = symbolAvatar;
        }

        /**
         * Returns the time as the reply's raw text, so formatting and time-zone handling are left
         * to the caller.
         */
        public String getFinanceTime() {
            return financeTime;
        }

        public void setFinanceTime(String financeTime) {
            this.financeTime = financeTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPreviousValue() {
            return previousValue;
        }

        public void setPreviousValue(String previousValue) {
            this.previousValue = previousValue;
        }

        public String getProspectiveValue() {
            return prospectiveValue;
        }

        public void setProspectiveValue(String prospectiveValue) {
            this.prospectiveValue = prospectiveValue;
        }

        public String getActualValue() {
            return actualValue;
        }

        public void setActualValue(String actualValue) {
            this.actualValue = actualValue;
        }

        public int getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(int starLevel) {
            this.starLevel = starLevel;
        }

        /**
         * Plain text rather than an enum, so any value the reply sends passes through unchecked.
         */
        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public String getModifyMan() {
            return modifyMan;
        }

        public void setModifyMan(String modifyMan) {
            this.modifyMan = modifyMan;
        }

        public int getShowIndex() {
            return showIndex;
        }

        public void setShowIndex(int showIndex) {
            this.showIndex = showIndex;
        }

        /**
         * Last accessor in the row; it returns 0 both for an absent key and for an explicit 0.
         */
        public int getHasFinanceTime() {
            return hasFinanceTime;
        }

        public void setHasFinanceTime(int hasFinanceTime) {
            this.hasFinanceTime = hasFinanceTime;
        }
    }
}
