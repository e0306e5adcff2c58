package com.tellalor.app.ui.home.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Reply to posting a comment on an article; only the envelope is read.
 */
public class Comment extends BaseEntity {
}
