package com.tellalor.app.ui.trade.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Reply of the long/short position ratio requests; the ratio object sits under data.data.data and
 * is cached as a whole.
 */
public class PositionRatioBean extends BaseEntity {

    /**
     * Each nesting level may be null; walk data.data.data with a check at every step before
     * caching.
     */
    private DataBeanXX data;

    public DataBeanXX getData() {
        return data;
    }

    public static class DataBeanXX {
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
            }
        }
    }
}
