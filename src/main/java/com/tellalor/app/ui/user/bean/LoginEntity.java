package com.tellalor.app.ui.user.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Reply whose envelope (code, message) is all its callers read.
 */
public class LoginEntity extends BaseEntity {
}
