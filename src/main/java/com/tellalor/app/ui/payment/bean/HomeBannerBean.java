/*
 * Gson model of home banner slides, read from a list under data. Each slide has an image, a title,
 * the page opened on tap, and share texts.
 */
package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseTestEntity;

import java.util.List;

/**
 * Home banner slides; each opens its activity page when tapped.
 */
public class HomeBannerBean extends BaseTestEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String imageUrl;
        private String title;
        private String activityUrl;
        private String shareTitle;
        private String shareContent;

        /**
         * The no-argument constructor lets a slide be built in code and given an image through
         * setImageUrl, which is the only setter.
         */
        public DataBean() {
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * The only mutable field, so a slide made in code has only an image unless Gson filled the
         * rest.
         */
        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getActivityUrl() {
            return activityUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }
    }
}
