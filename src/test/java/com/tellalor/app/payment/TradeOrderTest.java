/*
 * Drives the order screen of the product trade flow through Robolectric against the test backend
 * and checks what the backend records. `orderScreen` opens the screen from the trade tab and
 * returns it once its balance has loaded. The first test buys up with cash. The second starts with
 * no money, so the screen sends the user to top up. A voucher then pays the deposit. Each test
 * starts the backend and logs in its own user first, because positions and balances are read back
 * through `Endpoints` for that user's `customerId`.
 */
package com.tellalor.app.payment;

import static com.tellalor.app.payment.Ui.click;
import static com.tellalor.app.payment.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.ui.payment.activity.RechargeNewActivity;
import com.tellalor.app.ui.producttrade.TradeOrderNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Endpoints;
import server.Store;
import server.TradeEndpoints;

@RunWith(RobolectricTestRunner.class)
public class TradeOrderTest {

    /** The order screen as the trade tab's buy-up or buy-down button opens it, its balance shown. */
    private static TradeOrderNewActivity orderScreen(int button) {
        View tab = ProductTradeTest.tradeTab();
        ListView lots = tab.findViewById(R.id.listview);
        // The buy buttons are pressed only after the tab's list holds its three lots, and the
        // order screen is returned only once `available_money` has left its "--" placeholder.
        // Callers can then read and tap a loaded screen.
        TestRun.until("the lots", () -> lots.getAdapter().getCount() == 3);
        tab.findViewById(button).performClick();
        TradeOrderNewActivity order = TestRun.next(TradeOrderNewActivity.class);
        TestRun.until("the balance", () -> !"--".equals(text(order.getWindow().getDecorView(), R.id.available_money)));
        return order;
    }

    /**
     * Takes the next entry off Robolectric's queue of started activities and returns its class
     * name, so each call consumes one start.
     */
    private static String startedNext() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void buyUpOpensAPositionThatTakesDepositAndFee() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000002");
        user.balance = 1000;
        TradeOrderNewActivity order = orderScreen(R.id.rel_buy_zhang);
        View screen = order.getWindow().getDecorView();
        assertEquals("1000.00", text(screen, R.id.available_money));
        // Choosing two lots sets the screen's sums: the deposit shown is ¥40.00 (2 × 20) and the
        // fee is ¥2.00 (2 × 1).
        click(order.findViewById(R.id.rb_2handmore));
        assertEquals("¥40.00", text(screen, R.id.tv_ture_pay));
        assertEquals("¥2.00", text(screen, R.id.tv_fee_money));
        // One tap on the loss decrement is what leads to the 0.4 loss percent asserted on the
        // opened position.
        click(order.findViewById(R.id.img_loss_subtract));
        click(order.findViewById(R.id.place_on_order));
        TestRun.until("the order", () -> "定购成功".equals(ShadowToast.getTextOfLatestToast()));
        List<TradeEndpoints.Position> open = Endpoints.area(TradeEndpoints.class).positions(user.customerId);
        assertEquals(1, open.size());
        assertEquals("GBPUSD", open.get(0).fxCode);
        assertEquals("1", open.get(0).bsFlag);
        assertEquals(2, open.get(0).orderCount);
        assertEquals(0.4f, open.get(0).lossPointPercent, 0);
        // 1000 less the 40 deposit and the 2 fee leaves 958.
        assertEquals(958.0, user.balance, 0.001);
        assertTrue(order.isFinishing());
        // The app then shows the trade tab's order list.
        assertEquals(MainActivity.class.getName(), startedNext());
    }

    @Test
    public void anOrderNeedsTheMoneyOrAVoucher() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000003");
        TradeOrderNewActivity order = orderScreen(R.id.rel_buy_die);
        View screen = order.getWindow().getDecorView();
        // No money: the screen sends to the top-up instead of ordering.
        click(order.findViewById(R.id.place_on_order));
        // The toast says the available balance is too low and asks for a top-up first. No position
        // is opened.
        assertEquals("可用余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertEquals(RechargeNewActivity.class.getName(), startedNext());
        assertEquals(0, Endpoints.area(TradeEndpoints.class).positions(user.customerId).size());
        // The voucher of the 20 lot pays the deposit; only the fee is then owed.
        TestRun.until("the voucher", () -> text(screen, R.id.tv_has_ticket).equals("有1张可用"));
        // A balance of 1 covers only the fee, so the order can go through only if the voucher
        // takes the deposit. The balance then ends at 0.
        user.balance = 1;
        click(order.findViewById(R.id.line_coupon));
        assertEquals("¥0.00", text(screen, R.id.tv_ture_pay));
        click(order.findViewById(R.id.place_on_order));
        TestRun.until("the order", () -> "定购成功".equals(ShadowToast.getTextOfLatestToast()));
        TradeEndpoints.Position p = Endpoints.area(TradeEndpoints.class).positions(user.customerId).get(0);
        assertEquals("2", p.bsFlag);
        // `ticketFlag` "1" marks the position as paid by voucher, and `bsFlag` "2" is the buy-down
        // side pressed at the start.
        assertEquals("1", p.ticketFlag);
        assertEquals(0.0, user.balance, 0.001);
    }
}
