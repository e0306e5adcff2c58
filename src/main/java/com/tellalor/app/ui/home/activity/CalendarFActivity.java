/*
 * Shows a list of economic calendar entries. The constructor creates the presenter with this
 * activity as its view. initView attaches an adapter and asks the presenter for the first page,
 * and the presenter replies through showCalendar, which fills the adapter. Pull-to-refresh repeats
 * the same request, and the back image closes the activity.
 */
package com.tellalor.app.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.ui.home.contract.CalendarContract;
import com.tellalor.app.ui.home.adapter.EconomicCalendarAdapter;
import com.tellalor.app.ui.home.bean.CalendarFBean;
import com.tellalor.app.ui.home.presenter.CalendarFPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * @describe 金融日历的activity
 */
public class CalendarFActivity extends BaseActivity implements CalendarContract.CalendarView {
    @BindView(R.id.ivBack)
    ImageView ivBack;//返回图片
    @BindView(R.id.lv_listView)
    ListView lvListView;
    @BindView(R.id.srfl_refresh)
    SmartRefreshLayout srflRefresh;
    private EconomicCalendarAdapter adapter;
    private CalendarFPresenter presenter;
    /**
     * Sent as strings. Nothing in this class changes these values, so every request, each refresh
     * included, asks for page 1 with 10 items.
     */
    int page = 1;
    int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.ac_financecalendar;
    }

    public CalendarFActivity() {
        this.presenter = new CalendarFPresenter(this);
    }

    @Override
    public void initView() {
        adapter = new EconomicCalendarAdapter(CalendarFActivity.this);
        lvListView.setAdapter(adapter);
        // The adapter must already be attached at this point, because showCalendar writes into it
        // when the reply arrives.
        presenter.loadCalendar(page + "", pageSize + "");
        srflRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                CalendarFActivity.this.presenter.loadCalendar(CalendarFActivity.this.page + "", CalendarFActivity.this.pageSize + "");
                // finishRefresh runs right after the request is issued, so the refresh indicator
                // stops without waiting for showCalendar.
                srflRefresh.finishRefresh();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void showToast(String text) {

    }

    @Override
    public void netError() {

    }

    @Override
    public void showCalendar(CalendarFBean bean) {
        // Replaces the adapter's items with the bean's data list. bean is dereferenced without a
        // null check.
        adapter.setItems(bean.getData());
    }
}
