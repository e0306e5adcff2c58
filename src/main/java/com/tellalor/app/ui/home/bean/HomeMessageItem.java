package com.tellalor.app.ui.home.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * 资讯专栏 list, nested as data.data. Kept in SharedPreferences as JSON by HomeNewMsgListModel.
 */
public class HomeMessageItem extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One article of the column. isPraise is 1 when the current user has praised it.
         */
        public static class DataBean {

            /**
             * Field names are the keys of the JSON kept by HomeNewMsgListModel; renaming one
             * leaves that field unset when an older copy is read back.
             */
            private String informationId;//资讯id

            private String title;//标题

            private String image;//封面

            private String createTime;//发布时间

            private int praiseCounts;//点赞数

            private int commentNum;//评论数

            /**
             * An int here, while News carries isPraise as the String "1"; it is public and has no
             * accessor.
             */
            public int isPraise;

            public String getInformationId() {
                return informationId;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getPraiseCounts() {
                return praiseCounts;
            }

            /**
             * The count can be changed in place so the list can reflect a praise without
             * reloading.
             */
            public void setPraiseCounts(int praiseCounts) {
                this.praiseCounts = praiseCounts;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }
        }
    }
}
