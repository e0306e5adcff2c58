/*
 * Does not extend BaseEntity, so it declares its own code and message beside data.
 */
package com.tellalor.app.ui.user.bean;

/**
 * Reply of the SMS login (UrlConfig.loginUrl), parsed straight with Gson: code 200 is success.
 * The DataBean is what UserUtil keeps as the logged-in user.
 */
public class UserLoginEntity {

    /**
     * Primitive int: a reply without code leaves it 0, which never equals 200.
     */
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private String customerId;
        private String phoneNum;
        private String nickname;
        private String userAvatar;

        public String getToken() {
            return token;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * Only nickname and avatar have setters. Token, customerId and phoneNum change only when a
         * new reply is parsed.
         */
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }
    }
}
