package com.tellalor.app.ui.trade.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * Reply of the buy-record request: the records sit under data.list.
 */
public class BuyRecordEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply has no list. ListBean declares no fields, so Gson fills nothing in
         * the entries.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
        }
    }
}
