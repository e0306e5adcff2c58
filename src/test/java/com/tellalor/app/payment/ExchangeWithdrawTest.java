/*
 * Robolectric tests of LX and ZJWL withdrawals, both through LxWithdrawStep1Activity, with the
 * exchange chosen by the "goodsType" extra. Each test logs in and waits for the account-opening
 * dialog the screen pops when it has no session. It opens the account with Exchanges.openIn and
 * adds a card via addCard. It then sets the account balance directly in PaymentEndpoints and
 * pauses and resumes the screen, so it loads the card and balance again. Results are read from
 * toasts and from the account's balance and records.
 */
package com.tellalor.app.payment;

import static com.tellalor.app.payment.Ui.click;
import static com.tellalor.app.payment.Ui.text;
import static com.tellalor.app.payment.WithdrawTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.payment.activity.LxBindCardActivity;
import com.tellalor.app.ui.payment.activity.LxWithdrawStep1Activity;
import com.tellalor.app.utils.AndroidUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.Endpoints;
import server.PaymentEndpoints;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class ExchangeWithdrawTest {

    /** The LX or ZJWL withdraw screen, as the asset screen's withdraw button opens it (AssetActivity). */
    static ActivityController<LxWithdrawStep1Activity> withdrawScreen(String goodsType) {
        // The controller is returned rather than the activity, so a test can pause and resume the
        // screen later.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LxWithdrawStep1Activity.class).putExtra("goodsType", goodsType);
        return Robolectric.buildActivity(LxWithdrawStep1Activity.class, intent).setup();
    }

    /** Adds a card on the exchange's add-card screen, opened from the withdraw screen. */
    static LxBindCardActivity addCard(LxWithdrawStep1Activity screen, String idNo) {
        // Opens the add-card screen from the withdraw screen and takes the started activity.
        click(screen.findViewById(R.id.tv_add_card));
        LxBindCardActivity bind = TestRun.next(LxBindCardActivity.class);
        View form = bind.getWindow().getDecorView();
        type(form, R.id.bind_card_num, "6228480011223344556");
        // The bank name is looked up from the typed card number, so it is awaited before the other
        // fields are filled.
        TestRun.until("the bank", () -> text(form, R.id.tv_bank_name).equals("农业银行"));
        type(form, R.id.card_name, "李四");
        // idNo may be empty: LX accepts that, while ZJWL refuses it with a toast (second test).
        type(form, R.id.et_id_no, idNo);
        click(form.findViewById(R.id.test_sendCode));
        // The code's toast is awaited before binding. addCard does not wait for the bind reply, so
        // each caller waits for the bound toast or checks the refusal itself.
        TestRun.until("the code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        click(form.findViewById(R.id.bind));
        return bind;
    }

    @Test
    public void lxWithdrawAsksForTheLxLoginThenGoesToTheAddedCard() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000009");
        ActivityController<LxWithdrawStep1Activity> controller = withdrawScreen("LX");
        LxWithdrawStep1Activity screen = controller.get();
        // No LX session: LX answers so, and the app opens an LX account through its dialog.
        TestRun.until("the LX dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Exchanges.openIn(ShadowDialog.getLatestDialog(), R.id.et_lx_password, R.id.et_lx_password_confirm, R.id.btn_lx_submit);
        // The session id is non-empty once the account opening has succeeded.
        TestRun.until("the LX session", () -> !AndroidUtil.getLxSessionId(screen).isEmpty());
        // The account has no card: no withdrawal yet.
        TestRun.until("the card area hidden", () -> screen.findViewById(R.id.btn_confirm).getVisibility() == View.GONE);
        LxBindCardActivity bind = addCard(screen, "");
        TestRun.until("the card bound", () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(bind.isFinishing());
        PaymentEndpoints.ExchangeAccount lx = Endpoints.area(PaymentEndpoints.class).account("LX", user.customerId);
        // The balance is set in the backend account after binding. Pause then resume makes the
        // screen request again, picking up both the card and the 800.
        lx.balance = 800;
        controller.pause().resume();
        ListView cards = screen.findViewById(R.id.withdraw_card);
        TestRun.until("the card", () -> cards.getAdapter().getCount() == 1);
        EditText money = screen.findViewById(R.id.edt_withdraw_money);
        // The hint shows the balance with two decimals.
        TestRun.until("the money", () -> money.getHint() != null && money.getHint().toString().equals("可提金额: 800.00"));
        money.setText("300");
        click(screen.findViewById(R.id.btn_confirm));
        TestRun.until("the withdrawal", () -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // 800 - 300 leaves 500. The record stores type 2 and the amount as the Double 300.0.
        assertEquals(500, lx.balance, 0.001);
        Map<String, Object> record = lx.records.get(0);
        assertEquals(2, record.get("type"));
        assertEquals(300.0, record.get("amount"));
        // After the submit, the hint refreshes to the 500.00 left.
        TestRun.until("the money left", () -> money.getHint().toString().equals("可提金额: 500.00"));
    }

    @Test
    public void zjwlCardNeedsTheIdNumberAndAWithdrawalTheMoney() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000010");
        ActivityController<LxWithdrawStep1Activity> controller = withdrawScreen("ZJWL");
        LxWithdrawStep1Activity screen = controller.get();
        TestRun.until("the ZJ dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Exchanges.openIn(ShadowDialog.getLatestDialog(), R.id.et_lx_password, R.id.et_lx_password_confirm, R.id.btn_lx_submit);
        TestRun.until("the ZJ session", () -> !AndroidUtil.getZjSessionId(screen).isEmpty());
        LxBindCardActivity bind = addCard(screen, "");
        // With an empty id number, ZJWL's refusal toast is there right after the click, with no
        // wait; the bind screen stays open so the number can be typed and bind pressed again.
        assertEquals("身份证号不能为空", ShadowToast.getTextOfLatestToast());
        type(bind.getWindow().getDecorView(), R.id.et_id_no, "330102199001011234");
        click(bind.findViewById(R.id.bind));
        TestRun.until("the card bound", () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        PaymentEndpoints.ExchangeAccount zj = Endpoints.area(PaymentEndpoints.class).account("ZJWL", user.customerId);
        zj.balance = 100;
        // The same reload as in the LX test, now with a balance of 100.
        controller.pause().resume();
        ListView cards = screen.findViewById(R.id.withdraw_card);
        TestRun.until("the card", () -> cards.getAdapter().getCount() == 1);
        // The allowance text is awaited before the amount is sent.
        TestRun.until("the allowance", () -> text(screen.getWindow().getDecorView(), R.id.withdraw_time).length() > 0);
        ((EditText) screen.findViewById(R.id.edt_withdraw_money)).setText("150");
        click(screen.findViewById(R.id.btn_confirm));
        TestRun.until("the refusal", () -> "可提金额不足".equals(ShadowToast.getTextOfLatestToast()));
        // 150 against a balance of 100 is refused: the balance stays 100 and no record is written.
        assertEquals(100, zj.balance, 0.001);
        assertEquals(0, zj.records.size());
    }
}
