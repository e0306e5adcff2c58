/*
 * A three-level bean: the used vouchers are a list two objects deep. Readers go through getData()
 * three times and must check each step, since any level may be absent.
 */
package com.tellalor.app.ui.user.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * Used LX vouchers (AccountUrls.lxMyList): the list sits under data.data.data.
 */
public class LxVouch extends BaseEntity {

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
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {
                /**
                 * Kept as the string sent, so no date parsing or time zone handling happens here.
                 */
                private String validEndDt;
                private String goodsCodeValue;

                public String getValidEndDt() {
                    return validEndDt;
                }

                public String getGoodsCodeValue() {
                    return goodsCodeValue;
                }
            }
        }
    }
}
