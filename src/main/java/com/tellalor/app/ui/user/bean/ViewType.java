/*
 * Holds the nested reply of the view-type request: the page code sits two levels down, at
 * getData().getData().getViewType(), and each level stays null when the reply lacks it.
 */
package com.tellalor.app.ui.user.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Reply of AccountUrls.viewType: which page to open after registering (2 = trade).
 */
public class ViewType extends BaseEntity {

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
             * An int field, so a reply without viewType reads as 0 rather than failing.
             */
            private int viewType;

            public int getViewType() {
                return viewType;
            }
        }
    }
}
