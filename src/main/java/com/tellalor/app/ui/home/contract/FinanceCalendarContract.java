package com.tellalor.app.ui.home.contract;

import android.app.Activity;

import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.home.bean.DateBean;
import com.tellalor.app.ui.home.bean.FinanceCalendar;

/**
 * MVP contract for the finance calendar. It covers loading date data and loading finance data for
 * a date, page by page.
 */
public interface FinanceCalendarContract {
    interface FinanceCalendarModel extends BaseModel {
        void requestDateData(Activity activity, ResponseCallback responseCallback);

        void requestFinanceData(Activity activity, String currentPage, String newsDate, ResponseCallback responseCallback);
    }

    interface FinanceCalendarView extends BaseView {
        void clearCalendar();

        void showDateData(DateBean dateBean);

        void showFinanceData(FinanceCalendar financeCalendar);

        void onRetry();

        void hideLoading();

        /**
         * The presenter's loadFinanceData takes no arguments, so it reads the page and date from
         * the view through these getters.
         */
        String getCurrentPage();

        String getSelectedDate();
    }

    abstract class FinanceCalendarPresenter extends BasePresenter<FinanceCalendarView, FinanceCalendarModel> {
        public abstract void loadFinanceData();

        public abstract void loadDateData();
    }
}
