package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Reply of the HG withdrawal submit; only the envelope is read.
 */
public class WithdrawInfo extends BaseEntity {
}
