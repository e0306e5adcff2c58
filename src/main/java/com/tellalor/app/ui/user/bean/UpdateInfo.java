/*
 * A two-level bean for the update check. Every field, flags and version code included, is a
 * string, so callers compare with "1" or parse andVersion themselves. Either level may be null.
 */
package com.tellalor.app.ui.user.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Reply of AccountUrls.applicationUpdate as sent with appType and versionNumber. popup "1" asks
 * for the update dialog, changeProperties "1" makes it silent; andVersion is the numeric version
 * code.
 */
public class UpdateInfo extends BaseEntity {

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
            /**
             * Flags kept as strings: a field missing from the reply is null, not "0", so compare
             * with "1".equals to stay null-safe.
             */
            private String popup;
            private String changeProperties;
            private String oldVersionNumber;
            private String versionNumber;
            private String changeDesc;
            /**
             * Numeric only by content. Parsing a null or malformed value throws
             * NumberFormatException, so the caller must guard it.
             */
            private String andVersion;
            private String downloadUrl;
            private String md5;

            public String getPopup() {
                return popup;
            }

            public String getChangeProperties() {
                return changeProperties;
            }

            public String getOldVersionNumber() {
                return oldVersionNumber;
            }

            public String getVersionNumber() {
                return versionNumber;
            }

            public String getChangeDesc() {
                return changeDesc;
            }

            public String getAndVersion() {
                return andVersion;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public String getMd5() {
                return md5;
            }
        }
    }
}
