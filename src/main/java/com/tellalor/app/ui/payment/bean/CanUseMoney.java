/*
 * Gson model of the withdrawable HG balance, read from data.data.canUseMoney.
 */
package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * HG account money that can be withdrawn now: data.data.canUseMoney.
 */
public class CanUseMoney extends BaseEntity {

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
            /**
             * Kept as a string, so callers must parse it before doing arithmetic. It is null if
             * the field is absent.
             */
            private String canUseMoney;

            public String getCanUseMoney() {
                return canUseMoney;
            }
        }
    }
}
