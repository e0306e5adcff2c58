/*
 * Holds the list of price reminders; each entry pairs an fx code with its reminder point, and both
 * are kept as strings.
 */
package com.tellalor.app.ui.home.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * The user's price reminders: one point per fx code.
 */
public class RemindBean extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String fxCode;

        private String kPoint;//提醒点位

        public String getFxCode() {
            return fxCode;
        }

        /**
         * Returns the point as raw text, unparsed.
         */
        public String getKPoint() {
            return kPoint;
        }
    }
}
