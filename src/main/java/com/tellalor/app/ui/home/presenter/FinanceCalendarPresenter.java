/*
 * Drives the finance calendar view through a NewsRepository: loadDateData fetches the date list,
 * and loadFinanceData fetches entries for the page and date read from the view at call time. Both
 * parse the raw response string with Gson and compare its code with "200" before showing data. Any
 * other code, a transport error or a parse failure falls back to resetting the view or a toast.
 * The stored context is cast to Activity for each request and is also the tag that cancel clears.
 */
package com.tellalor.app.ui.home.presenter;

import android.app.Activity;
import android.content.Context;

import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.home.api.NewsRepository;
import com.tellalor.app.ui.home.bean.DateBean;
import com.tellalor.app.ui.home.bean.FinanceCalendar;
import com.tellalor.app.ui.home.contract.FinanceCalendarContract;
import com.tellalor.app.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Presenter for the finance calendar. It loads the date list and the finance entries for the page
 * and date the view reports.
 */
public class FinanceCalendarPresenter extends FinanceCalendarContract.FinanceCalendarPresenter {

    /**
     * Both loads cast this to Activity, so it must be an Activity instance or the first request
     * throws ClassCastException.
     */
    private Context context;

    public FinanceCalendarPresenter(FinanceCalendarContract.FinanceCalendarView view, Context context) {
        super.setVM(view, new NewsRepository());
        this.context = context;
    }


    @Override
    public void loadFinanceData() {
        // hideLoading runs when the request is sent, not when it completes.
        mView.hideLoading();
        mModel.requestFinanceData((Activity) context, mView.getCurrentPage(), mView.getSelectedDate(), new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                // onRetry runs for every transport success before parsing, so a non-200 code
                // reaches onRetry twice.
                mView.onRetry();
                Gson gson = new Gson();
                try {
                    // A null body or a missing code makes code.equals throw NullPointerException,
                    // which the catch below turns into a toast.
                    FinanceCalendar financeCalendar = gson.fromJson(response, FinanceCalendar.class);
                    String code = financeCalendar.getCode();
                    if (code.equals("200")) {
                        mView.showFinanceData(financeCalendar);
                    } else {
                        mView.onRetry();
                        // On a non-200 code, clearCalendar is called after onRetry, so the final
                        // view state is whatever clearCalendar sets.
                        mView.clearCalendar();
                        ToastUtils.showShort("暂无数据");
                    }
                } catch (JsonSyntaxException | NullPointerException e) {
                    // Malformed JSON or a null body only shows a toast; clearCalendar is not
                    // called on this path.
                    ToastUtils.showShort("暂无数据");
                }
            }

            @Override
            public void onErrorResponse() {
                // A transport failure calls onRetry, clearCalendar, a toast and netError in that
                // order, which differs from the non-200 path only by the netError call.
                mView.onRetry();
                mView.clearCalendar();
                mView.showToast("暂无数据");
                mView.netError();
            }
        });
    }

    @Override
    public void loadDateData() {
        // Unlike loadFinanceData, this load does not call hideLoading, and its success path does
        // not call onRetry before parsing.
        mModel.requestDateData((Activity) context, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                try {
                    DateBean dateBean = gson.fromJson(response, DateBean.class);
                    // code is read as a public field; if it is absent, equals throws
                    // NullPointerException and the catch shows only a toast.
                    String code = dateBean.code;
                    if (code.equals("200")) {
                        mView.showDateData(dateBean);
                    } else {
                        mView.onRetry();
                        mView.clearCalendar();
                        ToastUtils.showShort("暂无数据");
                    }
                } catch (JsonSyntaxException | NullPointerException e) {
                    ToastUtils.showShort("暂无数据");
                }
            }

            @Override
            public void onErrorResponse() {
                // Same failure sequence as loadFinanceData's transport error, ending with
                // netError.
                mView.onRetry();
                mView.clearCalendar();
                mView.showToast("暂无数据");
                mView.netError();
            }
        });
    }

    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(context);
    }
}
