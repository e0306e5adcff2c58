/*
 * Models the voucher-list reply: data wraps a list of vouchers, and each voucher has its amount,
 * invalid time, status code and fxCode, all read through getters.
 */
package com.tellalor.app.ui.trade.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * Response body for the voucher list; the vouchers sit under data.list.
 */
public class VoucherEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One voucher. couponMoney and invalidTime stay as the text received, so any formatting is
         * left to the code that shows them.
         */
        public static class ListBean {
            private String couponMoney;
            private String invalidTime;
            /**
             * 1 usable, 2 used, anything else expired.
             */
            private int status;
            private String fxCode;

            public String getCouponMoney() {
                return couponMoney;
            }

            public String getInvalidTime() {
                return invalidTime;
            }

            /**
             * status is a primitive int, so it reads 0 unless set, and 0 falls under the expired
             * case.
             */
            public int getStatus() {
                return status;
            }

            public String getFxCode() {
                return fxCode;
            }
        }
    }
}
