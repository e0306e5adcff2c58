/*
 * Robolectric tests that drive the economic calendar and the home news tabs against the backend
 * that TestRun.backend() starts. Each test waits with TestRun.until for rows to appear, then
 * checks both what is shown and which pages HomeEndpoints.pagesAsked recorded as requested. The
 * first test hosts the calendar in FinanceCalendarActivity. The second builds HomeTabViewModel by
 * hand inside a bare FragmentActivity and switches its tabs. It clears pagesAsked before each
 * paging run, so the log holds only the pages that run triggers.
 */
package com.tellalor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.market.viewmodel.HomeTabViewModel;
import com.tellalor.app.ui.home.economiccalendar.FinanceCalendarActivity;
import com.tellalor.app.ui.trade.ckchart.widget.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import server.Endpoints;
import server.HomeEndpoints;

/**
 * The economic calendar by day and the news tabs 日报 / 7x24, in the hosts the code gives them:
 * FinanceCalendarActivity and HomeTabViewModel (nothing in the app starts or builds either).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabsTest {

    /**
     * Formats the date `days` away from today as two-digit month, dash, two-digit day; for
     * example, -2 gives the day before yesterday. This is the form a day tab's label ends with.
     */
    private static String today(int days) {
        return LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("MM-dd"));
    }

    /**
     * Joins the text of view `id` in each child row, each followed by a newline, so two rows give
     * "a\nb\n". A row without that id makes findViewById return null and the getText call throw.
     */
    private static String titles(ViewGroup rows, int id) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) b.append(((TextView) rows.getChildAt(i).findViewById(id)).getText()).append('\n');
        return b.toString();
    }

    @Test
    public void economicCalendarShowsTheDayTabsTodayFirstAndADayTapShowsThatDay() throws Exception {
        // Started before any screen is built, so the screens' first requests reach it.
        TestRun.backend();
        FinanceCalendarActivity activity = Robolectric.buildActivity(FinanceCalendarActivity.class).setup().get();
        CommonTabLayout days = activity.findViewById(R.id.date_common_tab_layout);
        ViewGroup rows = activity.findViewById(R.id.economic_parent_ly);
        // Today's first page holds ten events; the tabs are checked only once it has arrived.
        TestRun.until("today's events", () -> rows.getChildCount() == 10);
        // Seven day tabs: index 0 is two days back and index 2 is today, so they run from two days
        // back to four ahead.
        assertEquals(7, days.getChildCount());
        // Only the date after the label's newline is checked, not the text before it.
        assertTrue(((TextView) days.getChildAt(0)).getText().toString().endsWith("\n" + today(-2)));
        assertTrue("today is preselected", days.getChildAt(2).isSelected() && ((TextView) days.getChildAt(2)).getText().toString().endsWith(today(0)));
        assertTrue(titles(rows, R.id.tv_article_title).startsWith("澳洲联储会议纪要\n"));

        // Index 3 is tomorrow, one past today's index 2.
        days.getChildAt(3).performClick();
        TestRun.until("tomorrow's events", () -> rows.getChildCount() == 1);
        assertEquals("美国非农就业人数\n", titles(rows, R.id.tv_article_title));
        assertEquals("20:30", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_article_time2)).getText().toString());
        // Each request is logged as "calendar <ISO date> <page>": page 1 of today, then page 1 of
        // tomorrow. So the tap asked for exactly one fresh first page.
        assertEquals(Arrays.asList("calendar " + LocalDate.now() + " 1", "calendar " + LocalDate.now().plusDays(1) + " 1"),
                Endpoints.area(HomeEndpoints.class).pagesAsked);
    }

    @Test
    public void newsTabsShowTheColumnAndPageTheFlashesAndTheCalendarToTheirEnd() throws Exception {
        TestRun.backend();
        HomeEndpoints home = Endpoints.area(HomeEndpoints.class);
        // A bare FragmentActivity is enough as host because HomeTabViewModel builds its own view
        // tree, which becomes the content view below.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SmartRefreshLayout refresh = new SmartRefreshLayout(host);
        HomeTabViewModel tabs = new HomeTabViewModel(host, refresh);
        host.setContentView(tabs.rootView);
        CommonTabLayout tabBar = host.findViewById(R.id.home_common_tab_layout);
        // TestRun.texts ends each tab label with a newline, so this means exactly these three
        // tabs, in this order.
        assertEquals("日报\n快讯\n财经日历\n", TestRun.texts(tabBar));

        // The column is looked up again on each check because it may not be in the hierarchy until
        // its data arrives.
        TestRun.until("the news column", () -> host.findViewById(R.id.ll_news_column) != null
                && ((ViewGroup) host.findViewById(R.id.ll_news_column)).getChildCount() == 3);
        ViewGroup column = host.findViewById(R.id.ll_news_column);
        String text = TestRun.texts(column);
        // The shown text is passed as the assertion message, so a failure prints what the column
        // held.
        assertTrue(text, text.contains("美联储按兵不动，黄金冲高回落") && text.contains("赞 1") && text.contains("评论 1"));

        // Both the calendar and the flashes load without their tabs being tapped.
        ViewGroup calendar = host.findViewById(R.id.economic_parent_ly);
        TestRun.until("today's events", () -> calendar.getChildCount() == 10);
        ViewGroup flashes = host.findViewById(R.id.news_flash);
        TestRun.until("the first page of flashes", () -> flashes.getChildCount() == 10);
        // The first row is kept so the wait below can tell freshly loaded row views from the ones
        // already there.
        View loaded = flashes.getChildAt(0);
        tabBar.getChildAt(1).performClick();
        TestRun.until("the flashes reloaded", () -> flashes.getChildCount() == 10 && flashes.getChildAt(0) != loaded);
        String flash = TestRun.texts(flashes.getChildAt(0));
        // (?s) lets .* cross newlines: the first flash starts with an HH:mm time on its own line.
        assertTrue(flash, flash.matches("(?s)\\d\\d:\\d\\d\n美元指数短线走高.*"));
        home.pagesAsked.clear();
        tabs.loadMoreCurrent();
        // A second page of two rows gives 10 + 2 = 12.
        TestRun.until("the second page", () -> flashes.getChildCount() == 12);
        tabs.loadMoreCurrent();
        // An always-true condition, used as a pause before the request log is read.
        TestRun.until("a while", () -> true);
        // A page of two is shorter than the first page of ten, so the second load-more asks for
        // nothing and only "flash 2" is logged.
        assertEquals("a short page is the end", Arrays.asList("flash 2"), home.pagesAsked);

        View events = calendar.getChildAt(0);
        tabBar.getChildAt(2).performClick();
        // Tapping the calendar tab reloads today: the count is back to ten, with a new first row.
        TestRun.until("today's events reloaded", () -> calendar.getChildCount() == 10 && calendar.getChildAt(0) != events);
        home.pagesAsked.clear();
        tabs.loadMoreCurrent();
        TestRun.until("today's second page", () -> calendar.getChildCount() == 12);
        tabs.loadMoreCurrent();
        TestRun.until("a while", () -> true);
        // Same paging rule as the flashes: page 2 of today adds two rows, and the following call
        // requests nothing.
        assertEquals(Arrays.asList("calendar " + LocalDate.now() + " 2"), home.pagesAsked);
    }
}
