/*
 * Maps the HG closed-trade reply onto nested getter-only classes down to a list of ListBean. Each
 * ListBean is one closed trade: contract, direction, buy and sell prices, stake, profit, coupon
 * flag, fee, open and close times and close type. All of these stay strings, so whoever displays
 * them parses the numbers and times. A level whose key is absent stays null, so readers check each
 * getData() before going deeper.
 */
package com.tellalor.app.ui.trade.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * HG closed-trade reply; the trades sit under data.data.data.list.
 */
public class HGTradeDetails extends BaseEntity {

    /**
     * Outermost level of three nested data wrappers; the list sits inside the innermost DataBean.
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
                private List<ListBean> list;

                public List<ListBean> getList() {
                    return list;
                }

                public static class ListBean {
                    /**
                     * Product code of the trade, kept as sent.
                     */
                    private String contract;
                    /**
                     * "1" is a fall bet.
                     */
                    private String buyDirection;
                    /**
                     * Prices arrive as strings and are parsed only by whoever displays them.
                     */
                    private String buyPrice;
                    private String sellPrice;
                    private String buyMoney;
                    /**
                     * Profit or loss as the server reports it; nothing here recomputes it from the
                     * buy and sell prices.
                     */
                    private String plAmount;
                    /**
                     * "0" is cash, anything else a coupon.
                     */
                    private String couponFlag;
                    /**
                     * The fee is a separate string and is not taken off plAmount here.
                     */
                    private String fee;
                    /**
                     * Both times are kept as raw strings, with no parsing or time-zone handling
                     * here.
                     */
                    private String addTime;
                    private String sellTime;
                    /**
                     * 3 to 7: the close types the adapter names.
                     */
                    private String orderType;
                    /**
                     * Not in the reply: true while the row is expanded.
                     */
                    private boolean isCheck;

                    public String getContract() {
                        return contract;
                    }

                    public String getBuyDirection() {
                        return buyDirection;
                    }

                    public String getBuyPrice() {
                        return buyPrice;
                    }

                    public String getSellPrice() {
                        return sellPrice;
                    }

                    public String getBuyMoney() {
                        return buyMoney;
                    }

                    public String getPlAmount() {
                        return plAmount;
                    }

                    public String getCouponFlag() {
                        return couponFlag;
                    }

                    public String getFee() {
                        return fee;
                    }

                    public String getAddTime() {
                        return addTime;
                    }

                    public String getSellTime() {
                        return sellTime;
                    }

                    public String getOrderType() {
                        return orderType;
                    }

                    /**
                     * The field has only this getter in this class, so nothing shown here changes
                     * it after mapping.
                     */
                    public boolean isCheck() {
                        return isCheck;
                    }
                }
            }
        }
    }
}
