/*
 * Carries a bank card's binding details as public text fields, plus a flag for whether a card is
 * bound and a channel value; it is Serializable, so it can go through Java serialization.
 */
package com.tellalor.app.ui.payment.bean;

import java.io.Serializable;

public class CardBindInfo implements Serializable {
    public String bankCode;
    public String bankcardRecId;
    public String cardIdno;
    public String cardNum;
    public String cardPhone;
    public String phone;
    public String cardName;
    public String subBranch;
    public String province;
    public String city;
    public String bankName;
    public String logo;

    // 判断是否绑定银行卡
    public boolean isBindCard;
    //通道
    public String channel;
}
