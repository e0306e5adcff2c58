/*
 * Drives the market tab of MainActivity under Robolectric against StandInServer. Each test
 * prepares the backend with TestRun.backend(), opens the tab through market(), and waits with
 * TestRun.until for the quote list to fill before it asserts anything. The activity controller is
 * kept in a field so that close() can pause, stop and destroy each test's screen before the next
 * test starts. The tests cover the quote list's repeated refresh and a row's tap, the net-error
 * page with its reload button, and the voucher bar's link to the vouchers screen.
 */
package com.tellalor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.ui.home.fragment.AllMarketFragment;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.ui.trade.quotation.KLineMarketActivity;
import com.tellalor.app.ui.user.voucher.MyVoucherActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.Endpoints;
import server.ShellEndpoints;
import server.StandInServer;

/** The market tab 行情 (AllMarketFragment with ZxAllMarketFragment) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    /**
     * Set by market() and read by close(). It stays null in a test that fails before market()
     * runs, which is why close() checks it.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Starts the main screen and taps the 行情 tab. */
    private MainActivity market() {
        // setup() runs create, start and resume, so the tab bar exists before the click.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tab_price).performClick();
        // Waits on both conditions because the list view is found only once the tab's fragment is
        // attached, and getCount() turns positive only once the first quote reply has arrived.
        TestRun.until("the quote list", () -> main.findViewById(R.id.lvZxmarket) != null
                && ((ListView) main.findViewById(R.id.lvZxmarket)).getCount() > 0);
        return main;
    }

    /**
     * Builds a fresh row from the adapter rather than reading an attached child, so it works
     * whether or not the ListView has laid out that row. The row argument is an adapter position.
     */
    private static String price(ListView list, int row) {
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(R.id.tv_new_price)).getText().toString();
    }

    @Test
    public void quoteListRefreshesEveryTwoSecondsAndARowOpensTheQuoteScreen() throws Exception {
        TestRun.backend();
        MainActivity main = market();
        ListView list = main.findViewById(R.id.lvZxmarket);
        // Four rows are the number of products this backend answers with.
        assertEquals(4, list.getCount());
        String row = TestRun.texts(list.getAdapter().getView(2, null, list));
        // The price pattern needs three digits starting with 15 and three decimals; for example
        // 152.345 passes, but 152.34 and 1.0850 fail.
        assertTrue(row, row.contains("美元日元") && row.contains("USDJPY") && price(list, 2).matches("15\\d\\.\\d{3}"));
        String first = price(list, 0);
        // Passes only after a later reply changes row 0's price, which shows the list is fetched
        // again rather than loaded once.
        TestRun.until("the prices to move", () -> !price(list, 0).equals(first));

        Thread.sleep(600); // past the double-tap guard (DeviceUtils, wall clock) of any earlier tap
        // Sends the click to the list's item listener for adapter position 2, the USDJPY row
        // checked above. The id argument is also 2.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        // Reads the oldest intent the shadow application recorded as started, here the quote
        // screen for the tapped row.
        Intent quote = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KLineMarketActivity.class.getName(), quote.getComponent().getClassName());
        assertEquals("USDJPY", quote.getStringExtra("goodsType"));
        assertEquals("美元日元", quote.getStringExtra("goodsName"));

        // A refresh that brings no products empties the list.
        StandInServer.get().store.seed.add("products", new JsonArray());
        // With the seed's "products" set to an empty array, the next refresh answers no products.
        // The wait shows that the adapter is cleared rather than keeping the old rows.
        TestRun.until("the empty list", () -> list.getCount() == 0);
    }

    @Test
    public void aFailedLoadShowsTheNetErrorPageAndReloadBringsTheListBack() throws Exception {
        StandInServer server = TestRun.backend();
        MainActivity main = market();
        ViewGroup frame = main.findViewById(R.id.frame_lv);
        try {
            // The quote endpoint now answers with an HTML body instead of JSON, which the app
            // handles as a failed load.
            server.on(ApiUrls.TraderUrls.fxQuote, r -> "<html>502 Bad Gateway</html>");
            TestRun.until("the net-error page", () -> TestRun.texts(frame).contains(main.getString(R.string.net_err)));
        } finally {
            // Runs even when the wait times out, putting ShellEndpoints' handlers back. Because of
            // this, the reload below, and any later test, meets the normal quote endpoint.
            Endpoints.area(ShellEndpoints.class).install(server);
        }
        // find() walks the frame's whole view tree for the button labelled with the reload text.
        // It returns null if there is none, and then the next line throws.
        Button reload = find(frame, main.getString(R.string.reload));
        reload.performClick();
        // Checked right after the click with no wait, so the error page must go away
        // synchronously.
        assertTrue("the error page closes on reload", !TestRun.texts(frame).contains(main.getString(R.string.net_err)));
        ListView list = main.findViewById(R.id.lvZxmarket);
        // The first price after the reload. The wait below passes only once fresh quotes change
        // it.
        String before = price(list, 0);
        TestRun.until("fresh quotes", () -> !price(list, 0).equals(before));
    }

    @Test
    public void voucherBarOfTheMarketTabOpensTheVouchers() throws Exception {
        TestRun.backend();
        TestRun.login("13800000021");
        MainActivity main = market();
        Fragment market = null;
        // The loop keeps the last AllMarketFragment found. If there is none, market stays null and
        // the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof AllMarketFragment) market = f;
        View bar = market.getView().findViewById(R.id.layout_bottom);
        TestRun.until("the voucher bar", () -> bar.getVisibility() == View.VISIBLE);
        // Drops every intent started so far, so that the read below sees only what the buy-now tap
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        market.getView().findViewById(R.id.text_buy_now).performClick();
        assertEquals(MyVoucherActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first search that returns the first Button whose text equals text, or null if there is
     * none. contentEquals compares the String with the button's CharSequence.
     */
    private static Button find(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = find(((ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }
}
