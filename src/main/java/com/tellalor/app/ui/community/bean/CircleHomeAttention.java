/*
 * Maps the result of a follow or unfollow call to the new follow state. attention is a string,
 * unlike the int isAttention fields elsewhere, so test it with "1".equals(...) and a null reads as
 * not followed.
 */
package com.tellalor.app.ui.community.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * 关注/取消关注的结果：{"data":{"data":{"attention":"1"}}}，"1" 已关注，"0" 未关注。
 */
public class CircleHomeAttention extends BaseEntity {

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
            private String attention;

            public String getAttention() {
                return attention;
            }
        }
    }
}
