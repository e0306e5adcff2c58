/*
 * Response entity read as data.data, a list of date entries that each hold completeDate, date and
 * weekDay strings.
 */
package com.tellalor.app.ui.home.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

public class DateBean extends BaseEntity {

    public DateBeanX data;

    public static class DateBeanX {
        public List<DateBeanXX> data;

        public static class DateBeanXX {
            public String completeDate;
            public String date;
            public String weekDay;
        }
    }

}
