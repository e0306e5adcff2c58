package com.tellalor.app.ui.community.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * 话题列表，TopicContract 只把它当作类型引用。
 */
public class TopicListBean extends BaseEntity {
}
