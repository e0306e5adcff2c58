package com.tellalor.app.ui.home.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * Newcomer voucher guide: a list of guide pictures, nested as data.data.
 */
public class GuidanceBean extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * Each entry becomes one page of NewbiesActivity's pager.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * The picture shown on that page.
             */
            private String image;//引导图

            public String getImage() {
                return image;
            }
        }
    }
}
