package com.tellalor.app.ui.home.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Reply of the HG recharge H5 upload, read with Gson; the code is a string.
 */
public class RechargeH5 extends BaseEntity {

    public String getCode() {
        return code;
    }
}
