/*
 * A one-level bean: the records list sits directly in data.orderList, unlike the two-level replies
 * beside it. The list may be null as well as empty.
 */
package com.tellalor.app.ui.user.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * Top-up and withdrawal records (AccountUrls.orderList). orderType 1 is a top-up, any other a
 * withdrawal; state is the order's status code.
 */
public class TransferEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OrderListBean> orderList;

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public static class OrderListBean {
            /**
             * Primitive ints: an orderType or state that is never set stays 0.
             */
            private int orderType;
            private int state;
            /**
             * amount is kept as a string, so no rounding or currency handling happens in this
             * bean.
             */
            private String amount;
            private String createTime;

            public int getOrderType() {
                return orderType;
            }

            public int getState() {
                return state;
            }

            public String getAmount() {
                return amount;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
