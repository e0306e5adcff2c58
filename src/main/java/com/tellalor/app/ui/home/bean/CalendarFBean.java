/*
 * Holds one page of finance calendar entries as a flat list directly under data, rather than the
 * data.data nesting FinanceCalendar uses. Each entry carries a flag image, a time, a title, the
 * previous, expected and actual values, a star level and an effect direction. The class has only
 * getters, so the values come solely from whatever fills the fields.
 */
package com.tellalor.app.ui.home.bean;

import com.tellalor.app.base.BaseTestEntity;

import java.util.List;

/**
 * 财经日历列表: one page of calendar entries, the same row shape as HomeHangqingBean.
 */
public class CalendarFBean extends BaseTestEntity {

    /**
     * Null when the reply carries no data field.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String symbolAvatar;//数字国旗

        private String financeTime;//更新时间 "yyyy-MM-dd HH:mm"

        private String title;//详情

        private String previousValue;//前值

        private String prospectiveValue;//预期

        private String actualValue;//数据

        /**
         * An int, so it reads 0 when never set.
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
