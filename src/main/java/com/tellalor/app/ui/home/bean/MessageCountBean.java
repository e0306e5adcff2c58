/*
 * The count is kept as text, so callers compare or parse it themselves; data or count is null when
 * the reply lacks them.
 */
package com.tellalor.app.ui.home.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Unread message count, as text ("0" when none).
 */
public class MessageCountBean extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String count;

        public String getCount() {
            return count;
        }
    }
}
