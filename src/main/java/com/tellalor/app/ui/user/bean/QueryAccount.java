package com.tellalor.app.ui.user.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Reply of the verifyMobile queries: rc 200 means the phone has no account yet, -1075 that it has
 * one; regNum is the number of registered users.
 */
public class QueryAccount extends BaseEntity {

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
             * An int here, so a missing rc reads 0, which is neither 200 nor -1075.
             */
            private int rc;
            private String regNum;

            public int getRc() {
                return rc;
            }

            public String getRegNum() {
                return regNum;
            }
        }
    }
}
