/*
 * Maps the list of users who praised a post, each with an id, nickname, avatar, and fan and post
 * counts. The counts arrive as strings such as "3" and "8", so parse them before doing arithmetic.
 * The inner data is a list of records, not a wrapper object.
 */
package com.tellalor.app.ui.community.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * 帖子的点赞列表：{"data":{"data":[{"postmanId":"..","nickname":"..","userAvatar":"..","fansNum":"3","postNum":"8"}]}}。
 */
public class FabulousListBean extends BaseEntity {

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
            private String postmanId;
            private String nickname;
            private String userAvatar;
            private String fansNum;
            private String postNum;

            public String getPostmanId() {
                return postmanId;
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
    }
}
