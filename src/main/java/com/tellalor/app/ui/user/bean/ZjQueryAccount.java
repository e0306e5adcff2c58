/*
 * Maps the reply of the account check into two nested levels, ending in a single flag for whether
 * the phone has an account.
 */
package com.tellalor.app.ui.user.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Reply of AccountUrls.zjwlCheck: whether the phone has a ZJWL account.
 */
public class ZjQueryAccount extends BaseEntity {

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
             * A boolean field, so it reads as false both when there is no account and when the
             * reply omits the field.
             */
            private boolean exist;

            public boolean isExist() {
                return exist;
            }
        }
    }
}
