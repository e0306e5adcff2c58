/*
 * Getter-only holder for the close-text reply. data is a DataBeanX whose list holds DataBean
 * entries, each pairing a name with its text in hughCopywriterWork. Any level stays null when the
 * reply lacks that key.
 */
package com.tellalor.app.ui.trade.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * Reply of the close-text request: a list of named texts under data.data.
 */
public class CloseTextBean extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String name;
            private String hughCopywriterWork;

            public String getName() {
                return name;
            }

            public String getHughCopywriterWork() {
                return hughCopywriterWork;
            }
        }
    }
}
