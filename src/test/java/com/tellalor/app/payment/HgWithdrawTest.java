/*
 * Robolectric tests of HG withdrawal in HgWithdrawActivity, in two steps within one screen: step 1
 * takes or shows the card, and step 2 takes the amount and an SMS code. Each test logs in, then
 * sets the HG account's balance, and in one case a card, in PaymentEndpoints. It next runs
 * Exchanges.loginHg so the app holds an HG token, then drives views found on the decor view,
 * waiting for each step's views to appear. Step 2's readiness flag shows on no view, so allowed
 * reads the fragment's private field.
 */
package com.tellalor.app.payment;

import static com.tellalor.app.payment.Ui.click;
import static com.tellalor.app.payment.Ui.text;
import static com.tellalor.app.payment.WithdrawTest.smsCode;
import static com.tellalor.app.payment.WithdrawTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.payment.activity.HgWithdrawActivity;
import com.tellalor.app.ui.payment.fragment.HgWithdrawStep2Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import server.Endpoints;
import server.PaymentEndpoints;
import server.StandInServer;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class HgWithdrawTest {

    @Test
    public void hgWithdrawTakesTheCardThenTheAmountAndTheSmsCode() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000011");
        PaymentEndpoints.ExchangeAccount hg = Endpoints.area(PaymentEndpoints.class).account("HG", user.customerId);
        // The balance is set before the screen is built, so the screen's first load sees it.
        hg.balance = 1000;
        // The app gets its HG token through HG's login dialog before the withdraw screen exists.
        Exchanges.loginHg(user.customerId);
        HgWithdrawActivity screen = Robolectric.buildActivity(HgWithdrawActivity.class).setup().get();
        // Step 1: a new card, its bank found from the number, the region from the picker.
        View root = screen.getWindow().getDecorView();
        // Step 1's views are awaited on the decor view because they may be added after setup.
        TestRun.until("step 1", () -> root.findViewById(R.id.btn_next) != null);
        type(root, R.id.bind_card_num, "6217000011223344");
        // The bank name is derived from the typed number.
        TestRun.until("the bank", () -> text(root, R.id.tv_bank_name).equals("建设银行"));
        type(root, R.id.card_name, "王五");
        type(root, R.id.et_bank_branch, "滨江支行");
        click(root.findViewById(R.id.tv_region));
        // Opens the region picker and confirms its preselected region.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_city_confirm));
        TestRun.until("the allowance", () -> text(root, R.id.withdraw_time).length() > 0);
        // The allowance text is awaited before moving on to step 2.
        click(root.findViewById(R.id.btn_next));
        // Step 2: the amount and the SMS code.
        TestRun.until("step 2", () -> root.findViewById(R.id.card_info) != null);
        // The bank name plus the card's last four digits: 6217000011223344 ends in 3344.
        assertEquals("建设银行(尾号:3344)", text(root, R.id.card_info));
        EditText money = root.findViewById(R.id.et_money);
        TestRun.until("the money", () -> money.getHint() != null && money.getHint().toString().equals("可提金额: 1000.00"));
        money.setText("400");
        // The typed code is whatever WithdrawTest.smsCode yields for the send button and the
        // user's phone.
        type(root, R.id.sms_code, smsCode(root.findViewById(R.id.test_sendCode), user.phone));
        // The code's reply toasts too: it comes before the withdrawal's, which the wait below reads.
        TestRun.until("the code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Confirm is pressed only after step 2's allowance reply has set its flag.
        TestRun.until("the allowance", () -> allowed(screen));
        click(root.findViewById(R.id.confirm));
        TestRun.until("the withdrawal", () -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        // 1000 - 400 leaves 600, and the record stores 400.0.
        assertEquals(600, hg.balance, 0.001);
        assertEquals(400.0, hg.records.get(0).get("amount"));
        // The first withdrawal binds its card to the HG account.
        assertEquals("6217000011223344", hg.cards.get(0).get("cardNo"));
        assertEquals("滨江支行", hg.cards.get(0).get("cardPlace"));
    }

    @Test
    public void aBoundCardIsShownAsItIsAndTheAmountIsCapped() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000012");
        PaymentEndpoints.ExchangeAccount hg = Endpoints.area(PaymentEndpoints.class).account("HG", user.customerId);
        hg.balance = 100;
        // The card is put on the account before the HG login, so step 1 finds it already bound.
        hg.cards.add(StandInServer.map("bankCardId", "7", "bank", "工商银行", "cardNo", "6222020200998877665", "name", "赵六",
                "cardPlace", "文三路支行", "province", "浙江", "city", "杭州", "bankCode", "ICBC"));
        Exchanges.loginHg(user.customerId);
        HgWithdrawActivity screen = Robolectric.buildActivity(HgWithdrawActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // A bound card fills in its number and name, and disables the number field.
        TestRun.until("the bound card", () -> text(root, R.id.bind_card_num).equals("6222020200998877665"));
        assertEquals("赵六", text(root, R.id.card_name));
        assertFalse(root.findViewById(R.id.bind_card_num).isEnabled());
        TestRun.until("the allowance", () -> text(root, R.id.withdraw_time).length() > 0);
        click(root.findViewById(R.id.btn_next));
        TestRun.until("step 2", () -> root.findViewById(R.id.card_info) != null);
        EditText money = root.findViewById(R.id.et_money);
        TestRun.until("the money", () -> money.getHint() != null && money.getHint().toString().equals("可提金额: 100.00"));
        // 150 is more than the 100 that can be withdrawn; the code is typed by hand and never
        // sent.
        money.setText("150");
        type(root, R.id.sms_code, "1234");
        // Both the enabled confirm button and the flag are awaited before the click.
        TestRun.until("the allowance", () -> root.findViewById(R.id.confirm).isEnabled() && allowed(screen));
        click(root.findViewById(R.id.confirm));
        // The refusal toast is read right after the click with no wait, and the balance stays 100.
        assertEquals("提现金额不能大于可提金额", ShadowToast.getTextOfLatestToast());
        assertEquals(100, hg.balance, 0.001);
    }

    /** Whether step 2's allowance reply has set its flag: nothing on the screen shows it, so the flag is read. */
    private static boolean allowed(HgWithdrawActivity screen) {
        try {
            // Reads the private boolean "allowed" of the fragment in withdraw_content. A missing
            // field becomes an AssertionError; a missing fragment makes getBoolean throw
            // NullPointerException.
            Field allowed = HgWithdrawStep2Fragment.class.getDeclaredField("allowed");
            allowed.setAccessible(true);
            return allowed.getBoolean(screen.getSupportFragmentManager().findFragmentById(R.id.withdraw_content));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
