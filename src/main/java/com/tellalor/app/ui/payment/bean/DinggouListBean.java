/*
 * Gson model of one page of purchase orders at data.list, with each order giving only its fxCode.
 */
package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseTestEntity;

import java.util.List;

/**
 * One page of purchase (open position) orders: data.list.
 */
public class DinggouListBean extends BaseTestEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the reply leaves out the list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String fxCode;

            public String getFxCode() {
                return fxCode;
            }
        }
    }
}
