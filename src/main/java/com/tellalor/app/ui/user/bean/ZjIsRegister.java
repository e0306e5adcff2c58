package com.tellalor.app.ui.user.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * ZJWL registration state: the number of registered users and whether this phone is one of them.
 */
public class ZjIsRegister extends BaseEntity {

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
             * A string as the service sends it, not a number. Parse it before any arithmetic.
             */
            private String userCount;
            /**
             * A primitive, so it reads false, not null, when the reply never sets it.
             */
            private boolean isReg;

            public String getUserCount() {
                return userCount;
            }

            public boolean getIsReg() {
                return isReg;
            }
        }
    }
}
