/*
 * Gson model of a money log page reply, nested as data.data.payMsgList of Account items.
 */
package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * One page of HG money log entries: data.data.payMsgList.
 */
public class AccountRecordEntity extends BaseEntity {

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
             * Stays null when the reply has no list, so callers check it before iterating.
             */
            private List<Account> payMsgList;

            public List<Account> getPayMsgList() {
                return payMsgList;
            }
        }
    }
}
