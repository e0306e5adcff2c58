/*
 * Holds the banner slides, reached as getData().getData(). That is a list whose entries give an
 * image address and the address to open on tap.
 */
package com.tellalor.app.ui.home.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * Banner slides, nested as data.data.
 */
public class Slide extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * Null when not filled; check it along with the outer level before looping.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String pic;//图片

            private String columnUrl;//跳转地址

            public String getPic() {
                return pic;
            }

            public String getColumnUrl() {
                return columnUrl;
            }
        }
    }
}
