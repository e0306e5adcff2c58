package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Reply of the bind-card SMS code requests; only the envelope is read.
 */
public class SmsCode extends BaseEntity {
}
