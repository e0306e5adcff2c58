/*
 * Bridges the calendar activity and a CalendarRepository: loadCalendar passes the page and page
 * size straight to the repository, and the HttpResultHandler callback casts the result to
 * CalendarFBean before handing it on. The activity goes along with each request and is the tag
 * that cancel clears through OkHttpUtils.
 */
package com.tellalor.app.ui.home.presenter;

import com.tellalor.app.base.BaseTestEntity;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.ui.home.activity.CalendarFActivity;
import com.tellalor.app.ui.home.api.CalendarRepository;
import com.tellalor.app.ui.home.bean.CalendarFBean;
import com.tellalor.app.ui.home.contract.CalendarContract;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Presenter for the calendar screen. It requests one page of calendar data and forwards a
 * non-empty result to the view.
 */
public class CalendarFPresenter extends CalendarContract.CalendarPresenter {

    private CalendarFActivity activity;

    public CalendarFPresenter(CalendarFActivity activity) {
        super.setVM(activity, new CalendarRepository());
        this.activity = activity;
    }

    @Override
    public void cancel() {
        // Cancels pending OkHttpUtils requests tagged with the activity, the same object
        // loadCalendar passes as the last request argument.
        OkHttpUtils.getInstance().cancelTag(activity);
    }

    @Override
    public void loadCalendar(String page, String pageSize) {
        mModel.requestCalendar(page, pageSize, new HttpResultHandler(CalendarFBean.class) {
            @Override
            public void getData(BaseTestEntity result) {
                handleResult((CalendarFBean) result);
            }

            // Network errors and extra server messages are ignored, so a failed load leaves the
            // view as it was.
            @Override
            public void netConnectError() {
            }

            @Override
            public void showExtraOp(String msg) {
            }

            public void handleResult(CalendarFBean response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                mView.showCalendar(response);
            }
        }, activity);
    }


}
