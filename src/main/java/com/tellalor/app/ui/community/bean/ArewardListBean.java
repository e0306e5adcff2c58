/*
 * Maps the reward-list response into nested holders: DataBeanX wraps DataBean, which holds the
 * list of RewardListBean records. The holders expose getters only, so all values come from
 * deserializing the response, and each field name has to match its JSON key. Any level can be
 * missing from a response, so callers step through data, data and rewardList one at a time.
 */
package com.tellalor.app.ui.community.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * 帖子的打赏列表：{"data":{"data":{"rewardList":[{"customerId":"..","nickname":"..","userAvatar":"..","score":"6"}]}}}。
 */
public class ArewardListBean extends BaseEntity {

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
            private List<RewardListBean> rewardList;

            public List<RewardListBean> getRewardList() {
                return rewardList;
            }

            /**
             * 一条打赏记录：打赏人和打赏积分。
             */
            public static class RewardListBean {
                private String customerId;
                private String nickname;
                private String userAvatar;
                /**
                 * Points arrive as text, for example "6", so callers parse the value before adding
                 * points up.
                 */
                private String score;

                public String getCustomerId() {
                    return customerId;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getUserAvatar() {
                    return userAvatar;
                }

                public String getScore() {
                    return score;
                }
            }
        }
    }
}
