/*
 * Checks the price reminder on the quote screen against the backend's reminder store. The first
 * test sets and cancels a reminder, then sets one the quote soon crosses. The backend then deletes
 * it and pushes a message, and the screen drops it. The second test checks that the reminder
 * dialog refuses an empty price, a malformed price, zero and the current price. Each reminder is
 * kept in two places, the backend's `reminders` by customer and symbol and the app's
 * `App.commonParams` by symbol, and the asserts follow both. `priceReachedSoon` depends on the
 * backend's quote being a sine around a fixed base.
 */
package com.tellalor.app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.app.App;
import com.tellalor.app.ui.home.bean.PushRemindEntity;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.ui.trade.quotation.KLineMarketActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import server.Endpoints;
import server.StandInServer;
import server.Store;
import server.TradeEndpoints;

/** The price reminder of the quote screen: set, cancel, and removed by the backend's push when the price reaches it. */
@RunWith(RobolectricTestRunner.class)
public class PriceRemindTest {

    @Before
    @After
    public void apart() throws Exception {
        // Leaving before and after each test keeps one test's login and screens out of the next.
        TestRun.leave();
    }

    @Test
    public void aReminderIsSetAndCancelledAndThePushOfItsCrossingRemovesIt() throws Exception {
        StandInServer server = TestRun.backend();
        // Clears any sticky reminder event left by an earlier test, so the wait below is ended
        // only by a push received in this one.
        EventBus.getDefault().removeStickyEvent(PushRemindEntity.class);
        Store.User user = TestRun.login("13800000001");
        // The main screen subscribes to the push; QoS 0: what is pushed before that is lost.
        Robolectric.buildActivity(MainActivity.class).setup();
        // A push is lost if it arrives before the main screen has subscribed, so "{}" is pushed
        // again on every check until one arrives as a sticky event.
        TestRun.until("the push subscribed", () -> {
            server.push("{}");
            return EventBus.getDefault().getStickyEvent(PushRemindEntity.class) != null;
        });
        TradeEndpoints trade = Endpoints.area(TradeEndpoints.class);
        KLineMarketActivity quote = openQuote("USDJPY");
        TextView remind = quote.findViewById(R.id.tv_remind_lx);
        TextView reminded = quote.findViewById(R.id.tv_has_remind_lx);

        setReminder(quote, "100.000");
        TestRun.until("the reminder set", () -> reminded.isShown() && reminded.getText().toString().equals("100.000"));
        // Setting a reminder stores it on the backend under the customer and symbol, and in the
        // app's shared params under the symbol.
        assertEquals("100.000", trade.reminders.get(user.customerId).get("USDJPY").kPoint);
        assertEquals("100.000", App.commonParams.get("USDJPY"));

        Touch.click(reminded);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("100.000", ((EditText) dialog.findViewById(R.id.edt_price)).getText().toString());
        Touch.click(dialog.findViewById(R.id.cancel));
        // Cancelling clears the reminder from the backend and the params, and the screen goes back
        // to the plain remind entry.
        TestRun.until("the reminder cancelled", () -> remind.isShown() && !dialog.isShowing());
        assertTrue(trade.reminders.get(user.customerId).isEmpty());
        assertFalse(App.commonParams.containsKey("USDJPY"));

        // A price the quote reaches within seconds, by the stand-in's rule (Store.quote).
        Touch.click(remind);
        String soon = priceReachedSoon();
        typeAndSave(soon);
        TestRun.until("the reminder set", () -> reminded.isShown() && reminded.getText().toString().equals(soon));
        TestRun.until("the price to reach it", () -> !trade.pushes.isEmpty());
        assertTrue(trade.reminders.get(user.customerId).isEmpty());
        // Once the quote crosses the saved price, the backend deletes the reminder and pushes a
        // message of type "com.honglu.priceClock" with the symbol. The screen then removes the
        // reminder.
        assertEquals("{\"type\":\"com.honglu.priceClock\",\"fxCode\":\"USDJPY\"}", trade.pushes.get(0));
        TestRun.until("the reminder gone from the screen", remind::isShown);
        assertFalse(App.commonParams.containsKey("USDJPY"));
    }

    @Test
    public void theReminderDialogSendsNoEmptyMalformedOrCurrentPrice() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000001");
        TradeEndpoints trade = Endpoints.area(TradeEndpoints.class);
        KLineMarketActivity quote = openQuote("EURUSD");
        Touch.click(quote.findViewById(R.id.tv_remind_lx));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView shown = dialog.findViewById(R.id.tv_new_price);
        TestRun.until("the price in the dialog", () -> shown.getText().toString().startsWith("1."));
        // Each of the empty, malformed and zero prices leaves the dialog open. The price is the
        // assert message, so a failure names the input.
        for (String price : new String[]{"", "1.2.3", "0"}) {
            typeAndSave(price);
            assertTrue(price, dialog.isShowing());
        }
        EditText price = dialog.findViewById(R.id.edt_price);
        // The second argument copies the dialog's shown current price into the field. A reminder
        // at the current price is refused too, so nothing reaches the backend.
        Touch.click(dialog.findViewById(R.id.save_set), () -> price.setText(shown.getText()));
        assertTrue(dialog.isShowing());
        assertFalse(trade.reminders.containsKey(user.customerId));
        assertEquals(View.VISIBLE, quote.findViewById(R.id.tv_remind_lx).getVisibility());
    }

    static KLineMarketActivity openQuote(String symbol) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KLineMarketActivity.class);
        intent.putExtra("goodsType", symbol);
        intent.putExtra("goodsName", symbol);
        KLineMarketActivity quote = Robolectric.buildActivity(KLineMarketActivity.class, intent).setup().get();
        TextView price = quote.findViewById(R.id.tv_new_price);
        // Returns once the header shows a price of digits with a decimal part, so callers act on a
        // screen that has had its first quote.
        TestRun.until("the first quote", () -> price.getText().toString().matches("\\d+\\.\\d+"));
        return quote;
    }

    private static void setReminder(KLineMarketActivity quote, String price) {
        Touch.click(quote.findViewById(R.id.tv_remind_lx));
        typeAndSave(price);
    }

    /**
     * Works on the latest dialog, which is the one opened by the tap just before.
     */
    private static void typeAndSave(String price) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_price)).setText(price);
        Touch.click(dialog.findViewById(R.id.save_set));
    }

    /**
     * USDJPY's price, to 3 decimals, at a moment 4 to 10 s from now when the price moves fast
     * through it (the rule: base × (1 + 0.003 sin(2π t / 2 min)), base 151.20), so the quote
     * crosses it then from whichever side it was on when the reminder was set.
     */
    private static String priceReachedSoon() {
        // Samples from 4 s to 9.9 s ahead in 100 ms steps and takes the first moment when
        // |cos(phase)| is at least 0.15. Near such a moment the sine changes quickly, so the quote
        // passes through the chosen price rather than stopping near it. The span where |cos| stays
        // below 0.15 around a zero is about 5.75 s wide, and the samples span 5.9 s, so at least
        // one sample qualifies and the throw is not reached. For example, t % 120000 = 0 gives
        // phase 0, cos 1, and "151.200".
        long now = System.currentTimeMillis();
        for (long t = now + 4000; t < now + 10000; t += 100) {
            double phase = 2 * Math.PI * (t % 120000) / 120000.0;
            if (Math.abs(Math.cos(phase)) >= 0.15) {
                return String.format("%.3f", 151.20 * (1 + 0.003 * Math.sin(phase)));
            }
        }
        throw new AssertionError("the rule never moves fast");
    }
}
