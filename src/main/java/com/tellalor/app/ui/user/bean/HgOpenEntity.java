/*
 * Carries only the HG account-opening page address, two levels under data. Either level may be
 * null, so a reader must check both before reading it.
 */
package com.tellalor.app.ui.user.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Reply of AccountUrls.hgRegisterH5Url: the HG account-opening page under data.data.hg_reg_url.
 */
public class HgOpenEntity extends BaseEntity {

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
            private String hg_reg_url;

            public String getHg_reg_url() {
                return hg_reg_url;
            }
        }
    }
}
