package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Reply of the signature check (ggSignVerify); only the envelope is read.
 */
public class BindInfo extends BaseEntity {
}
