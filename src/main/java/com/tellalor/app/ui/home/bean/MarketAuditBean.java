package com.tellalor.app.ui.home.bean;

import com.tellalor.app.base.BaseTestEntity;

/**
 * Store-audit state of this version and market; status "1" means the build is under audit.
 */
public class MarketAuditBean extends BaseTestEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept as text; compare it with "1", not as a number.
         */
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
