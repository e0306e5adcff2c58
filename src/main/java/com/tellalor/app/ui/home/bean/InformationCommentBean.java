/*
 * Holds one comment with getters only and no setters. NewsDetailActivity uses informationCommentId
 * and postmanId as the reply target when the comment is tapped, and nickname in the reply hint.
 */
package com.tellalor.app.ui.home.bean;

/**
 * One comment (or reply) under an article. replyNickname is set when it answers another user.
 */
public class InformationCommentBean {

    private String informationCommentId;//评论id

    private String postmanId;//评论人id

    private String nickname;

    private String userAvatar;

    /**
     * Kept as free text; nothing here checks its values.
     */
    private String userRole;//身份

    private String commentContent;

    private String replyNickname;

    private String modifyTime;

    public String getInformationCommentId() {
        return informationCommentId;
    }

    public String getPostmanId() {
        return postmanId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getReplyNickname() {
        return replyNickname;
    }

    public String getModifyTime() {
        return modifyTime;
    }
}
