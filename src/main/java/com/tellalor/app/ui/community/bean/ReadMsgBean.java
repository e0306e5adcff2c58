/*
 * Read-only model filled by JSON deserialization. Callers reach each of the three parts through
 * its getter, and any part missing from the JSON stays null.
 */
package com.tellalor.app.ui.community.bean;

/**
 * 一条社区推送消息，保存在本地推送表的 message 列中：
 * {"comment":{"userAvatar":"..","nickname":"..","postContent":"..","postTime":"..","postmanId":"..","circlePostId":".."},
 * "reply":{"postContent":".."},"circle":{"circleId":"..","content":".."}}。
 * comment 是对方的评论或回复，reply 是被回复的那条评论，circle 是所在的帖子。
 */
public class ReadMsgBean {

    private CommentBean comment;
    /**
     * Stays null when the message JSON carries no reply object.
     */
    private ReplyBean reply;
    private CircleBean circle;

    public CommentBean getComment() {
        return comment;
    }

    public ReplyBean getReply() {
        return reply;
    }

    public CircleBean getCircle() {
        return circle;
    }

    /**
     * Author and text of the incoming comment. postmanId and circlePostId are kept as strings, not
     * numbers.
     */
    public static class CommentBean {
        private String userAvatar;
        private String nickname;
        private String postContent;
        /**
         * postTime is passed through as received, with no parsing or formatting in this class.
         */
        private String postTime;
        private String postmanId;
        private String circlePostId;

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPostContent() {
            return postContent;
        }

        public String getPostTime() {
            return postTime;
        }

        public String getPostmanId() {
            return postmanId;
        }

        public String getCirclePostId() {
            return circlePostId;
        }
    }

    /**
     * Carries only the text of the earlier comment; no author fields are mapped.
     */
    public static class ReplyBean {
        private String postContent;

        public String getPostContent() {
            return postContent;
        }
    }

    /**
     * circleId identifies the post and content holds its text.
     */
    public static class CircleBean {
        private String circleId;
        private String content;

        public String getCircleId() {
            return circleId;
        }

        public String getContent() {
            return content;
        }
    }
}
