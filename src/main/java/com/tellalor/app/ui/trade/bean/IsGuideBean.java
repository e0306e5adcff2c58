package com.tellalor.app.ui.trade.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Reply telling whether the guide pages are switched on, nested as data.data.isOn.
 */
public class IsGuideBean extends BaseEntity {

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
             * 0 means the guide is off.
             */
            private int isOn;

            public int getIsOn() {
                return isOn;
            }
        }
    }
}
