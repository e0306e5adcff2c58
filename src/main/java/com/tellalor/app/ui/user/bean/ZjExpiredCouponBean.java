/*
 * Maps the reply of the voucher-history request, which has the same three-level shape as
 * ZjCouponBean but is a separate type. ZjCouponActivity reads it for both the used and the expired
 * tab, and its historyOf walks these levels and returns null when any one is missing.
 */
package com.tellalor.app.ui.user.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * Used or expired ZJWL vouchers (PayUrls.zjwlMyHistoryVoucherList): the list sits under data.data.data.customerVoucherList.
 */
public class ZjExpiredCouponBean extends BaseEntity {

    /**
     * Null until the reply fills it; the same holds for each level below.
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
            private DataBean data;

            public DataBean getData() {
                return data;
            }

            public static class DataBean {
                /**
                 * Null when the reply has no list; historyOf returns it unchanged, so the adapters
                 * get null or the list.
                 */
                private List<CustomerVoucherListBean> customerVoucherList;

                public List<CustomerVoucherListBean> getCustomerVoucherList() {
                    return customerVoucherList;
                }

                public static class CustomerVoucherListBean {
                    private String goodsCode;
                    /**
                     * The end date is kept as the raw string of the reply, and nothing in this
                     * class parses it.
                     */
                    private String validEndDt;

                    public String getGoodsCode() {
                        return goodsCode;
                    }

                    public String getValidEndDt() {
                        return validEndDt;
                    }
                }
            }
        }
    }
}
