/*
 * Reply for the main screen's dialog, nested data.data around a single DataBean rather than a
 * list. Every field has only a getter. isAlter, startTime and endTime are strings, so any check on
 * them compares text. width and height are ints and read 0 when unset.
 */
package com.tellalor.app.ui.home.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Main-screen activity dialog, nested as data.data. isAlter "1" shows it between startTime and
 * endTime; width/height give the picture's aspect.
 */
public class MainDialogBean extends BaseEntity {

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

            private String isAlter;

            private String image;

            private String title;

            private String url;

            /**
             * Both times are plain strings; no parsing or format check happens in this class.
             */
            private String startTime;

            private String endTime;

            private int width;

            private int height;

            public String getIsAlter() {
                return isAlter;
            }

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }
        }
    }
}
