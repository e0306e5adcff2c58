package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Whether recharge or withdrawal is allowed now: data.data.result, with the reason (msg) and the
 * notice text to show (copy).
 */
public class AllowBean extends BaseEntity {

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
             * A primitive, so a missing field reads as false, the same as "not allowed".
             */
            private boolean result;
            private String msg;
            /**
             * copy is the notice text for the user, and msg is the reason. They are read
             * separately.
             */
            private String copy;

            public boolean getResult() {
                return result;
            }

            public String getMsg() {
                return msg;
            }

            public String getCopy() {
                return copy;
            }
        }
    }
}
