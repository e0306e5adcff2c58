/*
 * Checks the funds screens against the test backend. Balances and transfers are seeded on the
 * backend's user and account records, screens are opened with Robolectric, and texts are read back
 * through UserCenterTest.text and TestRun.texts. One test fills the account screen and its
 * transfer list; the other covers an empty list and a lost session.
 */
package com.tellalor.app.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.user.record.TransferRecordActivity;
import com.tellalor.app.ui.user.register.RegisterActivity;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.ui.user.user.UserAccountInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Endpoints;
import server.Store;
import server.UserEndpoints;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** The funds account (opened from the Mine tab with the voucher count) and its transfer records. */
    @Test
    public void fundsAccountAndTransferRecords() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13712345678");
        // The backend holds whole numbers; the screen is expected to show two decimals, so 300
        // becomes "300.00".
        user.balance = 300;
        user.score = 12;
        UserEndpoints area = Endpoints.area(UserEndpoints.class);
        // Two transfers are seeded. The expected list text below takes each row's time from the
        // backend's stored transfers, so the check does not depend on the clock.
        area.addTransfer(user, 1, 500, 3);
        area.addTransfer(user, 2, 200, 1);
        UserAccountInfoActivity account = Robolectric.buildActivity(UserAccountInfoActivity.class,
                new Intent().putExtra("voucherNum", "2")).setup().get();
        TestRun.until("the balance", () -> "300.00".equals(UserCenterTest.text(account.getWindow().getDecorView(), R.id.text_total_money)));
        View screen = account.getWindow().getDecorView();
        assertEquals("12", UserCenterTest.text(screen, R.id.text_score));
        assertEquals("2", UserCenterTest.text(screen, R.id.text_voucher_num));

        // tv_service is the entry on this screen that opens the transfer records.
        Tap.on(account.findViewById(R.id.tv_service));
        TransferRecordActivity records = TestRun.next(TransferRecordActivity.class);
        TestRun.until("the records", () -> TestRun.texts(records.findViewById(R.id.listView)).contains("待审核"));
        assertEquals("提现\n待审核\n" + area.account(user).transfers.get(0).get("createTime") + "\n-200.00\n"
                        + "充值\n支付成功\n" + area.account(user).transfers.get(1).get("createTime") + "\n+500.00\n",
                TestRun.texts(records.findViewById(R.id.listView)));
        // With rows present, the no-data label is gone.
        assertEquals(View.GONE, records.findViewById(R.id.text_no_data).getVisibility());
    }

    /** No records shows the empty label; a session the stand-in no longer knows (it restarted) sends the user to log in. */
    @Test
    public void noRecordsAndNoSession() throws Exception {
        TestRun.backend();
        TestRun.login("13712345678");
        TransferRecordActivity records = Robolectric.buildActivity(TransferRecordActivity.class).setup().get();
        TestRun.until("the empty label", () -> records.findViewById(R.id.text_no_data).getVisibility() == View.VISIBLE);

        // A second backend() call, per the test's doc, leaves the earlier session unknown. Opening
        // the records then leads to RegisterActivity, and the stored token reads as empty.
        TestRun.backend();
        Robolectric.buildActivity(TransferRecordActivity.class).setup();
        TestRun.next(RegisterActivity.class);
        assertEquals("", AndroidUtil.getToken(records));
    }
}
