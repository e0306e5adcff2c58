/*
 * Reply for one article, nested data.data, which NewsDetailActivity reads in showNewsDetail to
 * fill its whole screen. The flags attention and isPraise are strings compared with "1".
 * praiseCounts and commentNum are ints that read 0 when absent. Either list may be null: the
 * activity shows a null praiseList as no likers and clears its comments when commentList is null.
 */
package com.tellalor.app.ui.home.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * One article with its author, counters, likers and comments, nested as data.data.
 */
public class News extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        /**
         * isPraise is "1" when the current user has praised the article, attention "1" when the
         * user follows its author.
         */
        public static class DataBean {

            private String informationId;

            private String title;

            /**
             * Rendered through Html.fromHtml, and only when it is not empty.
             */
            private String content;

            private String createTime;

            /**
             * Sent by the follow button; while it is null or empty, follow taps are ignored.
             */
            private String postmanId;//作者id

            private String nickname;

            /**
             * Appended to the base head-image URL when it is displayed.
             */
            private String userAvatar;

            private String attention;

            private String isPraise;

            private int praiseCounts;

            private int commentNum;

            /**
             * The likers line counts this list's size while the praise button shows praiseCounts,
             * so the two numbers can differ.
             */
            private List<PraiseBean> praiseList;

            private List<InformationCommentBean> commentList;

            public String getInformationId() {
                return informationId;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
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

            public String getAttention() {
                return attention;
            }

            public String getIsPraise() {
                return isPraise;
            }

            public int getPraiseCounts() {
                return praiseCounts;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public List<PraiseBean> getPraiseList() {
                return praiseList;
            }

            public List<InformationCommentBean> getCommentList() {
                return commentList;
            }
        }
    }
}
