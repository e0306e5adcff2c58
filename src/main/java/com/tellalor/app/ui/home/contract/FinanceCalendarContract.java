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
 * a date range.
 */
public interface FinanceCalendarContract {
    interface FinanceCalendarModel extends BaseModel {
        void requestDateData(Activity activity, ResponseCallback responseCallback);

        void requestFinanceData(Activity activity, String start_date, String end_date, ResponseCallback responseCallback);
    }

    interface FinanceCalendarView extends BaseView {
        void showLoading();

        void showDateData(DateBean dateBean);

        void showFinanceData(FinanceCalendar financeCalendar);

        void onRetry();

        void hideLoading();

        /**
         * The presenter's loadFinanceData takes no arguments, so it reads the range from the view
         * through these getters.
         */
        String getStartDate();

        String getEndDate();
    }

    abstract class FinanceCalendarPresenter extends BasePresenter<FinanceCalendarView, FinanceCalendarModel> {
        public abstract void loadDateData();

        public abstract void loadFinanceData();
    }
}
