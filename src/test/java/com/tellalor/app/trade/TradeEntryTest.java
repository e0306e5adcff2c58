/*
 * Drives the exchange trade route end to end against the test backend: a deep link opened from
 * MainActivity shows an account dialog, the dialog's submit reaches the backend, and a successful
 * reply opens TradeOrderActivity. Both tests feed the dialog through Touch, whose clicks wait half
 * a second apart and idle the main looper afterwards. Both read the backend's account records
 * through PaymentEndpoints to check what the app sent. The first test opens a new LX account and
 * places an order; the second pre-creates a ZJWL account, so the opening path is refused and the
 * login path is exercised.
 */
package com.tellalor.app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.bus.Bus;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.ui.payment.bean.ProductListBean;
import com.tellalor.app.ui.producttrade.TradeOrderNewActivity;
import com.tellalor.app.ui.trade.order.TradeOrderActivity;
import com.tellalor.app.utils.AndroidUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Endpoints;
import server.PaymentEndpoints;

/** The trade entry of tellalor://jump/tradePage, behind the LX or ZJWL exchange login. */
@RunWith(RobolectricTestRunner.class)
public class TradeEntryTest {

    /**
     * Annotated both ways, so TestRun.leave runs before and after each test and no test starts
     * from what the previous one left, whether that one passed or failed.
     */
    @Before
    @After
    public void apart() throws Exception {
        TestRun.leave();
    }

    @Test
    public void theTradeRouteOpensAnLxAccountThenTheTradeEntry() throws Exception {
        TestRun.backend();
        String customerId = TestRun.login("13800000001").customerId;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bus.callURL(main, "tellalor://jump/tradePage?goodsType=EURUSD");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("开通交易账户", ((TextView) dialog.findViewById(R.id.tv_lx_title)).getText().toString());
        assertEquals("13800000001", ((TextView) dialog.findViewById(R.id.tv_lx_phone)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_lx_password)).setText("secret1");
        ((EditText) dialog.findViewById(R.id.et_lx_password_confirm)).setText("secret1");
        // Touch.click first waits until half a second has passed since the last tap, so this
        // submit is not dropped as a double tap.
        Touch.click(dialog.findViewById(R.id.btn_lx_submit));

        TradeOrderActivity entry = TestRun.next(TradeOrderActivity.class);
        // The password typed in the dialog must reach the backend's LX account for this customer.
        assertEquals("secret1", Endpoints.area(PaymentEndpoints.class).account("LX", customerId).password);
        assertFalse(AndroidUtil.getLxSessionId(entry).isEmpty());
        assertFalse(dialog.isShowing());
        TextView price = entry.findViewById(R.id.tv_new_price);
        // The quote arrives later than setup, so the test polls the price text rather than reading
        // it once.
        TestRun.until("the quote", () -> price.getText().toString().startsWith("1.0"));
        Touch.click(entry.findViewById(R.id.buy_down));
        Touch.click(entry.findViewById(R.id.tv_confirm));
        // After buy_down and then tv_confirm, the order screen is found through the application's
        // record of started activities, not through TestRun.next.
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TradeOrderNewActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("2", order.getStringExtra("buy_type"));
        assertEquals(3, ((ProductListBean) order.getSerializableExtra("data")).getData().size());

        // With the session kept, the route opens the entry at once.
        Bus.callURL(main, "tellalor://jump/tradePage?goodsType=GBPUSD");
        // The dialog is skipped this time: the stored LX session lets the route open the entry
        // straight away with the new goodsType.
        assertEquals("GBPUSD", TestRun.next(TradeOrderActivity.class).getIntent().getStringExtra("goodsType"));
    }

    @Test
    public void theZjwlLoginRefusesBadPasswordsAndLetsTheAccountIn() throws Exception {
        TestRun.backend();
        // The ZJWL account already exists with password secret2, so opening it again is refused
        // and logging in needs that exact password.
        Endpoints.area(PaymentEndpoints.class).account("ZJWL", TestRun.login("13800000002").customerId).password = "secret2";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bus.callURL(main, "tellalor://jump/tradePage?goodsType=ZJWLAG");
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = dialog.findViewById(R.id.et_lx_password);
        EditText confirm = dialog.findViewById(R.id.et_lx_password_confirm);

        // Each submit checks one rule in turn: a mismatched pair, then a five-character password,
        // then a valid pair that the backend refuses because the account exists.
        submit(dialog, password, "secret2", confirm, "secret3");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        submit(dialog, password, "12345", confirm, "12345");
        assertEquals("交易密码须为6-16位", ShadowToast.getTextOfLatestToast());
        submit(dialog, password, "secret2", confirm, "secret2");
        TestRun.until("the refusal", () -> "该手机号已开户".equals(ShadowToast.getTextOfLatestToast()));

        // After the switch the dialog logs in instead of opening an account, so the confirm field
        // is left empty from here on.
        Touch.click(dialog.findViewById(R.id.tv_lx_switch));
        submit(dialog, password, "secret9", confirm, "");
        TestRun.until("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        // A refused login must leave no ZJWL session stored.
        assertTrue(AndroidUtil.getZjSessionId(main).isEmpty());
        submit(dialog, password, "secret2", confirm, "");
        assertEquals("ZJWLAG", TestRun.next(TradeOrderActivity.class).getIntent().getStringExtra("goodsType"));
        assertFalse(AndroidUtil.getZjSessionId(main).isEmpty());
    }

    /**
     * Typing goes through Touch.click's input hook, so no waiting happens between filling the
     * fields and the click. It then waits until the submit button is enabled again, which the test
     * treats as the reply having come.
     */
    private static void submit(Dialog dialog, EditText password, String first, EditText confirm, String second) {
        Touch.click(dialog.findViewById(R.id.btn_lx_submit), () -> {
            password.setText(first);
            confirm.setText(second);
        });
        TestRun.until("the reply", () -> dialog.findViewById(R.id.btn_lx_submit).isEnabled());
    }
}
