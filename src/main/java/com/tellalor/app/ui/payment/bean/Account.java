/*
 * Holds one money record as public fields: the amount, a balance, the linked order and its number,
 * several integer type codes and a remark. The no-argument constructor leaves every field null,
 * and the other constructor sets all ten fields in the order they are declared.
 */
package com.tellalor.app.ui.payment.bean;

public class Account {
    public String addTime;
    public String balance;
    /**
     * This field and the boxed integer fields below stay null when no value is given instead of
     * becoming zero, while balance is kept as text.
     */
    public Double money;
    public Integer moneyLogId;
    public Integer orderId;
    public String orderNum;
    public Integer orderType;
    public Integer payType;
    public Integer reType;
    public String remark;

    public Account() {
    }

    public Account(String addTime, String balance, Double money, Integer moneyLogId, Integer orderId, String orderNum, Integer orderType, Integer payType, Integer reType, String remark) {
        this.addTime = addTime;
        this.balance = balance;
        this.money = money;
        this.moneyLogId = moneyLogId;
        this.orderId = orderId;
        this.orderNum = orderNum;
        this.orderType = orderType;
        this.payType = payType;
        this.reType = reType;
        this.remark = remark;
    }
}
