/*
 * Maps one page of a post's comments together with the paging cursor. A caller shows circlerReply
 * as the rows and uses hasMore and lastId to ask for the next page. CommentAdapter reads nickname,
 * avatar, time, content, praiseCounts and isPraise from each reply. Unlike the other response
 * holders here, this class does not extend BaseEntity, so it has no inherited fields.
 */
package com.tellalor.app.ui.community.bean;

import java.util.List;

/**
 * 帖子评论列表：{"data":{"data":{"circlerReply":[...],"lastId":"..","hasMore":"1","total":12}}}。
 * hasMore "1" 表示还有下一页，lastId 是下一页的游标。
 */
public class BbsCommenListInfo {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private List<CirclerReplyBean> circlerReply;
            private String lastId;
            /**
             * This is a string, so compare it with "1"; any other value, null included, means
             * there is no further page.
             */
            private String hasMore;
            /**
             * 评论总数
             */
            public int total;

            public List<CirclerReplyBean> getCirclerReply() {
                return circlerReply;
            }

            public String getLastId() {
                return lastId;
            }

            public String getHasMore() {
                return hasMore;
            }

            /**
             * 一条评论。circlePostId 是评论自身的 id，circleId 是所在帖子的 id。
             */
            public static class CirclerReplyBean {
                private String circlePostId;
                private String circleId;
                private String postmanId;
                private String nickname;
                private String userAvatar;
                private String postContent;
                private String postTime;
                private int praiseCounts;
                /**
                 * 1 已点赞
                 */
                private int isPraise;

                public String getCirclePostId() {
                    return circlePostId;
                }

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

                public String getPostContent() {
                    return postContent;
                }

                public String getPostTime() {
                    return postTime;
                }

                public int getPraiseCounts() {
                    return praiseCounts;
                }

                /**
                 * praiseCounts and isPraise are the only fields with setters. After a successful
                 * praise, set isPraise to 1 and raise praiseCounts by one, then refresh
                 * CommentAdapter, which reads both to draw the icon and to block a second
                 * callback.
                 */
                public void setPraiseCounts(int praiseCounts) {
                    this.praiseCounts = praiseCounts;
                }

                public int getIsPraise() {
                    return isPraise;
                }

                public void setIsPraise(int isPraise) {
                    this.isPraise = isPraise;
                }
            }
        }
    }
}
