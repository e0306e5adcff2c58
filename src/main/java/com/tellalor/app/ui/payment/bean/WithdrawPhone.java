package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Reply of the HG withdrawal SMS code request; only the envelope is read.
 */
public class WithdrawPhone extends BaseEntity {
}
