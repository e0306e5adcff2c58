/*
 * Carries only the HG login page address, two levels under data. Either level can be null when the
 * reply lacks it, so a reader must check both.
 */
package com.tellalor.app.ui.user.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Reply of AccountUrls.hgLogin: the HG login page under data.data.hg_login_url.
 */
public class HgLoginEntity extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String hg_login_url;

            public String getHg_login_url() {
                return hg_login_url;
            }
        }
    }
}
