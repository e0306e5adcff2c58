/*
 * Gson model of the bound bank cards, read from a list directly under data. Each card has an id, a
 * bank name and a card number.
 */
package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseTestEntity;

import java.util.List;

/**
 * Cards bound to the main account.
 */
public class BankCardListBean extends BaseTestEntity {

    /**
     * Null when the reply has no data field.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String bankName;
        private String cardNo;

        public String getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCardNo() {
            return cardNo;
        }
    }
}
