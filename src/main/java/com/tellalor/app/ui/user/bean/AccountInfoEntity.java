package com.tellalor.app.ui.user.bean;

import com.tellalor.app.base.BaseEntity;

import java.io.Serializable;

/**
 * Funds account reply (AccountUrls.customerBalance): balance, position balance and award points
 * under data. Serializable as a whole, because the user centre passes it in a Bundle.
 */
public class AccountInfoEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Must stay Serializable, with Serializable fields, or putting it in a Bundle fails.
     */
    public static class DataBean implements Serializable {
        /**
         * Amounts are kept as the strings that were sent; nothing here parses them.
         */
        private String balance;
        private String positionBalance;
        private String awardPoint;

        public String getBalance() {
            return balance;
        }

        public String getPositionBalance() {
            return positionBalance;
        }

        public String getAwardPoint() {
            return awardPoint;
        }
    }
}
