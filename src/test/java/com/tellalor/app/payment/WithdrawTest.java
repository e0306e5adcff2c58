package com.tellalor.app.payment;

import static com.tellalor.app.payment.Ui.click;
import static com.tellalor.app.payment.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.payment.activity.WithDrawBindCardNewActivity;
import com.tellalor.app.ui.payment.activity.WithDrawNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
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
        store.codes.remove(phone);
        click(button);
        TestRun.until("the SMS code", () -> store.codes.get(phone) != null);
        return store.codes.get(phone);
    }

    /** Fills the bind-card form but the SMS code; the region through its picker. */
    static void fillCard(Activity screen) {
        View form = screen.getWindow().getDecorView();
        type(form, R.id.bind_card_num, "6222020200112233445");
        type(form, R.id.bind_card_name, "工商银行");
        type(form, R.id.et_bank_branch, "西湖支行");
        type(form, R.id.card_name, "张三");
        click(form.findViewById(R.id.tv_region));
        Dialog picker = ShadowDialog.getLatestDialog();
        click(picker.findViewById(R.id.tv_city_confirm));
    }

    @Test
    public void bindingACardNeedsEveryFieldAndTheSmsCode() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000007");
        WithDrawBindCardNewActivity screen = Robolectric.buildActivity(WithDrawBindCardNewActivity.class).setup().get();
        View form = screen.getWindow().getDecorView();
        TestRun.until("the form", () -> form.findViewById(R.id.bind) != null);
        fillCard(screen);
        assertFalse(text(form, R.id.tv_region).isEmpty());
        // No code yet: the button stays off.
        assertFalse(form.findViewById(R.id.bind).isEnabled());
        final String code = smsCode(form.findViewById(R.id.test_sendCode), user.phone);
        type(form, R.id.sms_code, code.equals("0000") ? "1111" : "0000");
        assertTrue(form.findViewById(R.id.bind).isEnabled());
        click(form.findViewById(R.id.bind));
        TestRun.until("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> cards = Endpoints.area(PaymentEndpoints.class).cards(user.customerId);
        assertEquals(0, cards.size());
        // The code sent stays good for the next try.
        type(form, R.id.sms_code, code);
        click(form.findViewById(R.id.bind));
        TestRun.until("the card", () -> screen.isFinishing());
        assertEquals(1, cards.size());
        assertEquals("6222020200112233445", cards.get(0).get("cardNo"));
        assertEquals("工商银行西湖支行", cards.get(0).get("bankName"));
        assertEquals("张三", cards.get(0).get("cardholder"));
    }

    @Test
    public void withdrawGoesToTheBoundCardWithTheSmsCode() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000008");
        user.balance = 500;
        ActivityController<WithDrawNewActivity> controller = Robolectric.buildActivity(WithDrawNewActivity.class).setup();
        WithDrawNewActivity screen = controller.get();
        View root = screen.getWindow().getDecorView();
        TestRun.until("the balance", () -> text(root, R.id.tv_yue).equals("500.00"));
        // No card yet: adding one opens the bind screen; coming back lists it.
        click(root.findViewById(R.id.tv_addcard));
        WithDrawBindCardNewActivity bind = TestRun.next(WithDrawBindCardNewActivity.class);
        fillCard(bind);
        View form = bind.getWindow().getDecorView();
        type(form, R.id.sms_code, smsCode(form.findViewById(R.id.test_sendCode), user.phone));
        click(form.findViewById(R.id.bind));
        TestRun.until("the card", () -> bind.isFinishing());
        controller.pause().resume();
        ListView cards = root.findViewById(R.id.lv_card);
        TestRun.until("the card list", () -> cards.getAdapter().getCount() == 1);
        // More than the balance is cut down to it.
        type(root, R.id.edit_money, "900");
        assertEquals("500.0", text(root, R.id.edit_money));
        type(root, R.id.edit_money, "200");
        type(root, R.id.sms_code, smsCode(root.findViewById(R.id.test_sendCode), user.phone));
        click(root.findViewById(R.id.confirm));
        TestRun.until("the withdrawal", () -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        assertEquals(300, user.balance, 0.001);
        List<Map<String, Object>> done = Endpoints.area(PaymentEndpoints.class).withdrawals;
        assertEquals(1, done.size());
        assertEquals(200.0, done.get(0).get("amount"));
    }
}
