package com.tellalor.app.ui.user.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Reply of the LX / GN account checks: whether the phone has an account (isExist) and the number
 * of registered users.
 */
public class JnQueryAccount extends BaseEntity {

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
             * Gson fills the field isExist, and the getter takes the bean name isIsExist. A
             * missing key reads false.
             */
            private boolean isExist;
            private String regNum;

            public boolean isIsExist() {
                return isExist;
            }

            public String getRegNum() {
                return regNum;
            }
        }
    }
}
