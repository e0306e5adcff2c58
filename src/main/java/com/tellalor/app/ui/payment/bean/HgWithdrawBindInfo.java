/*
 * Gson model of the card bound to the HG account for withdrawal. Three objects sit side by side
 * under data: the account holder in data.data, the card in data.cardMsg and its bank in
 * data.bankMsg. Each of them is parsed on its own, so any one can be null while the others are
 * present. Callers read the holder name, the card and branch details, and the bank code and avatar
 * from them.
 */
package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Card bound to the HG account for withdrawal (hg_getAccountCardMsg): data.data holds the account
 * holder, data.cardMsg the card, data.bankMsg its bank.
 */
public class HgWithdrawBindInfo extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * Holds only the account holder name.
         */
        private DataBean data;
        private CardMsgBean cardMsg;
        private BankMsgBean bankMsg;

        public DataBean getData() {
            return data;
        }

        public CardMsgBean getCardMsg() {
            return cardMsg;
        }

        public BankMsgBean getBankMsg() {
            return bankMsg;
        }

        public static class DataBean {
            private String cardName;//开户姓名

            public String getCardName() {
                return cardName;
            }
        }

        public static class CardMsgBean {
            /**
             * Record id of the bound card entry, kept as text.
             */
            private String bankcardRecId;
            /**
             * The full card number as text. Formatting or masking is left to the caller.
             */
            private String cardNum;
            private String cardPlace;//开户支行
            private String bankName;
            /**
             * Province and city of the branch come as separate strings, and either can be null.
             */
            private String province;
            private String city;

            public String getBankcardRecId() {
                return bankcardRecId;
            }

            public String getCardNum() {
                return cardNum;
            }

            public String getCardPlace() {
                return cardPlace;
            }

            public String getBankName() {
                return bankName;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }
        }

        public static class BankMsgBean {
            /**
             * Bank code and avatar come from a different object than bankName, which sits in
             * CardMsgBean.
             */
            private String bankCode;
            private String bankAvatar;

            public String getBankCode() {
                return bankCode;
            }

            public String getBankAvatar() {
                return bankAvatar;
            }
        }
    }
}
