/*
 * Maps a single post's detail: author, title, text, pictures, counters, the current user's follow,
 * praise and reward state, and the avatars of users who praised it. The status comes from the
 * inherited code field through getCode, so a caller checks it for "4002" before reading data. The
 * praise and comment counters have setters so a screen can update them in place after an action.
 * The follow and praise flags are read-only, while the reward fields are public and assigned
 * directly.
 */
package com.tellalor.app.ui.community.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * 帖子详情：{"code":"200","data":{"data":{"circle":{...}}}}；code "4002" 表示帖子已删除。
 */
public class BbsHeadDetailInfo extends BaseEntity {

    private DataBeanX data;

    /**
     * Returns the code field from BaseEntity. It is a string, so compare it with "4002" using
     * equals.
     */
    public String getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private CircleBean circle;

            public CircleBean getCircle() {
                return circle;
            }

            public static class CircleBean {
                private String circleId;
                private String postmanId;
                private String nickname;
                private String userAvatar;
                private String userRole;
                private String title;
                private String content;
                private List<String> picList;
                private String modifyTime;
                /**
                 * 1 已关注发帖人，0 未关注
                 */
                private int isAttention;
                /**
                 * 1 已点赞，0 未点赞
                 */
                private int isPraise;
                private int praiseCounts;
                private int commentNum;
                /**
                 * "1" 精华
                 */
                private String topState;
                /**
                 * "1" 热门
                 */
                private String ifHot;
                /**
                 * 点赞用户
                 */
                private List<CirclePraiseBean> circlePraise;
                /**
                 * 楼主回复数
                 */
                public int buildingLordReply;
                /**
                 * This field and isExceptional have no getters or setters and are read and written
                 * directly.
                 */
                public int exceptionalNum;
                /**
                 * 1 当前用户打赏过
                 */
                public int isExceptional;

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

                public String getTitle() {
                    return title;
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

                public int getIsAttention() {
                    return isAttention;
                }

                public int getIsPraise() {
                    return isPraise;
                }

                public int getPraiseCounts() {
                    return praiseCounts;
                }

                /**
                 * Lets a screen move the shown praise count after a praise call without reloading
                 * the post.
                 */
                public void setPraiseCounts(int praiseCounts) {
                    this.praiseCounts = praiseCounts;
                }

                public int getCommentNum() {
                    return commentNum;
                }

                /**
                 * Lets a screen raise the comment count after a new comment without reloading the
                 * post.
                 */
                public void setCommentNum(int commentNum) {
                    this.commentNum = commentNum;
                }

                /**
                 * topState and ifHot are strings, so test them with "1".equals(...) and a null
                 * value reads as not set.
                 */
                public String getTopState() {
                    return topState;
                }

                public String getIfHot() {
                    return ifHot;
                }

                public List<CirclePraiseBean> getCirclePraise() {
                    return circlePraise;
                }

                /**
                 * Holds only the avatar of a praising user. No id or name is mapped, so these
                 * entries can only draw a row of faces.
                 */
                public static class CirclePraiseBean {
                    private String userAvatar;

                    public String getUserAvatar() {
                        return userAvatar;
                    }
                }
            }
        }
    }
}
