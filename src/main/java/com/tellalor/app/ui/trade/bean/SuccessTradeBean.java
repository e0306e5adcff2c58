package com.tellalor.app.ui.trade.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Reply of the HG close and limit requests: the exchange's result code and message sit under
 * data.data.
 */
public class SuccessTradeBean extends BaseEntity {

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
             * "200" on success, "-99" when the exchange login has expired.
             */
            private String rc;
            private String msg;

            /**
             * The code is text, so compare it with "200".equals(rc); == on strings compares
             * identity, not content.
             */
            public String getRc() {
                return rc;
            }

            public String getMsg() {
                return msg;
            }
        }
    }
}
