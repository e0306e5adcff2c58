/*
 * Maps a comment-praise result, nested one level less deeply than the other holders. A missing
 * successed reads false, so only true counts as success.
 */
package com.tellalor.app.ui.community.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * 评论点赞的结果：{"data":{"successed":true}}。
 */
public class CircleItemPraise extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean successed;

        public boolean isSuccessed() {
            return successed;
        }
    }
}
