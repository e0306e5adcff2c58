package com.tellalor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.home.activity.CalendarFActivity;
import com.tellalor.app.ui.navigation.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

import server.Endpoints;
import server.HomeEndpoints;

/** The finance-calendar list CalendarFActivity, from the home tab's 财经日历 shortcut. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    private ActivityController<MainActivity> controller;

    @After
    public void close() {
        // Null when a test never built the main screen.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Drags the view down by dy pixels from its top, as a finger would. */
    static void pullDown(View view, float dy) {
        // Every event shares the down time t. Event times step 10 ms apart, so the gesture reads
        // as a drag rather than a jump.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // Starts 10 px below the view's top edge so the touch lands inside it.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Ten moves of dy/10 each. For example, dy 400 gives y = 50, 90, ... 410.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + dy * i / 10, 0));
        }
        // Lifts 120 ms after the down, at the point where the last move stopped.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 10 + dy, 0));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void calendarListShowsTheFirstPageAndPullToRefreshReloadsIt() throws Exception {
        TestRun.backend();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.line_calendar).performClick();
        CalendarFActivity calendar = TestRun.next(CalendarFActivity.class);
        ListView list = calendar.findViewById(R.id.lv_listView);
        TestRun.until("the calendar page", () -> list.getCount() > 0);
        // One page is ten rows. The refresh below must leave the count at ten.
        assertEquals("one page of ten", 10, list.getCount());

        View first = list.getAdapter().getView(0, null, list);
        assertEquals("中国CPI年率", text(first, R.id.tv_article_title));
        // The first event is dated two days before today, so the expected date is derived from the
        // clock rather than written in.
        assertEquals(LocalDate.now().minusDays(2).toString(), text(first, R.id.tv_article_time));
        assertEquals("09:30", text(first, R.id.tv_article_time2));
        assertEquals("0.4%", text(first, R.id.tv_article_actual));
        assertEquals("利多", text(first, R.id.tv_article_direction));
        // The two rows differ in direction colour, and the colour is compared as a resolved int.
        assertEquals(calendar.getResources().getColor(R.color.color_ff5376), ((TextView) first.findViewById(R.id.tv_article_direction)).getCurrentTextColor());
        assertEquals(3f, ((RatingBar) first.findViewById(R.id.ratingbar_article)).getRating(), 0f);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals(calendar.getResources().getColor(R.color.color_00ce64), ((TextView) second.findViewById(R.id.tv_article_direction)).getCurrentTextColor());
        // Row 3 has no values: the current value shows "---" and the direction view is hidden, not
        // removed.
        View noValues = list.getAdapter().getView(3, null, list);
        assertEquals("澳洲联储会议纪要", text(noValues, R.id.tv_article_title));
        assertEquals("---", text(noValues, R.id.tv_article_current));
        assertEquals(View.INVISIBLE, noValues.findViewById(R.id.tv_article_direction).getVisibility());

        // the value of an event comes out at the stand-in; a pull down shows it
        Endpoints.area(HomeEndpoints.class).events.get(3).row.addProperty("actualValue", "利率不变");
        View refresh = calendar.findViewById(R.id.srfl_refresh);
        // Waits for layout. At height zero the drag would be zero pixels and no refresh would
        // start.
        TestRun.until("the layout", () -> refresh.getHeight() > 0);
        pullDown(refresh, refresh.getHeight() / 2f);
        TestRun.until("the refreshed row", () -> text(list.getAdapter().getView(3, null, list), R.id.tv_article_actual).equals("利率不变"));
        // The refresh replaces the page rather than appending to it.
        assertEquals(10, list.getCount());

        calendar.findViewById(R.id.ivBack).performClick();
        assertTrue(calendar.isFinishing());
    }
}
