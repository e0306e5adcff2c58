/*
 * Opens MainActivity with "isTrade" set to true and finds the ProductBuyFragment among the child
 * fragments of its ProductFragment. After a login, it checks the GBPUSD quote, the ratio and the
 * three lots shown on that fragment's view, and that tapping another pair brings the USDJPY quote.
 */
package com.tellalor.app.payment;

import static com.tellalor.app.payment.Ui.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.ui.producttrade.ProductBuyFragment;
import com.tellalor.app.ui.producttrade.ProductFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProductTradeTest {

    /** The main screen on the trade tab, as the app opens it after a login of view type 2 (RegisterActivity). */
    static View tradeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isTrade", true)).setup().get();
        // Searches the top-level fragments, then the children of each ProductFragment, and returns
        // the first ProductBuyFragment's view. If there is none, it fails with an AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof ProductFragment)) continue;
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof ProductBuyFragment) return child.getView();
            }
        }
        throw new AssertionError("no trade tab");
    }

    @Test
    public void tradeTabShowsTheQuoteTheRatioAndTheLots() throws Exception {
        StandInServer server = TestRun.backend();
        TestRun.login("13800000001");
        View tab = tradeTab();
        // A non-empty open price means the quote has arrived; only then are the exact values read.
        TestRun.until("the GBPUSD quote", () -> text(tab, R.id.tv_open_price).length() > 0);
        assertEquals("1.2650", text(tab, R.id.tv_open_price));
        assertEquals("1.2637", text(tab, R.id.tv_close_price));
        assertEquals("现价定购50%", text(tab, R.id.tv_zhangd));
        ListView lots = tab.findViewById(R.id.listview);
        // The adapter count is checked rather than child views, so three lots are counted even if
        // not all are laid out.
        TestRun.until("the lots", () -> lots.getAdapter().getCount() == 3);
        // Another pair: its quote comes on the next refresh.
        tab.findViewById(R.id.tv_country3).performClick();
        TestRun.until("the USDJPY quote", () -> text(tab, R.id.tv_open_price).equals("151.200"));
        assertEquals("日元", text(tab, R.id.tv_mname));
        // Prints every text on the tab to standard output; it asserts nothing.
        System.out.println(TestRun.texts(tab));
    }
}
