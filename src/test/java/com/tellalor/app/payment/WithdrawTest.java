/*
 * Checks the withdrawal screen end to end. A bank card is seeded for the user. The test then waits
 * for the balance and card list to load, enters an amount and the SMS code, and confirms.
 * Afterwards it checks the toast, the user's balance and the backend's withdrawal list. `smsCode`
 * reads the code from the backend store, in the place where a phone would receive it.
 */
package com.tellalor.app.payment;

import static com.tellalor.app.payment.Ui.click;
import static com.tellalor.app.payment.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.payment.activity.WithDrawNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.Endpoints;
import server.PaymentEndpoints;
import server.StandInServer;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Asks for the SMS code on the screen and returns it as the phone gets it. */
    static String smsCode(View button, String phone) {
        Store store = StandInServer.get().store;
        // Removing any earlier code for the phone first means the wait below can only be ended by
        // the code this click sends.
        store.codes.remove(phone);
        click(button);
        TestRun.until("the SMS code", () -> store.codes.get(phone) != null);
        return store.codes.get(phone);
    }

    @Test
    public void withdrawGoesToTheBoundCardWithTheSmsCode() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000008");
        // The card list is filled by adding a map directly to the backend's card list for this
        // customer.
        user.balance = 500;
        // A card the stand-in holds: the bind-card screen can't open (WithDrawNewStep1Fragment's blank colours).
        Endpoints.area(PaymentEndpoints.class).cards(user.customerId).add(StandInServer.map("id", "1", "bankName", "工商银行西湖支行",
                "cardNo", "6222020200112233445", "cardholder", "张三", "province", "浙江", "city", "杭州"));
        WithDrawNewActivity screen = Robolectric.buildActivity(WithDrawNewActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        TestRun.until("the balance", () -> text(root, R.id.tv_yue).equals("500.00"));
        ListView cards = root.findViewById(R.id.lv_card);
        TestRun.until("the card list", () -> cards.getAdapter().getCount() == 1);
        // More than the balance is cut down to it.
        type(root, R.id.edit_money, "900");
        // Typing 900 against a balance of 500 leaves "500.0" in the field. The screen caps the
        // amount at the balance.
        assertEquals("500.0", text(root, R.id.edit_money));
        type(root, R.id.edit_money, "200");
        type(root, R.id.sms_code, smsCode(root.findViewById(R.id.test_sendCode), user.phone));
        click(root.findViewById(R.id.confirm));
        TestRun.until("the withdrawal", () -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        // 500 less the 200 withdrawn leaves 300. The backend records one withdrawal of 200.0.
        assertEquals(300, user.balance, 0.001);
        List<Map<String, Object>> done = Endpoints.area(PaymentEndpoints.class).withdrawals;
        assertEquals(1, done.size());
        assertEquals(200.0, done.get(0).get("amount"));
    }
}
