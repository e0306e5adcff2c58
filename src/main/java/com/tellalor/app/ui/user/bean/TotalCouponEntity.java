/*
 * A two-level bean holding one flag per voucher family, under data.data. A reader must check both
 * levels for null first.
 */
package com.tellalor.app.ui.user.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Reply of AccountUrls.totalCouponTask: whether any HG, JN or LX voucher task is open.
 */
public class TotalCouponEntity extends BaseEntity {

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
             * Primitive booleans: a flag that is never set stays false, so an absent flag reads
             * the same as no open task.
             */
            private boolean hgCouponFlag;
            private boolean jnCouponFlag;
            private boolean lxCouponFlag;

            public boolean isHgCouponFlag() {
                return hgCouponFlag;
            }

            public boolean isJnCouponFlag() {
                return jnCouponFlag;
            }

            public boolean isLxCouponFlag() {
                return lxCouponFlag;
            }
        }
    }
}
