package com.tellalor.app.ui.trade.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * HG open-position reply: the exchange result code and the positions sit under data.data.
 */
public class HGOpsitionDetails extends BaseEntity {

    /**
     * Reach rc and dataList through getData().getData(); either level may be null.
     */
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
             * "200" on success, "-99" when the HG login has expired.
             */
            private String rc;
            /**
             * May be null; the adapter's getCount then reports no rows.
             */
            private List<DataListBean> dataList;

            public String getRc() {
                return rc;
            }

            public List<DataListBean> getDataList() {
                return dataList;
            }

            /**
             * One open position. Prices, ratios and limits are strings; the limits are fractions
             * of the cost, e.g. "0.2" for 20%.
             */
            public static class DataListBean {
                private String orderId;
                /**
                 * Product code, e.g. "HGNI"; prices are keyed by it.
                 */
                private String contract;
                private String remark;
                private String couponName;
                /**
                 * "2" gains when the price rises, anything else when it falls.
                 */
                private String buyDirection;
                /**
                 * The adapter parses buyPrice, plRatio and count with NumberUtils.getDouble.
                 * Floating profit is the price move in the bet's direction times plRatio times
                 * count.
                 */
                private String buyPrice;
                /**
                 * Shown as a whole number followed by "元".
                 */
                private String buyMoney;
                private String plRatio;
                private String count;
                private String topLimit;
                private String bottomLimit;

                public String getOrderId() {
                    return orderId;
                }

                public String getContract() {
                    return contract;
                }

                public String getRemark() {
                    return remark;
                }

                public String getCouponName() {
                    return couponName;
                }

                public String getBuyDirection() {
                    return buyDirection;
                }

                public String getBuyPrice() {
                    return buyPrice;
                }

                public String getBuyMoney() {
                    return buyMoney;
                }

                public String getPlRatio() {
                    return plRatio;
                }

                public String getCount() {
                    return count;
                }

                public String getTopLimit() {
                    return topLimit;
                }

                /**
                 * The limits are the only fields with setters, so they can be changed on the held
                 * bean. The row shows the new values on its next bind.
                 */
                public void setTopLimit(String topLimit) {
                    this.topLimit = topLimit;
                }

                public String getBottomLimit() {
                    return bottomLimit;
                }

                public void setBottomLimit(String bottomLimit) {
                    this.bottomLimit = bottomLimit;
                }
            }
        }
    }
}
