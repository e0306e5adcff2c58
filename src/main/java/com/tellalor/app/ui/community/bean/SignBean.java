/*
 * Read-only response model nested two data levels deep. The exception is the per-day items, whose
 * sign and signClick flags have setters and are filled in after parsing.
 */
package com.tellalor.app.ui.community.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * 签到信息：{"data":{"data":{"isSign":false,"conseSign":"2","signList":[{"paramNameOne":"1","paramValueOne":"5"},...]}}}。
 * isSign 表示今天是否已签到，conseSign 为连续签到天数。
 */
public class SignBean extends BaseEntity {

    /**
     * Stays null if the response has no data object, so getData().getData() needs a check at each
     * level.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * Outer wrapper matching the nested data.data shape; it holds nothing but the inner object.
     */
    public static class DataBeanX {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private boolean isSign;
            /**
             * The consecutive-day count is a string such as "2", so it must be parsed before any
             * numeric comparison.
             */
            private String conseSign;
            private List<SignListBean> signList;

            /**
             * Named isIsSign because it is derived from the field isSign; it returns false when
             * the JSON omits the field.
             */
            public boolean isIsSign() {
                return isSign;
            }

            public String getConseSign() {
                return conseSign;
            }

            public List<SignListBean> getSignList() {
                // Item order follows the JSON array. Stays null if the array is absent.
                return signList;
            }

            /**
             * 一天的签到项。sign 与 signClick 由客户端根据连续签到天数设置。
             */
            public static class SignListBean {
                /**
                 * 第几天
                 */
                private String paramNameOne;
                /**
                 * 当天可得积分
                 */
                private String paramValueOne;
                /**
                 * Not filled from the parsed fields shown here. Both flags start false and are
                 * changed only through their setters.
                 */
                private boolean sign;
                private boolean signClick;

                public String getParamNameOne() {
                    return paramNameOne;
                }

                public String getParamValueOne() {
                    return paramValueOne;
                }

                public boolean isSign() {
                    return sign;
                }

                /**
                 * Mutates the parsed item in place, so any view bound to this list must be
                 * refreshed to show the change.
                 */
                public void setSign(boolean sign) {
                    this.sign = sign;
                }

                public boolean isSignClick() {
                    return signClick;
                }

                public void setSignClick(boolean signClick) {
                    this.signClick = signClick;
                }
            }
        }
    }
}
