/*
 * Holds the teaching lessons, reached as getData().getData(). The inner object keeps the beginner
 * and advanced sections as two separate lists of Teaching rows.
 */
package com.tellalor.app.ui.home.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * 新手学堂: the lessons of the two sections, nested as data.data.
 */
public class TeachingEntity extends BaseEntity {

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

            /**
             * Either list may be null when not filled, so check each one before reading it.
             */
            private List<Teaching> beginnerList;//新手入门

            private List<Teaching> advancedList;//进阶学习

            public List<Teaching> getBeginnerList() {
                return beginnerList;
            }

            public List<Teaching> getAdvancedList() {
                return advancedList;
            }
        }
    }
}
