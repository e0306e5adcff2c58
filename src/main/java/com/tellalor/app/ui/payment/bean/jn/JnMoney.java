package com.tellalor.app.ui.payment.bean.jn;

import com.tellalor.app.base.BaseEntity;

/**
 * LX / ZJWL account info (getUserMsg): data.data.canUseMoney is the amount that can be withdrawn.
 */
public class JnMoney extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * There are two levels named data: getData().getData().getCanUseMoney() reads the amount, kept
     * as a string.
     */
    public static class DataBeanX {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String canUseMoney;

            public String getCanUseMoney() {
                return canUseMoney;
            }
        }
    }
}
