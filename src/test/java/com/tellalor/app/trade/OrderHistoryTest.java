package com.tellalor.app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.bus.Bus;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.ui.trade.myorder.CurrentOrderFragment;
import com.tellalor.app.ui.trade.myorder.HistoryOrderFragment;
import com.tellalor.app.ui.user.register.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import server.Endpoints;
import server.StandInServer;
import server.Store;
import server.TradeEndpoints;

/** The orders of the trade tab (定购单): their two tabs, and the closed orders paged with load-more. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    @Before
    @After
    public void apart() throws Exception {
        TestRun.leave();
    }

    @Test
    public void closedOrdersComeTenAPageAndTheRestWhenScrolledToTheEnd() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000001");
        // Twelve closed orders make one full page of ten plus a short page of two, which the
        // counts of 10 and 12 below rely on.
        closedOrders(user, 12);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Touch.click(main.findViewById(R.id.tab_trade));
        Touch.click(main.findViewById(R.id.dinggoudan));
        Touch.click(main.findViewById(R.id.rl_trade_details_lx));
        ListView list = fragment(main, HistoryOrderFragment.class).getView().findViewById(R.id.listview);
        // getChildCount above one waits until rows are laid out, so getChildAt(0) below is a real
        // row and not an empty list.
        TestRun.until("the first page", () -> list.isShown() && orders(list) == 10 && list.getChildCount() > 1);
        assertTrue(TestRun.texts(list.getChildAt(0)).contains("现金"));

        // A next page that fails hides the footer, and the next scroll asks for it again.
        StandInServer server = StandInServer.get();
        try {
            // Every request to the closed-position history URL now gets HTML instead of the usual
            // reply, so loading the next page fails.
            server.on(ApiUrls.AccountUrls.closePositionHistory, r -> "<html>502 Bad Gateway</html>");
            scrollToEnd(list);
            View footer = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.footer_layout);
            TestRun.until("the failed page", () -> footer.getVisibility() == View.GONE);
        } finally {
            // Reinstalling the TradeEndpoints handlers in finally restores the normal reply even
            // when the wait above times out.
            Endpoints.area(TradeEndpoints.class).install(server);
        }
        scrollToEnd(list);
        TestRun.until("the second page", () -> orders(list) == 12);
        // A short page ends the paging: scrolling to the end again asks for no empty third page.
        scrollToEnd(list);
        // Nothing signals that no request was made, so the test waits 300 ms of wall time and then
        // checks that the count is still 12.
        long scrolled = System.currentTimeMillis();
        TestRun.until("a while", () -> System.currentTimeMillis() - scrolled > 300);
        assertEquals(12, orders(list));
        assertFalse(fragment(main, HistoryOrderFragment.class).getView().findViewById(R.id.layout_empty).isShown());
    }

    @Test
    public void theHistoryRouteOpensTheOrdersOnTheirHistoryTabAndTheTabsSwitch() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000001");
        closedOrders(user, 1);
        // One open AUDUSD position gives the open orders tab exactly one row, shown below under
        // its name 澳元美元.
        Endpoints.area(TradeEndpoints.class).openPosition(user, "AUDUSD", 1, "2", 1, 0, 0, "2");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Bus.callURL(main, "tellalor://jump/history");
        // callURL starts another activity instead of switching the screen, so the test takes that
        // intent, checks its jump_order_history flag and delivers it to the running MainActivity
        // through newIntent.
        Intent forward = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(forward.getBooleanExtra("jump_order_history", false));
        controller.newIntent(forward);

        ListView history = fragment(main, HistoryOrderFragment.class).getView().findViewById(R.id.listview);
        ListView current = fragment(main, CurrentOrderFragment.class).getView().findViewById(R.id.listview);
        TestRun.until("the history tab", () -> history.isShown() && orders(history) == 1);
        assertTrue(((RadioButton) main.findViewById(R.id.dinggoudan)).isChecked());
        assertFalse(current.isShown());

        Touch.click(main.findViewById(R.id.rl_opsition_details_lx));
        TestRun.until("the open orders tab", () -> current.isShown() && current.getChildCount() == 1);
        assertTrue(TestRun.texts(current.getChildAt(0)).contains("澳元美元"));
        assertFalse(history.isShown());
        Touch.click(main.findViewById(R.id.rl_trade_details_lx));
        TestRun.until("the history tab again", () -> history.isShown());
    }

    @Test
    public void theOrdersAskALoginFirst() throws Exception {
        TestRun.backend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bus.callURL(main, "tellalor://jump/history");
        RegisterActivity login = TestRun.next(RegisterActivity.class);
        android.os.Bundle extras = login.getIntent().getExtras();
        boolean back = false;
        // The route may sit under any extra key, so every extra is compared with the route string.
        for (String key : extras.keySet()) back |= "tellalor://jump/history".equals(extras.get(key));
        assertTrue("returns to the orders after the login", back);
        Touch.click(main.findViewById(R.id.tab_trade));
        Touch.click(main.findViewById(R.id.dinggoudan));
        TestRun.next(RegisterActivity.class);
        // Without a login, tapping the orders tab leaves dinggou checked instead of switching to
        // dinggoudan.
        assertTrue(((RadioButton) main.findViewById(R.id.dinggou)).isChecked());
    }

    /** Orders opened and closed at the stand-in, as earlier trading would have left them. */
    private static void closedOrders(Store.User user, int count) {
        // Balance is set before opening, then each position is closed straight away, alternating
        // EURUSD and GBPUSD by even and odd index.
        user.balance = 1000;
        TradeEndpoints trade = Endpoints.area(TradeEndpoints.class);
        for (int i = 0; i < count; i++) {
            trade.close(trade.openPosition(user, i % 2 == 0 ? "EURUSD" : "GBPUSD", 1, "1", 1, 0, 0, "2"));
        }
    }

    private static int orders(ListView list) {
        // The list's own count also includes its header and footer views, so orders are counted on
        // the wrapped adapter.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private static void scrollToEnd(ListView list) {
        // Drags at least once and at most ten times, stopping when the last visible position
        // reaches the last item; with 12 rows plus a footer, getCount is 13 and the loop stops at
        // position 12.
        for (int i = 0; i < 10 && (i == 0 || list.getLastVisiblePosition() < list.getCount() - 1); i++) {
            Touch.drag(list, list.getHeight() * 0.9f, list.getHeight() * 0.1f);
            TestRun.until("the scroll to settle", () -> true);
        }
    }

    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // Finds the fragment twice: first inside the wait, until it exists with a view, then once
        // more to return it.
        TestRun.until("the " + type.getSimpleName(), () -> find(main, type) != null);
        return find(main, type);
    }

    /** The fragment of this type in the screen's fragments, or in theirs. */
    private static <T extends Fragment> T find(MainActivity main, Class<T> type) {
        return find(main.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            // Only a fragment with a view counts, because callers call getView() on the result;
            // child managers are searched only in added fragments, depth first.
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
