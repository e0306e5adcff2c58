package com.tellalor.app.ui.home.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * Calendar entries of one day, nested as data.data. Read with Gson; the code is a string.
 */
public class FinanceCalendar extends BaseEntity {

    private DataBeanX data;

    /**
     * Exposes the code field inherited from BaseEntity.
     */
    public String getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * Nested as data.data. The row shape repeats CalendarFBean.DataBean, but the classes are
         * separate, so a change to one does not reach the other.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One calendar row: flag, time, title, importance, previous/forecast/actual values and
         * the direction of the effect.
         */
        public static class DataBean {

            private String symbolAvatar;//数字国旗

            private String financeTime;//时间

            private String title;//详情

            private String previousValue;//前值

            private String prospectiveValue;//预期

            private String actualValue;//数据

            /**
             * An absent value leaves the int at 0.
             */
            private int starLevel;//星级

            private String direction;//影响

            public String getSymbolAvatar() {
                return symbolAvatar;
            }

            public String getFinanceTime() {
                return financeTime;
            }

            public String getTitle() {
                return title;
            }

            public String getPreviousValue() {
                return previousValue;
            }

            public String getProspectiveValue() {
                return prospectiveValue;
            }

            public String getActualValue() {
                return actualValue;
            }

            public int getStarLevel() {
                return starLevel;
            }

            public String getDirection() {
                return direction;
            }
        }
    }
}
