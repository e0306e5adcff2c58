/*
 * Maps the user's push switches, which are reached in two steps as getData().getData(). The inner
 * object gives the opening reminder and the market-move reminder as ints, and an absent flag reads
 * as 0.
 */
package com.tellalor.app.ui.home.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Push switches of the user, nested as data.data; 1 is on.
 */
public class PushSettingBean extends BaseEntity {

    /**
     * Stays null until it is filled, like the inner data, so check each level before the next
     * getData call.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            private int openReminder;//开仓提醒

            private int marketReminder;//行情波动提醒

            public int getOpenReminder() {
                return openReminder;
            }

            public int getMarketReminder() {
                return marketReminder;
            }
        }
    }
}
