package com.tellalor.app.ui.community.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * 发帖结果：只用到 code 和 message。
 */
public class PublishInfo extends BaseEntity {
}
