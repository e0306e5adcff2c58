package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseTestEntity;

/**
 * Long / short ratio of open orders on one pair, in percent.
 */
public class OrderRadio extends BaseTestEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both are server values as ints and read 0 when missing. Nothing here makes them add up
         * to 100.
         */
        private int riseRatio;
        private int fallRatio;

        public int getRiseRatio() {
            return riseRatio;
        }

        public int getFallRatio() {
            return fallRatio;
        }
    }
}
