/*
 * Maps one user's community page: a profile with counts and two people lists, plus one page of
 * that user's posts. AttentionRecBean adds nothing to FansRecBean, so fans and followed people
 * share one record shape and code can treat both lists alike. Setters cover what the page changes
 * in place: the fan count, each person's follow flag, and the praise and reward values of posts.
 * The people records are Serializable, so single entries can be written out or passed on as
 * serialized objects.
 */
package com.tellalor.app.ui.community.bean;

import com.tellalor.app.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 一个用户的社区主页：{"data":{"data":{"customerInfo":{...},"circleList":[...]}}}。
 * customerInfo 含关注列表 attentionRec 与粉丝列表 fansRec，circleList 是此人的帖子（分页）。
 */
public class CircleMineItem extends BaseEntity {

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
            private CustomerInfoBean customerInfo;
            private List<CircleListBean> circleList;

            public CustomerInfoBean getCustomerInfo() {
                return customerInfo;
            }

            public List<CircleListBean> getCircleList() {
                return circleList;
            }

            public static class CustomerInfoBean {
                /**
                 * The key here is nickName with a capital N, unlike nickname in the post and
                 * people records, and the field name has to follow that key exactly.
                 */
                private String nickName;
                private String userAvatar;
                /**
                 * 关注数
                 */
                private int attentionCount;
                /**
                 * 粉丝数
                 */
                private int fansCount;
                /**
                 * 帖子数
                 */
                private int postCount;
                /**
                 * 1 当前用户已关注此人
                 */
                private int isAttention;
                private List<FansRecBean> fansRec;
                private List<AttentionRecBean> attentionRec;

                public String getNickName() {
                    return nickName;
                }

                public String getUserAvatar() {
                    return userAvatar;
                }

                public int getAttentionCount() {
                    return attentionCount;
                }

                public int getFansCount() {
                    return fansCount;
                }

                /**
                 * The only profile setter. After following or unfollowing this user, a screen
                 * moves the fan count by one here, while the follow and post counts stay as
                 * loaded.
                 */
                public void setFansCount(int fansCount) {
                    this.fansCount = fansCount;
                }

                public int getPostCount() {
                    return postCount;
                }

                /**
                 * Read-only, unlike isAttention in the people records, which has a setter.
                 */
                public int getIsAttention() {
                    return isAttention;
                }

                public List<FansRecBean> getFansRec() {
                    return fansRec;
                }

                public List<AttentionRecBean> getAttentionRec() {
                    return attentionRec;
                }

                /**
                 * 一个粉丝。isAttention 1 表示当前用户也关注了他。
                 */
                public static class FansRecBean implements Serializable {
                    /**
                     * No serialVersionUID is declared, so adding or changing a field changes the
                     * computed one, and objects serialized before that change cannot be read back.
                     */
                    private String postmanId;
                    private String nickname;
                    private String userAvatar;
                    private int isAttention;

                    public String getPostmanId() {
                        return postmanId;
                    }

                    public String getNickname() {
                        return nickname;
                    }

                    public String getUserAvatar() {
                        return userAvatar;
                    }

                    public int getIsAttention() {
                        return isAttention;
                    }

                    /**
                     * Changes a person's follow state in place, for example 1 after following a
                     * fan back and 0 after unfollowing, so a list can redraw without reloading.
                     */
                    public void setIsAttention(int isAttention) {
                        this.isAttention = isAttention;
                    }
                }

                /**
                 * 一个关注的人。isAttention 1 表示仍在关注。
                 */
                public static class AttentionRecBean extends FansRecBean {
                }
            }

            /**
             * A post on this user's page. Unlike the circle-list posts it has no author id or
             * follow state, and every post in circleList belongs to the profile's user.
             */
            public static class CircleListBean {
                private String circleId;
                private String nickname;
                private String userAvatar;
                private String userRole;
                private String content;
                private List<String> picList;
                private String modifyTime;
                /**
                 * 1 已点赞
                 */
                private int isPraise;
                private int praiseCounts;
                private int commentNum;
                /**
                 * 1 当前用户打赏过
                 */
                private int isExceptional;
                private int exceptionalNum;

                public String getCircleId() {
                    return circleId;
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

                public int getIsPraise() {
                    return isPraise;
                }

                /**
                 * Change the praise flag and the count together after a praise call: 1 with the
                 * count up by one, or 0 with it down by one.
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

                /**
                 * The comment count has no setter here, unlike the praise and reward values.
                 */
                public int getCommentNum() {
                    return commentNum;
                }

                /**
                 * Returns true only for 1. The int stays private here, unlike the public
                 * isExceptional in the other post holders.
                 */
                public boolean isExceptional() {
                    return isExceptional == 1;
                }

                /**
                 * Takes the int form, so pass 1 to mark a reward. Pair it with setExceptionalNum
                 * to keep the count in step; for example, 3 rewards become 4.
                 */
                public void setExceptional(int isExceptional) {
                    this.isExceptional = isExceptional;
                }

                public int getExceptionalNum() {
                    return exceptionalNum;
                }

                public void setExceptionalNum(int exceptionalNum) {
                    this.exceptionalNum = exceptionalNum;
                }
            }
        }
    }
}
