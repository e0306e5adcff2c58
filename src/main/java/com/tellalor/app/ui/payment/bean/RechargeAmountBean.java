/*
 * Holds the main account's preset recharge amounts as strings, wrapped in a BaseTestEntity
 * envelope.
 */
package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseTestEntity;

import java.util.List;

/**
 * Preset recharge amounts, e.g. ["100","500"].
 */
public class RechargeAmountBean extends BaseTestEntity {

    private List<String> data;

    /**
     * Returns the amount list as it was parsed.
     */
    public List<String> getData() {
        return data;
    }
}
