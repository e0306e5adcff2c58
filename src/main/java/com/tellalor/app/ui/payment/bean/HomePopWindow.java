/*
 * Gson model of the home pop-ups, read from a list under data. Each has an image, the page it
 * opens, a button flag and share texts.
 */
package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * Home pop-up: image, the page it opens, share texts, and an optional button link (hasButton).
 */
public class HomePopWindow extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String popImage;
        private String popUrl;
        /**
         * A string, not a boolean, so callers compare its text, and it is null when absent.
         */
        private String hasButton;
        private String shareTitle;
        private String shareContent;

        public String getPopImage() {
            return popImage;
        }

        public String getPopUrl() {
            return popUrl;
        }

        public String getHasButton() {
            return hasButton;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }
    }
}
