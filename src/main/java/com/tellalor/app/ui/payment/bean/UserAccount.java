/*
 * Wraps the main account balance in a BaseTestEntity envelope. The balance arrives as a string
 * under data.balance, so callers parse it before doing any arithmetic.
 */
package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseTestEntity;

/**
 * Main account balance.
 */
public class UserAccount extends BaseTestEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String balance;//可用余额

        public String getBalance() {
            return balance;
        }
    }
}
