/*
 * Tests the Alipay top-up on RechargeNewActivity: picking an amount and confirming creates an
 * order in PaymentEndpoints and shows PayTask's answer. That answer is controlled by the static
 * PayTask.setPaid, which the @After resets so each test starts unpaid.
 */
package com.tellalor.app.payment;

import static com.tellalor.app.payment.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.alipay.sdk.app.PayTask;
import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.payment.activity.RechargeNewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.Endpoints;
import server.PaymentEndpoints;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class RechargeNewTest {

    @After
    public void unpaid() {
        // The paid flag is static, so it is reset after every test, whatever state the test left
        // it in.
        PayTask.setPaid(false);
    }

    @Test
    public void alipayTopUpMakesAnOrderAndShowsWhatAlipayAnswers() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000004");
        RechargeNewActivity screen = Robolectric.buildActivity(RechargeNewActivity.class).setup().get();
        GridView grid = screen.findViewById(R.id.gridview);
        // There are four amount cells; index 1 is the one the order stores as the string "500".
        TestRun.until("the amounts", () -> grid.getChildCount() == 4);
        click(grid.getChildAt(1).findViewById(R.id.rel_p));
        click(screen.findViewById(R.id.btn_confirm));
        // Waits for any toast, which comes with PayTask's answer.
        TestRun.until("Alipay's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        // Nothing was paid: the screen says so and stays for another try.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        List<Map<String, Object>> orders = Endpoints.area(PaymentEndpoints.class).rechargeOrders;
        assertEquals(1, orders.size());
        assertEquals("500", orders.get(0).get("amount"));
        assertEquals(user.customerId, orders.get(0).get("customerId"));
        // A failed payment leaves the order unpaid.
        assertEquals("unpaid", orders.get(0).get("status"));

        PayTask.setPaid(true);
        click(screen.findViewById(R.id.btn_confirm));
        TestRun.until("Alipay's answer", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        // Each confirm creates a new order rather than reusing the unpaid one, so there are two.
        assertEquals(2, orders.size());
    }
}
