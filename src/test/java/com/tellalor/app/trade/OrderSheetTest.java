/*
 * Checks the sheet on the quote screen that lists the user's open orders in the screen's symbol.
 * The sheet opens from the own-position entry as a dialog fragment tagged "EditNameDialog". Three
 * positions are opened on the backend, two of them in EURUSD, so the sheet should list two rows.
 * The test closes one of them from the sheet. After a pause and resume, it reopens the sheet and
 * sets a loss limit on the remaining order. Each action dismisses the sheet, which is why `sheet`
 * returns null unless the fragment has a view and a showing dialog.
 */
package com.tellalor.app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.trade.quotation.KLineMarketActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.Endpoints;
import server.Store;
import server.TradeEndpoints;

/** The quote screen's sheet of the user's open orders in its symbol. */
@RunWith(RobolectricTestRunner.class)
public class OrderSheetTest {

    @Before
    @After
    public void apart() throws Exception {
        // Leaving before and after each test keeps a login or screen from one test out of the
        // next.
        TestRun.leave();
    }

    @Test
    public void theSheetListsTheSymbolsOrdersAndClosesAndLimitsThem() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000001");
        user.balance = 1000;
        TradeEndpoints trade = Endpoints.area(TradeEndpoints.class);
        TradeEndpoints.Position up = trade.openPosition(user, "EURUSD", 1, "1", 1, 0, 0, "2");
        TradeEndpoints.Position down = trade.openPosition(user, "EURUSD", 2, "2", 1, 0, 0, "2");
        trade.openPosition(user, "GBPUSD", 1, "1", 1, 0, 0, "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KLineMarketActivity.class);
        intent.putExtra("goodsType", "EURUSD");
        intent.putExtra("goodsName", "欧元美元");
        ActivityController<KLineMarketActivity> controller = Robolectric.buildActivity(KLineMarketActivity.class, intent).setup();
        KLineMarketActivity quote = controller.get();

        ListView sheet = openSheet(quote);
        TestRun.until("the symbol's two orders", () -> sheet.getChildCount() == 2);
        assertEquals("持仓(2)", CurrentOrderTest.text((View) sheet.getParent(), R.id.tv_order_count));
        TestRun.until("the live price", () -> CurrentOrderTest.text(sheet.getChildAt(0), R.id.text_new_price).startsWith("1.0"));
        View first = sheet.getChildAt(0);
        double shown = Double.parseDouble(CurrentOrderTest.text(first, R.id.text_new_price));
        // Profit is checked as the price move from the open price × 10000 × 0.35, within 0.2. For
        // example, a shown price of 1.0860 against an open price of 1.0850 gives 10 × 0.35 = 3.5.
        assertEquals((shown - Double.parseDouble(up.openPoint)) * 10000 * 0.35,
                Double.parseDouble(CurrentOrderTest.text(first, R.id.text_money)), 0.2);

        Touch.click(sheet.getChildAt(1).findViewById(R.id.text_close));
        // Closing asks for confirmation in a dialog. Only the confirm button sends the close,
        // after which the backend marks the position with status "2".
        Touch.click(ShadowDialog.getLatestDialog().findViewById(R.id.cofirm));
        TestRun.until("the sheet closed", () -> sheet(quote) == null);
        assertEquals("2", down.status);
        // The own-position entry stays hidden after the close until the screen is paused and
        // resumed.
        assertEquals(View.GONE, quote.findViewById(R.id.layout_opsition).getVisibility());

        // Back on the screen, the entry shows the order left.
        controller.pause().resume();
        TestRun.until("the entry again", () -> quote.findViewById(R.id.layout_opsition).isShown());
        ListView again = openSheet(quote);
        TestRun.until("the order left", () -> again.getChildCount() == 1);
        Touch.click(again.getChildAt(0).findViewById(R.id.layout_win_lose));
        Dialog limits = ShadowDialog.getLatestDialog();
        // One tap on the loss increment, with no change to profit, gives the 0.2 loss percent and
        // 0 profit percent asserted on the position.
        limits.findViewById(R.id.img_loss_plus).performClick();
        Touch.click(limits.findViewById(R.id.cofirm));
        TestRun.until("the sheet closed", () -> sheet(quote) == null);
        assertEquals(0.2f, up.lossPointPercent, 0);
        assertEquals(0f, up.profitPointPercent, 0);
    }

    private static ListView openSheet(KLineMarketActivity quote) {
        // The entry is shown only while the user has orders in the symbol. Waiting for it also
        // waits for the positions to load.
        TestRun.until("the own position entry", () -> quote.findViewById(R.id.layout_opsition).isShown());
        Touch.click(quote.findViewById(R.id.opsition));
        TestRun.until("the sheet", () -> sheet(quote) != null);
        assertTrue(sheet(quote).getDialog().isShowing());
        return sheet(quote).getView().findViewById(R.id.listview);
    }

    private static DialogFragment sheet(KLineMarketActivity quote) {
        // A fragment left in the manager after dismissal can lack a view or a showing dialog, so
        // all three conditions are needed for the sheet to count as open.
        DialogFragment sheet = (DialogFragment) quote.getSupportFragmentManager().findFragmentByTag("EditNameDialog");
        return sheet != null && sheet.getView() != null && sheet.getDialog() != null && sheet.getDialog().isShowing() ? sheet : null;
    }
}
