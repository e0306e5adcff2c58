/*
 * MVP contract that pairs the presenter's loadCalendar with the model's requestCalendar and the
 * view's showCalendar.
 */
package com.tellalor.app.ui.home.contract;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.ui.home.bean.CalendarFBean;

/**
 * MVP contract for the calendar screen. The page and page size are passed through as strings.
 */
public interface CalendarContract {
    interface CalendarModel extends BaseModel {
        /**
         * The handler receives a CalendarFBean, the same type showCalendar takes; the request is
         * also tied to the calling activity.
         */
        void requestCalendar(String page, String pageSize, HttpResultHandler<CalendarFBean> httpResultHandler, BaseActivity calendarActivity);

    }

    interface CalendarView extends BaseView {
        void showCalendar(CalendarFBean calendar);
    }

    /**
     * Bound to CalendarView and CalendarModel through BasePresenter's type parameters.
     */
    abstract class CalendarPresenter extends BasePresenter<CalendarView, CalendarModel> {
        public abstract void loadCalendar(String page, String pageSize);
    }
}
