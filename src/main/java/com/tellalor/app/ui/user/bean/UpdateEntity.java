package com.tellalor.app.ui.user.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Reply of AccountUrls.applicationUpdate as sent with platform and version: an empty downloadUrl
 * means no update; isForce 1 makes it mandatory.
 */
public class UpdateEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appVersion;
        /**
         * The empty-string check decides on update or none; a null downloadUrl is not covered by
         * that rule.
         */
        private String downloadUrl;
        private String changeDesc;
        /**
         * A missing isForce reads 0, so the update stays optional.
         */
        private int isForce;

        public String getAppVersion() {
            return appVersion;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getChangeDesc() {
            return changeDesc;
        }

        public int getIsForce() {
            return isForce;
        }
    }
}
