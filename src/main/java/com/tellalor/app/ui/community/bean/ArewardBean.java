package com.tellalor.app.ui.community.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * 打赏结果：只用到 code（200 成功，5000 积分不足）和 message。
 */
public class ArewardBean extends BaseEntity {
}
