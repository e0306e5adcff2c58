package com.tellalor.app.ui.user.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Reply of the HG login-url queries: the page to load sits under data.hg_login_url.
 */
public class AccountLogin extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The field name must match the JSON key, since the parser maps by name.
         */
        private String hg_login_url;

        public String getHg_login_url() {
            return hg_login_url;
        }
    }
}
