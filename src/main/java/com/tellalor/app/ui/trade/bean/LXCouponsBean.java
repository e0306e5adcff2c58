/*
 * Models the coupon reply as three nested data levels that are read only through getters; the
 * innermost level holds the list of coupons, and each coupon carries just a goods code.
 */
package com.tellalor.app.ui.trade.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * Reply of the exchange coupon queries: the coupons sit under data.data.data.
 */
public class LXCouponsBean extends BaseEntity {

    /**
     * Outermost level; callers reach the coupons through getData().getData().getData().
     */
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
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            /**
             * One coupon entry, of which only goodsCode is kept.
             */
            public static class DataBean {
                private String goodsCode;

                public String getGoodsCode() {
                    return goodsCode;
                }
            }
        }
    }
}
