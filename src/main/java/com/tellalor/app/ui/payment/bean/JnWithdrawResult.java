package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Reply of the LX / ZJWL withdrawal submit; only the envelope is read.
 */
public class JnWithdrawResult extends BaseEntity {
}
