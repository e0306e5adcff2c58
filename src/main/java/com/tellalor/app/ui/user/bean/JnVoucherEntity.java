package com.tellalor.app.ui.user.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * Vouchers of an LX or ZJWL account (lxAccountQuan / zjwlAccountQuan): their count and the
 * vouchers themselves under data.data.
 */
public class JnVoucherEntity extends BaseEntity {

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
            private String count;
            /**
             * May be null when absent. count is sent apart from it and is not derived from its
             * size.
             */
            private List<QuanDetails> list;

            public String getCount() {
                return count;
            }

            public List<QuanDetails> getList() {
                return list;
            }
        }
    }
}
