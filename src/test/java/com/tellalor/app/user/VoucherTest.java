/*
 * Robolectric test of the vouchers screen. With one of the account's vouchers already used on the
 * backend, it checks the lists on both tabs. It then checks that using a voucher closes the screen
 * and shows MainActivity's trade tab. list fetches a tab's ListView once that tab's fragment has a
 * view.
 */
package com.tellalor.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.library.widget.tabs.AlphaTabsIndicator;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.ui.producttrade.ProductFragment;
import com.tellalor.app.ui.user.voucher.MyVoucherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Endpoints;
import server.Store;
import server.UserEndpoints;

@RunWith(RobolectricTestRunner.class)
public class VoucherTest {

    /**
     * My vouchers: both tabs send the first commit's blank filter, so each lists every voucher, the
     * used one too; "use" switches the main screen to the trade tab.
     */
    @Test
    public void twoTabsAndUseOpensTheTradeTab() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13612345678");
        // The assert needs useVoucher to report true. Each list below still holds 2 rows, so the
        // used voucher is listed alongside the unused one.
        assertTrue(Endpoints.area(UserEndpoints.class).useVoucher(user, "XAUUSD"));
        // MainActivity is built first so that the use tap has a main screen whose tab it can
        // switch.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyVoucherActivity vouchers = Robolectric.buildActivity(MyVoucherActivity.class).setup().get();
        ListView usable = list(vouchers, 0);
        TestRun.until("the vouchers", () -> TestRun.texts(usable).contains("点击使用"));
        assertEquals(2, usable.getAdapter().getCount());

        // rl_trade_details_lx switches to the second tab. After the switch, only that tab's list
        // is shown.
        Tap.on(vouchers.findViewById(R.id.rl_trade_details_lx));
        ListView all = list(vouchers, 1);
        TestRun.until("every voucher", () -> all.getAdapter().getCount() == 2);
        assertTrue(all.isShown());
        assertFalse(usable.isShown());
        TestRun.until("the rows", () -> TestRun.texts(all).contains("20"));

        // rl_opsition_details_lx switches back to the first tab. A tap on the first row's tv_text
        // must then finish the vouchers screen and put MainActivity on tab position 2.
        Tap.on(vouchers.findViewById(R.id.rl_opsition_details_lx));
        Tap.on(usable.getChildAt(0).findViewById(R.id.tv_text));
        assertTrue(vouchers.isFinishing());
        assertEquals(2, ((AlphaTabsIndicator) main.findViewById(R.id.alphaIndicator)).getCurrentItemPos());
        Fragment trade = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ProductFragment).findFirst().get();
        TestRun.until("the trade tab", () -> !trade.isHidden());
    }

    /**
     * tab is the index into the activity's fragments: 0 for the usable list, 1 for all vouchers.
     * Waiting for getView keeps findViewById off a fragment whose view does not exist yet.
     */
    private static ListView list(MyVoucherActivity vouchers, int tab) {
        Fragment fragment = vouchers.getSupportFragmentManager().getFragments().get(tab);
        TestRun.until("the tab's list", () -> fragment.getView() != null);
        return fragment.getView().findViewById(R.id.lv_listView);
    }
}
