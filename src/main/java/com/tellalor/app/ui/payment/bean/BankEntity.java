/*
 * Gson model of a bank lookup reply, with the bank details two levels down at data.data.
 */
package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Bank of a card number (queryBankMsg): data.data.
 */
public class BankEntity extends BaseEntity {

    /**
     * Either level of data can be null if the reply leaves it out, so callers step down through
     * data.data carefully.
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

        /**
         * Holds the bank id, code, name and avatar. Any field missing from the JSON stays null.
         */
        public static class DataBean {
            private String bankId;
            private String bankCode;
            private String bankName;
            private String bankAvatar;

            public String getBankId() {
                return bankId;
            }

            public String getBankCode() {
                return bankCode;
            }

            public String getBankName() {
                return bankName;
            }

            public String getBankAvatar() {
                return bankAvatar;
            }
        }
    }
}
