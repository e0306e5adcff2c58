/*
 * Checks MainActivity's bottom tabs. tap() clicks a tab's view and lets the fragment transactions
 * run. shown() names the single visible fragment in fragment_content, and the AlphaTabsIndicator
 * reports the marked tab. The first test walks home, market, trade and mine, where mine asks for a
 * login before it switches. The second test shows that an audit flag arriving after start does not
 * take the home tab away.
 */
package com.tellalor.app.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.library.widget.tabs.AlphaTabsIndicator;
import com.tellalor.app.ui.home.fragment.AllMarketFragment;
import com.tellalor.app.ui.home.homenew.Home3Fragment;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.ui.producttrade.ProductFragment;
import com.tellalor.app.ui.user.register.RegisterActivity;
import com.tellalor.app.ui.user.user.UserCenterFragment;
import com.tellalor.app.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /** The tab fragment now shown (in the tabs' container). */
    private static Class<?> shown(MainActivity main) {
        // Fails the test if two fragments in the container are visible at once. It returns null if
        // none is.
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_content && !f.isHidden()) {
                assertEquals(null, shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    private static void tap(MainActivity main, int tab) {
        main.findViewById(tab).performClick();
        // executePendingTransactions returns true while it still applied pending transactions.
        // Waiting for false means every transaction the tap committed has run.
        TestRun.until("the tab", () -> !main.getSupportFragmentManager().executePendingTransactions());
    }

    @Test
    public void theTabsSwitchAndMineAsksForALoginFirst() throws Exception {
        TestRun.backend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlphaTabsIndicator tabs = main.findViewById(R.id.alphaIndicator);
        assertEquals(Home3Fragment.class, shown(main));
        tap(main, R.id.tab_price);
        assertEquals(AllMarketFragment.class, shown(main));
        tap(main, R.id.tab_trade);
        assertEquals(ProductFragment.class, shown(main));

        tap(main, R.id.tab_mine);
        // Without a login, the mine tab starts RegisterActivity instead of switching. The trade
        // fragment stays visible, and the indicator stays at position 2.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(ProductFragment.class, shown(main));
        assertEquals(2, tabs.getCurrentItemPos());

        // Logs in on the already running screen, so the next mine tap switches to the user center
        // at indicator position 3.
        TestRun.login("13800138002");
        tap(main, R.id.tab_mine);
        assertEquals(UserCenterFragment.class, shown(main));
        assertEquals(3, tabs.getCurrentItemPos());
        tap(main, R.id.tab_home);
        assertEquals(Home3Fragment.class, shown(main));
    }

    @Test
    public void anAuditFlagThatComesAfterTheStartKeepsTheHomeTab() throws Exception {
        // Seeds the audit flag that the backend reports. The wait below sees it only after SPUtil
        // has stored "1", that is, after the screen started.
        TestRun.backend().store.seed.addProperty("audit", "1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TestRun.until("the audit flag", () -> "1".equals(SPUtil.getString(main, "audit", "")));
        tap(main, R.id.tab_price);
        tap(main, R.id.tab_home);
        assertEquals(Home3Fragment.class, shown(main));
        // Closes the screen, so replies still on the way do not reach it after the test.
        controller.pause().stop().destroy();
    }
}
