/*
 * Gson model of the home good-news ticker, read from a list under data, with a title and content
 * per line.
 */
package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseTestEntity;

import java.util.List;

/**
 * Good-news ticker lines of the home page.
 */
public class HomeGoodsNewsBean extends BaseTestEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
