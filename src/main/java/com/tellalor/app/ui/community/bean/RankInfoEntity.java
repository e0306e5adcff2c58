/*
 * Response model for the weekly profit ranking. getData returns the rows in list order, and each
 * row exposes its fields only as strings through getters.
 */
package com.tellalor.app.ui.community.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * 周盈利榜：{"data":[{"nickname":"..","userAvatar":"..","profitRatio":"12.5%","profit":"1250","despoit":"10000"}]}，
 * 最多十条。
 */
public class RankInfoEntity extends BaseEntity {

    /**
     * Stays null unless the parsed JSON supplies a data array, so callers should check it before
     * iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One ranking row. Every value arrives as text, for example profitRatio "12.5%", so nothing is
     * parsed into numbers here.
     */
    public static class DataBean {
        private String nickname;
        private String userAvatar;
        /**
         * 盈利率
         */
        private String profitRatio;
        /**
         * 盈利
         */
        private String profit;
        /**
         * 本金
         */
        private String despoit;

        public String getNickname() {
            return nickname;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getProfitRatio() {
            return profitRatio;
        }

        public String getProfit() {
            return profit;
        }

        public String getDespoit() {
            return despoit;
        }
    }
}
