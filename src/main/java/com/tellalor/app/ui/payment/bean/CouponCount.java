/*
 * Gson model of a count of usable vouchers at data.count.
 */
package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseTestEntity;

/**
 * Number of usable vouchers.
 */
public class CouponCount extends BaseTestEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Gson leaves this at 0 when the field is absent.
         */
        private int count;

        public int getCount() {
            return count;
        }
    }
}
