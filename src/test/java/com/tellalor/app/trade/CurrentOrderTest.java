/*
 * Exercises the trade tab's open-order list for a logged-in user whose positions are opened
 * directly in TradeEndpoints. openOrders() builds MainActivity and taps through to
 * CurrentOrderFragment's ListView. row() and text() then read the attached row views, while the
 * tests compare them with the Position and Store.User objects the server changes. The tests cover
 * floating profit from live prices, the take-profit and stop-loss dialog and its bounds, holding
 * overnight, closing and the balance it returns, and closing an order whose symbol gets no quote.
 */
package com.tellalor.app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.ui.trade.myorder.CurrentOrderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.Endpoints;
import server.ShellEndpoints;
import server.StandInServer;
import server.Store;
import server.TradeEndpoints;

/** The open orders of the trade tab: floating profit from live prices, close, take-profit / stop-loss, overnight. */
@RunWith(RobolectricTestRunner.class)
public class CurrentOrderTest {

    /**
     * With both annotations, TestRun.leave() runs before and after every test.
     */
    @Before
    @After
    public void apart() throws Exception {
        TestRun.leave();
    }

    @Test
    public void openOrdersFloatWithThePriceAndAreClosedLimitedAndHeldOvernight() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000001");
        user.balance = 1000;
        TradeEndpoints trade = Endpoints.area(TradeEndpoints.class);
        TradeEndpoints.Position euro = trade.openPosition(user, "EURUSD", 1, "1", 2, 0, 0, "2");
        TradeEndpoints.Position yen = trade.openPosition(user, "USDJPY", 2, "2", 1, 0, 0, "2");
        ListView list = openOrders();
        // Waits for both rows and for the euro row's price to start with 1.0, which shows a live
        // quote has reached that row.
        TestRun.until("two orders priced", () -> list.getChildCount() == 2 && text(row(list, 0), R.id.text_new_price).startsWith("1.0"));

        // Floating profit: pips × 0.35 a pip × 2 lots, from the price shown (rounded to 4 decimals).
        View first = row(list, 0);
        double shown = Double.parseDouble(text(first, R.id.text_new_price));
        // Example: shown 1.0850 and open 1.0800 give 50 pips, and 50 × 0.35 × 2 = 35.0. The 0.4
        // tolerance allows for the rounding of the shown price and money.
        double expected = (shown - Double.parseDouble(euro.openPoint)) * 10000 * 0.35 * 2;
        assertEquals(expected, Double.parseDouble(text(first, R.id.text_money)), 0.4);
        assertEquals("40.00", text(first, R.id.tv_amount));

        Touch.click(first.findViewById(R.id.layout_win_lose));
        Dialog limits = ShadowDialog.getLatestDialog();
        // Per the stepping rule in the next test, the first tap sets 20 % and the second 30 %. The
        // single loss tap gives 20 %.
        limits.findViewById(R.id.img_profit_plus).performClick();
        limits.findViewById(R.id.img_profit_plus).performClick();
        limits.findViewById(R.id.img_loss_plus).performClick();
        assertEquals("30%", text(limits.findViewById(android.R.id.content), R.id.tv_profit));
        Touch.click(limits.findViewById(R.id.cofirm));
        // Waits until the server has accepted the limits and the row shows them.
        TestRun.until("the limits shown", () -> text(row(list, 0), R.id.text_win_point).equals("+30%"));
        assertEquals("-20%", text(row(list, 0), R.id.text_lose_point));
        // Stored as fractions, so 30 % is 0.3. The next check turns 0.3 × 40 = 12 into 12 / 0.7 ≈
        // 17.14 pips, about 0.0017 above the opening price.
        assertEquals(0.3f, euro.profitPointPercent, 0);
        assertEquals(0.2f, euro.lossPointPercent, 0);
        // Take-profit at 30 % of the 40 deposit: 12 / (0.35 × 2) pips above the opening price
        assertEquals(Double.parseDouble(euro.openPoint) + 12 / 0.7 / 10000,
                Double.parseDouble(text(row(list, 0), R.id.price_stop_get_point)), 0.0001);

        // Toggles holding overnight. The row's label and the position's isOvernight flag both
        // change.
        Touch.click(row(list, 0).findViewById(R.id.layout_night));
        TestRun.until("held overnight", () -> text(row(list, 0), R.id.text_night_type).equals("持单过夜"));
        assertEquals(1, euro.isOvernight);

        // Row 1 is the yen order, and its close dialog carries that product's name as the title.
        Touch.click(row(list, 1).findViewById(R.id.text_close));
        Dialog close = ShadowDialog.getLatestDialog();
        assertEquals("美元日元", text(close.findViewById(android.R.id.content), R.id.tv_close_title));
        Touch.click(close.findViewById(R.id.cofirm));
        // Waits for both the shorter list and the dismissed dialog, so the balance is read after
        // the close has completed.
        TestRun.until("the closed order gone", () -> list.getChildCount() == 1 && !close.isShowing());
        assertEquals("2", yen.status);
        // 1000 less both orders' deposits and fees, then the yen order's deposit and result back
        assertEquals(1000 - 42 - 308 + 300 + Double.parseDouble(yen.profitOrLossMoney), user.balance, 0.001);
    }

    @Test
    public void voucherOrdersStayIntradayAndTheLimitsStepWithinTheirBounds() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000001");
        user.balance = 1;
        TradeEndpoints.Position voucher = Endpoints.area(TradeEndpoints.class).openPosition(user, "GBPUSD", 1, "2", 1, 0, 0, "1");
        assertEquals(0, user.balance, 0);
        ListView list = openOrders();
        TestRun.until("the order", () -> list.getChildCount() == 1);

        Touch.click(row(list, 0).findViewById(R.id.layout_night));
        // A voucher order refuses to be held overnight. The toast explains this, and isOvernight
        // stays 0.
        assertEquals("优惠券定购无法持仓过夜", ShadowToast.getTextOfLatestToast());
        assertEquals(0, voucher.isOvernight);

        Touch.click(row(list, 0).findViewById(R.id.layout_win_lose));
        Dialog limits = ShadowDialog.getLatestDialog();
        View content = limits.findViewById(android.R.id.content);
        // The steppers have no tap guard: 20 % first, then 10 % a tap, up to 200 % and 90 %.
        for (int i = 0; i < 21; i++) limits.findViewById(R.id.img_profit_plus).performClick();
        // At 20 % and then 10 % a tap, 21 profit taps would reach 220 % and ten loss taps 110 %,
        // so the asserts below prove the caps of 200 % and 90 %.
        for (int i = 0; i < 10; i++) limits.findViewById(R.id.img_loss_plus).performClick();
        assertEquals("200%", text(content, R.id.tv_profit));
        assertEquals("90%", text(content, R.id.tv_loss));
        for (int i = 0; i < 8; i++) limits.findViewById(R.id.img_loss_subtract).performClick();
        assertEquals("0%", text(content, R.id.tv_loss));
        Touch.click(limits.findViewById(R.id.cofirm));
        // 200 % is stored as the fraction 2.
        TestRun.until("the limits set", () -> voucher.profitPointPercent == 2f);
        assertEquals(0f, voucher.lossPointPercent, 0);
        TestRun.until("the limits shown", () -> text(row(list, 0), R.id.text_win_point).equals("+200%"));
        // A 0 % loss leaves the stop-loss label hidden on the row.
        assertFalse(row(list, 0).findViewById(R.id.text_lose_point).isShown());
    }

    @Test
    public void anOrderWithNoPriceYetClosesShowingItsOwnResult() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000001");
        user.balance = 1000;
        TradeEndpoints trade = Endpoints.area(TradeEndpoints.class);
        trade.openPosition(user, "EURUSD", 1, "1", 2, 0, 0, "2");
        // Gives the yen order a fixed result. With no quote, that result is all the close dialog
        // can show.
        trade.openPosition(user, "USDJPY", 2, "2", 1, 0, 0, "2").profitOrLossMoney = "5.00";
        StandInServer server = StandInServer.get();
        ShellEndpoints shell = Endpoints.area(ShellEndpoints.class);
        try {
            // The quotes the app gets carry no USDJPY.
            server.on(ApiUrls.TraderUrls.fxQuote, r -> {
                List<Map<String, Object>> quotes = shell.quotes();
                quotes.removeIf(q -> "USDJPY".equals(q.get("symbol")));
                return StandInServer.ok(quotes);
            });
            ListView list = openOrders();
            TestRun.until("the euro order priced", () -> list.getChildCount() == 2 && text(row(list, 0), R.id.text_new_price).startsWith("1.0"));
            Touch.click(row(list, 0).findViewById(R.id.text_close));
            ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
            Touch.click(row(list, 1).findViewById(R.id.text_close));
            // The yen order's own stored result appears, signed, as +5.00.
            assertEquals("+5.00", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.tv_rise));
        } finally {
            // Restores ShellEndpoints' handlers even if an assert failed, so later tests get every
            // quote again.
            shell.install(server);
        }
    }

    /** The trade tab's order list (定购单), as a logged-in user opens it. */
    static ListView openOrders() {
        // Each call builds a new MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Touch.click(main.findViewById(R.id.tab_trade));
        Touch.click(main.findViewById(R.id.dinggoudan));
        ListView list = OrderHistoryTest.fragment(main, CurrentOrderFragment.class).getView().findViewById(R.id.listview);
        // Waits until the list is both visible and backed by an adapter before returning it.
        TestRun.until("the order list", () -> list.isShown() && list.getAdapter() != null);
        assertTrue(list.isShown());
        return list;
    }

    static View row(ListView list, int position) {
        // Converts an adapter position into a child index, because getChildAt counts only the rows
        // laid out. For example, with first visible position 0, position 1 is child 1. It returns
        // null for a row that is not laid out.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static String text(View parent, int id) {
        // Throws if no view has this id, or if that view is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
