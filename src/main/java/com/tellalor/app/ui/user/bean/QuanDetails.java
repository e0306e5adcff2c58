package com.tellalor.app.ui.user.bean;

/**
 * One exchange voucher as the coupon lists show it. flag 1 means usable, anything else expired.
 */
public class QuanDetails {
    /**
     * Public fields with no getters; the parser fills them by name.
     */
    public String couponName;
    public String money;
    public int flag;
    public String endTime;
}
