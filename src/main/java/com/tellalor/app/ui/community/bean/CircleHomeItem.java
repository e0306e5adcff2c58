/*
 * Maps one page of posts in a circle, where the inner data is a list of posts rather than a single
 * object. Each post carries its author, text, pictures and counters, the current user's follow,
 * praise and reward state, and the newest reply for a preview line. Setters cover the values a
 * list screen changes after an action: follow state, praise state and count, comment count and the
 * reply preview. Because pages are also cached, DataBean's fields define both the network form and
 * the stored form.
 */
package com.tellalor.app.ui.community.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * 一个圈子的一页帖子：{"data":{"data":[{...帖子...}]}}。帖子列表也按圈子类型缓存在 SP 中，
 * 所以 DataBean 要能经 Gson 原样写出并读回。
 */
public class CircleHomeItem extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Field names are the JSON keys for both the response and the cached copy. Renaming a
             * field makes pages cached before the change read back without that value.
             */
            private String circleId;
            /**
             * 发帖人 id
             */
            private String postmanId;
            private String nickname;
            private String userAvatar;
            private String userRole;
            private String content;
            private List<String> picList;
            private String modifyTime;
            /**
             * 0 未关注，1 已关注，2 自己的帖子
             */
            private int isAttention;
            /**
             * 0 未点赞，1 已点赞
             */
            private int isPraise;
            private int praiseCounts;
            private int commentNum;
            /**
             * "1" 热门
             */
            private String ifHot;
            /**
             * 最新一条回复的昵称和内容，用作列表里的回复预览
             */
            private String nicknamePraise;
            private String postContent;
            /**
             * 1 当前用户打赏过
             */
            public int isExceptional;
            public int exceptionalNum;

            public String getCircleId() {
                return circleId;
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

            public String getContent() {
                return content;
            }

            public List<String> getPicList() {
                return picList;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            /**
             * Test with == 1 rather than != 0, since 2 marks the user's own post.
             */
            public int getIsAttention() {
                return isAttention;
            }

            /**
             * After a follow call, set 1 or 0. Leave a value of 2 untouched so the own-post state
             * is not lost.
             */
            public void setIsAttention(int isAttention) {
                this.isAttention = isAttention;
            }

            public int getIsPraise() {
                return isPraise;
            }

            /**
             * Change isPraise and praiseCounts together so the shown row and the cached copy
             * agree. For example, praising a post with 5 praises gives isPraise 1 and 6 praises.
             */
            public void setIsPraise(int isPraise) {
                this.isPraise = isPraise;
            }

            public int getPraiseCounts() {
                return praiseCounts;
            }

            public void setPraiseCounts(int praiseCounts) {
                this.praiseCounts = praiseCounts;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public String getIfHot() {
                return ifHot;
            }

            public String getNicknamePraise() {
                return nicknamePraise;
            }

            /**
             * Set this together with postContent, because the two fields form the single reply
             * preview line.
             */
            public void setNicknamePraise(String nicknamePraise) {
                this.nicknamePraise = nicknamePraise;
            }

            public String getPostContent() {
                return postContent;
            }

            public void setPostContent(String postContent) {
                this.postContent = postContent;
            }

            /**
             * Returns true only for 1; 0 and any other value give false.
             */
            public boolean isExceptional() {
                return isExceptional == 1;
            }
        }
    }
}
