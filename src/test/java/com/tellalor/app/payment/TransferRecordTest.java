/*
 * Checks the fund-flow list of one exchange account, which opens from an intent carrying the
 * exchange code in the "bourse" extra. For LX, the exchange login dialog has to be passed before
 * records load. The list is paged 20 at a time, with load-more and refresh. For HG, an already
 * opened exchange session is set up through `Exchanges.loginHg`, and only records from the last 30
 * days are listed. Records are seeded on the backend's `ExchangeAccount` before the screen is
 * built, so the first load already sees them.
 */
package com.tellalor.app.payment;

import static com.tellalor.app.payment.Ui.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.payment.activity.TransferRecordActivity;
import com.tellalor.app.utils.AndroidUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import server.Endpoints;
import server.PaymentEndpoints;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class TransferRecordTest {

    /** The fund flow of one exchange, as the asset screen's records entry opens it (AssetActivity). */
    static TransferRecordActivity records(String bourse) {
        // `setup()` runs the activity through create, start and resume, so its first request is
        // sent before the method returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferRecordActivity.class).putExtra("bourse", bourse);
        return Robolectric.buildActivity(TransferRecordActivity.class, intent).setup().get();
    }

    @Test
    public void lxRecordsComePagedAfterTheLxLogin() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000013");
        PaymentEndpoints.ExchangeAccount lx = Endpoints.area(PaymentEndpoints.class).account("LX", user.customerId);
        // Makes 25 records with amounts 1 to 25: odd ones get type 1 and even ones type 2. The
        // 25th is then type 1, and the list shows it first with a plus.
        for (int i = 1; i <= 25; i++) lx.record(i % 2 == 0 ? 2 : 1, i, 2);
        TransferRecordActivity screen = records("LX");
        TestRun.until("the LX dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Fills the LX password and its confirmation in the dialog and submits. The session id
        // saved afterwards is what the screen waits for before loading.
        Exchanges.openIn(ShadowDialog.getLatestDialog(), R.id.et_lx_password, R.id.et_lx_password_confirm, R.id.btn_lx_submit);
        TestRun.until("the LX session", () -> !AndroidUtil.getLxSessionId(screen).isEmpty());
        ListView list = screen.findViewById(R.id.list_view);
        // 25 records fit into a first page of 20 and a second page of 5.
        TestRun.until("the first page", () -> list.getAdapter().getCount() == 20);
        // Newest first: the 25th, a top-up, shown with a plus.
        TestRun.until("the rows", () -> list.getChildCount() > 0);
        assertEquals("+25.00", text(list.getChildAt(0), R.id.tv_money));
        SmartRefreshLayout layout = screen.findViewById(R.id.listview);
        // Pulling up at the end of the list asks for the rest, then for nothing more.
        screen.onLoadmore(layout);
        TestRun.until("the second page", () -> list.getAdapter().getCount() == 25 && !layout.isLoading());
        // A third load-more finds nothing left, so the count stays at 25 and the layout only has
        // to stop loading.
        screen.onLoadmore(layout);
        TestRun.until("the end", () -> !layout.isLoading());
        assertEquals(25, list.getAdapter().getCount());
        // Pulling down starts again from the first page.
        screen.onRefresh(layout);
        // A refresh replaces the 25 rows with the first page of 20 again.
        TestRun.until("the first page again", () -> list.getAdapter().getCount() == 20);
    }

    @Test
    public void hgRecordsKeepToTheLast30Days() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000014");
        Exchanges.loginHg(user.customerId);
        PaymentEndpoints.ExchangeAccount hg = Endpoints.area(PaymentEndpoints.class).account("HG", user.customerId);
        hg.balance = 300;
        hg.record(2, 50, 2);
        hg.record(2, 70, 1);
        // 40 days back in milliseconds (40 × 86,400,000), written in the format the records'
        // "time" field uses.
        String old = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 40L * 86400000));
        // Ages one of the two records past the 30-day window. The list then holds only the other
        // one, the 70 withdrawal.
        hg.records.get(1).put("time", old);
        TransferRecordActivity screen = records("HG");
        ListView list = screen.findViewById(R.id.list_view);
        TestRun.until("the records", () -> list.getAdapter().getCount() == 1);
        TestRun.until("the rows", () -> list.getChildCount() > 0);
        // HG rows show the plain amount ("70.0") with no sign, unlike LX's "+25.00". The type
        // label reads "提现" (withdraw).
        assertEquals("70.0", text(list.getChildAt(0), R.id.tv_money));
        assertEquals("提现", text(list.getChildAt(0), R.id.tv_retype));
    }
}
