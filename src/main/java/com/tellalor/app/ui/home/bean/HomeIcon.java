package com.tellalor.app.ui.home.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Home icon reply, cached whole by HomeIconModel; only the envelope is read.
 */
public class HomeIcon extends BaseEntity {
}
