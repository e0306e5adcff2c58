/*
 * Loads a list of days, turns them into tabs, then loads calendar items for the selected day one
 * page at a time and redraws them into mLinearLayout through EconomicViewUtils. initView creates
 * the presenter and asks for the days. showDateData builds the tabs and starts the first item
 * load, and each tab tap, reloadFirstPage or loadNextPage starts another. The presenter reads page
 * and selectedTab back through getCurrentPage and getSelectedDate, so both must be set before each
 * loadFinanceData call.
 */
package com.tellalor.app.ui.home.economiccalendar;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.event.Toggle;
import com.tellalor.app.ui.home.bean.DateBean;
import com.tellalor.app.ui.home.bean.FinanceCalendar;
import com.tellalor.app.ui.home.contract.FinanceCalendarContract;
import com.tellalor.app.ui.home.presenter.FinanceCalendarPresenter;
import com.tellalor.app.ui.trade.bean.TabEntity;
import com.tellalor.app.ui.trade.ckchart.widget.CommonTabLayout;
import com.tellalor.app.ui.trade.ckchart.widget.CustomTabEntity;
import com.tellalor.app.ui.trade.ckchart.widget.SimpleOnTabSelectListener;
import com.tellalor.app.utils.HomeTabViewUtil.EconomicViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows a day tab strip and a paged list of calendar items. page drives paging: 1 means a fresh
 * first page, and getCurrentPage sends it to the presenter.
 */
public class EconomicCalendarFragment extends BaseFragment implements FinanceCalendarContract.FinanceCalendarView {
    @BindView(R.id.date_common_tab_layout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.economic_parent_ly)
    LinearLayout mLinearLayout;
    private FinanceCalendarPresenter presenter;
    private ArrayList<CustomTabEntity> tabEntities;
    private List<DateBean.DateBeanX.DateBeanXX> dateList;
    private int selectedTab;
    private boolean hasMore;
    private int page = 1;
    /**
     * Drawn into mLinearLayout on every refresh; a first-page result replaces this list with the
     * response's own list, and later pages append to it.
     */
    List<FinanceCalendar.DataBeanX.DataBean> calendarItems = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_economic_calender;
    }

    @Override
    protected void initView() {
        initPresenter();
        initTabListener();
    }

    private void initPresenter() {
        // Created only once, so a second initView reuses the same presenter but still requests the
        // days again.
        if (presenter == null) {
            presenter = new FinanceCalendarPresenter(this, getActivity());
        }
        presenter.loadDateData();
    }

    private void initTabListener() {

        mCommonTabLayout.setOnTabSelectListener(new SimpleOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                super.onTabSelect(position);
                selectedTab = position;
                // Old items are cleared and the empty list is drawn at once, so the previous day's
                // rows don't stay visible while the new day loads; page goes back to 1 so the
                // result replaces rather than appends.
                if (calendarItems != null) {
                    calendarItems.clear();
                }
                EconomicViewUtils.refreshEconomicViews(mLinearLayout, calendarItems);
                page=1;
              // The load runs 100 ms later on the main thread through the layout's message queue,
              // after selectedTab and page have been set.
              mLinearLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadFinanceData();
                    }
                }, 100);
            }
        });
    }

    @Override
    public void showFinanceData(FinanceCalendar financeCalendar) {
        if (financeCalendar!=null){
         if (page==1){
             EventBus.getDefault().post(new Toggle(0));
             calendarItems.clear();
             calendarItems = financeCalendar.getData().getData();
         }else {
             EventBus.getDefault().post(new Toggle(1));
           calendarItems.addAll(financeCalendar.getData().getData());
         }
            // more than 9 items on this page: assume another page can be loaded
            if (financeCalendar.getData().getData().size()>9){
                hasMore=true;
            // Example: 10 items on page 1 set hasMore and move page to 2, so loadNextPage asks for
            // page 2; a page of 9 or fewer resets page to 1 and stops further loads.
            page++;
        }else {
            page=1;
            hasMore=false;
        }
        EconomicViewUtils.refreshEconomicViews(mLinearLayout, calendarItems);
        }else{
            // A null response resets paging and removes every item view.
            page=1;
            hasMore=false;
            mLinearLayout.removeAllViews();
        }

    }

    /**
     * Adds one tab per returned day, labelled weekday over date, then selects tab 2, or the last
     * day when fewer are returned. getSelectedDate indexes dateList by that tab.
     */
    @Override
    public void showDateData(DateBean dateBean) {
        if (dateBean == null || dateBean.data == null) {
            return;
        }
        dateList = dateBean.data.data;
        if (dateList != null && dateList.size() > 0) {
            if (tabEntities == null) {
                tabEntities = new ArrayList<>();
            }
            for (DateBean.DateBeanX.DateBeanXX dateItem : dateList) {
                TabEntity tabEntity = new TabEntity(dateItem.weekDay + "\n" + dateItem.date);
                tabEntities.add(tabEntity);
            }
            mCommonTabLayout.setTabData(tabEntities);
            // With only one day returned, min(2, 0) selects tab 0, so getSelectedDate stays within
            // dateList.
            selectedTab = Math.min(2, dateList.size() - 1);
            mCommonTabLayout.setCurrentTab(selectedTab);
            if (calendarItems != null) {
                calendarItems.clear();
            }
            EconomicViewUtils.refreshEconomicViews(mLinearLayout, calendarItems);
            // page is not reset here, so this first load uses whatever value page currently holds.
            presenter.loadFinanceData();
        }
    }


    public void reloadFirstPage() {
        // Resetting page makes showFinanceData replace the list instead of appending, and post
        // Toggle(0).
        page=1;
        presenter.loadFinanceData();
    }

    public void loadNextPage() {
       // With no further page, no request is sent and Toggle(1) is posted directly, the same event
       // a finished later page posts.
       if (hasMore){
           presenter.loadFinanceData();
       }else {
           EventBus.getDefault().post(new Toggle(1));

       }
    }

    @Override
    public void clearCalendar() {
        if (calendarItems != null) {
            calendarItems.clear();
        }
        EconomicViewUtils.refreshEconomicViews(mLinearLayout, calendarItems);

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void netError() {
        // page is left unchanged, so a retry asks for the same page again.
        if (page==1){
            EventBus.getDefault().post(new Toggle(0));
        }else {
            EventBus.getDefault().post(new Toggle(1));
        }
    }

    /**
     * Returns the page number as a string.
     */
    @Override
    public String getCurrentPage() {
        return String.valueOf(page);
    }

    @Override
    public String getSelectedDate() {
        // null until showDateData has stored the days; otherwise this is the full date of the day
        // at selectedTab.
        return dateList == null ? null : dateList.get(selectedTab).completeDate;
    }
}
