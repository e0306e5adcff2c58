/*
 * Response entity whose data holds five tip strings: weekly ranking, close, order, recharge and
 * withdrawals. Each one is private and reached through its own getter and setter. data starts null
 * and stays null until setData is called or a parser fills it, so callers reading
 * getData().getCloseTips() must handle a missing data object. The accessor pairs are independent,
 * and their order in the class has no effect.
 */
package com.tellalor.app.ui.home.bean;

import com.tellalor.app.base.BaseEntity;

public class StartInfoEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * It is a static nested class, so it can be created without an outer StartInfoEntity instance,
     * unlike the inner ActivityData elsewhere.
     */
    public static class DataBean {

        private String weeklyRankingTips;
        private String closeTips;
        private String orderTips;
        private String rechargeTips;
        private String withdrawalsTips;

        public String getWeeklyRankingTips() {
            return weeklyRankingTips;
        }

        public void setWeeklyRankingTips(String weeklyRankingTips) {
            this.weeklyRankingTips = weeklyRankingTips;
        }

        public String getCloseTips() {
            return closeTips;
        }

        public void setCloseTips(String closeTips) {
            this.closeTips = closeTips;
        }

        public void setOrderTips(String orderTips) {
            this.orderTips = orderTips;
        }

        public String getRechargeTips() {
            return rechargeTips;
        }

        public String getOrderTips() {
            return orderTips;
        }

        public void setRechargeTips(String rechargeTips) {
            this.rechargeTips = rechargeTips;
        }

        public String getWithdrawalsTips() {
            return withdrawalsTips;
        }

        public void setWithdrawalsTips(String withdrawalsTips) {
            this.withdrawalsTips = withdrawalsTips;
        }
    }
}
