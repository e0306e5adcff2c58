/*
 * Maps the result of a post praise call: the post's praise state after the call and the refreshed
 * list of users who praised it. isPraise is an int here, 1 for praised and 0 for not, matching the
 * int isPraise fields of the post holders.
 */
package com.tellalor.app.ui.community.bean;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.ui.home.bean.PraiseBean;

import java.util.List;

/**
 * 点赞的结果：{"data":{"data":{"isPraise":1,"praiseList":[...]}}}，isPraise 1 已点赞，0 未点赞。
 */
public class CircleHomePraise extends BaseEntity {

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
            private int isPraise;
            /**
             * 点赞用户列表
             */
            private List<PraiseBean> praiseList;

            public int getIsPraise() {
                return isPraise;
            }

            public List<PraiseBean> getPraiseList() {
                return praiseList;
            }
        }
    }
}
