/*
 * Hosts three news tabs (a daily news column, a news flash feed and an economic calendar) and
 * routes refresh and load-more requests to whichever tab is selected. bindView builds the tab
 * strip and its fragments, and on each switch it records the selected tab in currentIndex.
 * refreshCurrentFragment, loadMoreCurrent and the two column-listener methods all branch on that
 * index. The pull-to-refresh layout is controlled through param. The model fetches and binds no
 * data itself.
 */
package com.tellalor.app.market.viewmodel;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.tellalor.app.R;
import com.tellalor.app.base2.BaseRequest;
import com.tellalor.app.base2.BaseViewModel;
import com.tellalor.app.ui.home.economiccalendar.EconomicCalendarFragment;
import com.tellalor.app.ui.home.fragment.NewsColumnFragment;
import com.tellalor.app.ui.home.fragment.NewsFlashFragment;
import com.tellalor.app.ui.trade.bean.TabEntity;
import com.tellalor.app.ui.trade.ckchart.widget.CommonTabLayout;
import com.tellalor.app.ui.trade.ckchart.widget.CustomTabEntity;
import com.tellalor.app.ui.trade.ckchart.widget.SimpleOnTabSelectListener;
import com.tellalor.app.utils.AndroidUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class HomeTabViewModel extends BaseViewModel<BaseRequest<Object, Object, Object>, Object, Object, Object, SmartRefreshLayout> {
    private CommonTabLayout tabLayout;
    private ArrayList<Fragment> fragments;
    private NewsColumnFragment newsColumnFragment;//新闻栏目
    private NewsFlashFragment newsFlashFragment; //快讯
    private EconomicCalendarFragment calendarFragment; //财经日历
    /**
     * 0 is the news column, 1 the news flash and 2 the calendar, matching the order in which
     * bindView adds tabs and fragments; the value starts at 0.
     */
    private int currentIndex;


    public HomeTabViewModel(Context context, SmartRefreshLayout refresh) {
        super(context, refresh);
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.view_home_tab;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public BaseRequest<Object, Object, Object> obtainRequest(Context context, int layoutResId, SmartRefreshLayout data) {
        return null;
    }

    @Override
    public void bindData(Object cacheData, Object data) {

    }

    @Override
    public void bindView(View view) {
        tabLayout = view.findViewById(R.id.home_common_tab_layout);

        int screenWidth = AndroidUtil.getScreenWidth(context);

        // The indicator is a fifth of the screen width in dp: if px2dip turns the width into 360,
        // the indicator is 72.
        int indicatorWidth = (int) (AndroidUtil.px2dip(context, screenWidth) * 0.2f);

        tabLayout.setIndicatorWidth(indicatorWidth);

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        TabEntity first = new TabEntity("日报");
        tabEntities.add(first);
        TabEntity second = new TabEntity(context.getString(R.string.news_flash));
        tabEntities.add(second);
        TabEntity third = new TabEntity(context.getString(R.string.economic_calender));
        tabEntities.add(third);
        // Created on first bind; each bindView call appends three fragments to it.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        newsColumnFragment = new NewsColumnFragment();
        fragments.add(newsColumnFragment);
        newsFlashFragment = new NewsFlashFragment();
        fragments.add(newsFlashFragment);
        calendarFragment = new EconomicCalendarFragment();
        fragments.add(calendarFragment);

        // The cast requires the model to be built with a FragmentActivity as its context; the
        // fragments are shown in fragment_container_id.
        tabLayout.setTabData(tabEntities, (FragmentActivity) context, R.id.fragment_container_id, fragments);
        tabLayout.setOnTabSelectListener(new SimpleOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                super.onTabSelect(position);
                // Ends any refresh or load-more animation left over from the previous tab before
                // switching.
                param.finishLoadmore(); //隐藏刷新框
                param.finishRefresh();
                currentIndex = position;
                // Load-more is turned off on tab 0 because loadMoreCurrent has no branch for the
                // news column.
                if (currentIndex == 0) {
                    param.setEnableLoadmore(false);
                } else {
                    param.setEnableLoadmore(true);
                }
                // Each switch reloads the newly selected tab.
                refreshCurrentFragment();
            }
        });

        //直接先关闭上拉功能
        param.setEnableLoadmore(false);
    }

    /**
     * Tab 0 reloads the column, tab 1 refreshes the flash feed and tab 2 reloads the calendar's
     * first page; any other index does nothing.
     */
    public void refreshCurrentFragment() {
        if (currentIndex == 2) {  //刷新财经日历
            calendarFragment.reloadFirstPage();
        } else if (currentIndex == 0) { //刷新新闻页
            newsColumnFragment.loadData();
        } else if (currentIndex == 1) {//刷新7*24
            newsFlashFragment.refresh();
        }
    }

    /**
     * Tab 0 has no branch, so a load-more there does nothing, which matches load-more being
     * disabled for that tab.
     */
    public void loadMoreCurrent() {
        if (currentIndex == 2) {
            calendarFragment.loadNextPage();
        } else if (currentIndex == 1) {
            newsFlashFragment.loadMore();
        }
    }

    /**
     * Forwards the event to the column fragment's onPraiseChanged only while tab 0 is selected;
     * otherwise the event is dropped.
     */
    public void addColumnListener(NewsColumnFragment.ItemUpdateEvent itemUpdateEvent) {
        if (currentIndex == 0) {
            newsColumnFragment.onPraiseChanged(itemUpdateEvent);
        }
    }

    /**
     * Uses the same tab-0 gate but forwards to onCommentChanged.
     */
    public void removeColumnListener(NewsColumnFragment.ItemUpdateEvent itemUpdateEvent) {
        if (currentIndex == 0) {
            newsColumnFragment.onCommentChanged(itemUpdateEvent);
        }
    }
}
