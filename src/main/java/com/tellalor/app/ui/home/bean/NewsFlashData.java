package com.tellalor.app.ui.home.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * One page of 7x24 news flashes, nested as data.data.
 */
public class NewsFlashData extends BaseEntity {

    /**
     * Fields are public with no getters; each level is null when absent.
     */
    public NewsFlashDataX data;

    public static class NewsFlashDataX {

        public List<NewsFlashBean> data;

        public static class NewsFlashBean {
            public String publishTime;//发布时间
            public String content;//快讯内容
        }
    }
}
