package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Recharge order created for Alipay; orderString is handed to PayTask.payV2 as it is.
 */
public class OrderCreateBean extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply has no orderString. Check it before payV2.
         */
        private String orderString;

        public String getOrderString() {
            return orderString;
        }
    }
}
