/*
 * Carries only the HG voucher count. AssetPresenterImpl.loadHgCoupons checks both data levels for
 * null, then passes the count on as a string.
 */
package com.tellalor.app.ui.user.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Voucher count of the HG account (PayUrls.hgAccountQuan) under data.data.count.
 */
public class HgVoucherEntity extends BaseEntity {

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
            private String count;

            public String getCount() {
                return count;
            }
        }
    }
}
