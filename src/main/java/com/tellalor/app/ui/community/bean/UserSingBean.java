/*
 * User points response nested two data levels deep, ending in one integer balance.
 */
package com.tellalor.app.ui.community.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * 当前用户积分：{"data":{"data":{"cusScore":100}}}。
 */
public class UserSingBean extends BaseEntity {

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
             * 积分余额
             */
            private int cusScore;

            /**
             * Returns 0 when cusScore is missing from the JSON, the default for an int field.
             */
            public int getCusScore() {
                return cusScore;
            }
        }
    }
}
