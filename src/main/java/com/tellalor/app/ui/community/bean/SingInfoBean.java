package com.tellalor.app.ui.community.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * 签到提交结果：只用到 code 和 message。
 */
public class SingInfoBean extends BaseEntity {
}
