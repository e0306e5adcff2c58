package com.tellalor.app.ui.user.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Reply of the GG account's register-page query (AccountUrls.registerH5Url). Only its envelope is
 * read.
 */
public class AccountDetail extends BaseEntity {
}
