/*
 * Reads the count-down reply as data.activity, a list of ActivityBean. ActivityBean declares no
 * fields, so an entry carries nothing beyond its place in the list.
 */
package com.tellalor.app.ui.home.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * Count-down activities, nested as data.activity.
 */
public class CountDownBean extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ActivityBean> activity;

        public List<ActivityBean> getActivity() {
            return activity;
        }

        public static class ActivityBean {
        }
    }
}
