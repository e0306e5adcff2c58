package com.tellalor.app.ui.user.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Reply of the avatar upload: the stored image path (relative to ApiUrls.secondHost).
 */
public class PortraitBean extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A path only; prefix ApiUrls.secondHost before loading the image.
         */
        private String avatarPath;

        public String getAvatarPath() {
            return avatarPath;
        }
    }
}
