package com.tellalor.app.ui.trade.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Reply of the bulletin list request; it is only cached as a whole, no field is read.
 */
public class BulletinBean extends BaseEntity {
}
