/*
 * Holds the HG voucher reply as four nested data levels, each a class with getters only, and the
 * voucher list sits on the innermost one. A key missing from the reply leaves its level null, so a
 * reader must check each getData() in turn. Each voucher keeps only its recharge amount and end
 * time, both as unparsed strings.
 */
package com.tellalor.app.ui.trade.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * HG voucher reply; each voucher is an HgVoucherBean under data.data.data.
 */
public class HGCoupon extends BaseEntity {

    private DataBeanXXX data;

    public DataBeanXXX getData() {
        return data;
    }

    public static class DataBeanXXX {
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
                     * Reached through four data levels:
                     * getData().getData().getData().getData().getHgVoucher().
                     */
                    private List<HgVoucherBean> hgVoucher;

                    public List<HgVoucherBean> getHgVoucher() {
                        return hgVoucher;
                    }

                    public static class HgVoucherBean {
                        private String rechargeMoney;
                        /**
                         * Kept as the string sent; nothing here parses it as a time.
                         */
                        private String endTime;

                        public String getRechargeMoney() {
                            return rechargeMoney;
                        }

                        public String getEndTime() {
                            return endTime;
                        }
                    }
                }
            }
        }
    }
}
