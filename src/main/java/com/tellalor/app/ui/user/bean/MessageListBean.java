package com.tellalor.app.ui.user.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * Messages newer than a given id (AccountUrls.allMessages). The items are also cached as JSON by
 * the message list, so they must survive a Gson round trip. isRead 1 means unread, 2 read; type 3
 * is a notice whose content is a page URL.
 */
public class MessageListBean extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Used as the "newer than" bound of the next query, so it is a long and must not be
         * narrowed.
         */
        private long messageId;
        private String title;
        private String content;
        private String createTime;
        private int type;
        private int isRead;

        public long getMessageId() {
            return messageId;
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

        public int getType() {
            return type;
        }

        public int getIsRead() {
            return isRead;
        }

        /**
         * The only setter. It lets a local copy be marked read (2) and cached without a new query.
         */
        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }
}
