package com.tellalor.app.ui.home.bean;

import java.io.Serializable;

/**
 * A user who praised a post or article, passed whole to FollowListActivity ("follow_list").
 */
public class PraiseBean implements Serializable {

    /**
     * Every field must stay Serializable, because the likers list travels as an intent extra; a
     * field of another type would fail when the intent is sent.
     */
    private String informationId;

    private String nickname;

    private String userAvatar;

    /**
     * Kept as text, not as a number.
     */
    private String fansNum;//粉丝数

    private String postNum;//发帖数

    public String getInformationId() {
        return informationId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getFansNum() {
        return fansNum;
    }

    public String getPostNum() {
        return postNum;
    }
}
