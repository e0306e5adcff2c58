/*
 * Gson model of the HG recharge amount list, read from data.data.data. Each entry pairs an amount
 * with its rechargeId.
 */
package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * HG recharge amounts: data.data.data, each with the amount and its rechargeId.
 */
public class HgProduct extends BaseEntity {

    private DataBeanXX data;

    public DataBeanXX getData() {
        return data;
    }

    public static class DataBeanXX {

        private DataBeanX data;

        public DataBeanX getData() {
            return data;
        }

        public static class DataBeanX {

            /**
             * Null if the reply leaves out the innermost list, even when both outer levels are
             * present.
             */
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {
                private String rechargeMoney;//充值金额
                /**
                 * Kept as a string, like the amount. Either value stays null when missing from the
                 * JSON.
                 */
                private String rechargeId;

                public String getRechargeMoney() {
                    return rechargeMoney;
                }

                public String getRechargeId() {
                    return rechargeId;
                }
            }
        }
    }
}
