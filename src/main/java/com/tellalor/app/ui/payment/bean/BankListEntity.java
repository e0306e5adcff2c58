/*
 * Gson model of the cards bound to an exchange account. The cards are at data.data.cardList, next
 * to the exchange result code. Each card has an id, a bank name, an avatar and a card number.
 */
package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * Cards bound to an LX / ZJWL account: data.data.cardList.
 */
public class BankListEntity extends BaseEntity {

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
             * The exchange result code, kept as text and returned unchanged for callers to
             * compare.
             */
            private String resultCD;
            /**
             * Null when the reply has no cardList.
             */
            private List<CardListBean> cardList;

            public String getResultCD() {
                return resultCD;
            }

            public List<CardListBean> getCardList() {
                return cardList;
            }

            /**
             * All four fields are strings, and any that the JSON leaves out stays null.
             */
            public static class CardListBean {
                private String bankCardId;//银行卡id
                private String bank;//银行名称
                private String bankAvatar;//银行图标
                private String cardNo;//银行卡号

                public String getBankCardId() {
                    return bankCardId;
                }

                public String getBank() {
                    return bank;
                }

                public String getBankAvatar() {
                    return bankAvatar;
                }

                public String getCardNo() {
                    return cardNo;
                }
            }
        }
    }
}
