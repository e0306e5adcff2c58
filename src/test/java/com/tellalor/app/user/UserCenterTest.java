/*
 * Robolectric tests of the Mine tab in MainActivity, the UserCenterFragment, run against a backend
 * from TestRun.backend(). The first test logs in and seeds balance, score and two follows. It then
 * checks the figures the fragment shows and taps every entry, reading the intent each tap starts.
 * The second test starts as a guest, goes through the code login, and checks that the tab opens
 * only after the login. drainStarted is also used by SettingTest.
 */
package com.tellalor.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.common.UserLoadH5Activity;
import com.tellalor.app.ui.community.activity.BBSMineActivity;
import com.tellalor.app.ui.community.activity.MyFriendActivity;
import com.tellalor.app.ui.home.activity.KeFuActivity;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.ui.payment.activity.RechargeNewActivity;
import com.tellalor.app.library.widget.tabs.AlphaTabsIndicator;
import com.tellalor.app.ui.user.order.MyOrderActivity;
import com.tellalor.app.ui.user.assets.AssetActivity;
import com.tellalor.app.ui.user.register.RegisterActivity;
import com.tellalor.app.ui.user.setting.SettingActivity;
import com.tellalor.app.ui.user.user.MessageListActivity;
import com.tellalor.app.ui.user.user.UserAccountInfoActivity;
import com.tellalor.app.ui.user.user.UserCenterFragment;
import com.tellalor.app.ui.user.user.UserSettingActivity;
import com.tellalor.app.ui.user.voucher.MyVoucherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashSet;

import server.CommunityEndpoints;
import server.Endpoints;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    /**
     * The Mine tab after login: header, balance, points, vouchers, unread badge, community counts,
     * every menu entry's screen and the exchange rows' assets.
     */
    @Test
    public void mineTabShowsTheAccountAndOpensEachEntry() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13912345678");
        // These are set on the backend's user before MainActivity is built, so the tab's first
        // load already sees them. The balance 1234.5 is shown with two decimals as 1234.50.
        user.balance = 1234.5;
        user.score = 88;
        // Two followed ids for this customer, which the tab shows as the follow count 2 in
        // tv_attens.
        Endpoints.area(CommunityEndpoints.class).follows.put(user.customerId, new LinkedHashSet<>(Arrays.asList("20001", "20002")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Tap.on(main.findViewById(R.id.tab_mine));
        // The fragment is found by its type among the activity's fragments. Its view is read only
        // after the Mine tab has been tapped.
        View mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserCenterFragment).findFirst().get().getView();
        TestRun.until("the account figures", () -> "1234.50".equals(text(mine, R.id.text_total_money)));
        TestRun.until("the unread badge", () -> mine.findViewById(R.id.rel_redp).getVisibility() == View.VISIBLE);
        // Name and phone both come from the login number 13912345678. The name takes its last four
        // digits, 5678. The phone keeps 139 and 5678 and masks the middle four.
        assertEquals("用户5678", text(mine, R.id.user_name));
        assertEquals("139 **** 5678", text(mine, R.id.user_phone));
        assertEquals("88", text(mine, R.id.text_score));
        // This test sets up neither the unread count of 2 nor the voucher count of 2, so both come
        // from what the backend holds for this login.
        assertEquals("2", text(mine, R.id.tv_redp));
        TestRun.until("the voucher count", () -> "2".equals(text(mine, R.id.text_voucher_num)));
        // The unread badge also shows on MainActivity's tab bar, which lies outside the fragment's
        // view, so it is looked up on main.
        assertEquals(View.VISIBLE, main.findViewById(R.id.line_redpoint).getVisibility());
        TestRun.until("the community counts", () -> "2".equals(text(mine, R.id.tv_attens)));

        // Clears the intents started so far, so the loop's first getNextStartedActivity returns
        // the one its first tap started.
        drainStarted();
        // Each row pairs a view id in the fragment with the activity its tap must start. The help,
        // about and rel_swjg entries all open the H5 screen, and the follow and fan entries both
        // open MyFriendActivity.
        Object[][] entries = {
                {R.id.rel_msg, MessageListActivity.class}, {R.id.rel_order, MyOrderActivity.class},
                {R.id.user_contact, KeFuActivity.class}, {R.id.rel_help_center, UserLoadH5Activity.class},
                {R.id.rel_about_us, UserLoadH5Activity.class}, {R.id.rel_swjg, UserLoadH5Activity.class},
                {R.id.user_setting, SettingActivity.class}, {R.id.layout_personal, UserSettingActivity.class},
                {R.id.mine_portrait, UserSettingActivity.class}, {R.id.layout_account_info, UserAccountInfoActivity.class},
                {R.id.button_recharge, RechargeNewActivity.class}, {R.id.layout_voucher, MyVoucherActivity.class},
                {R.id.layout_attens, MyFriendActivity.class}, {R.id.layout_fans, MyFriendActivity.class},
                {R.id.layout_ft, BBSMineActivity.class}};
        // Tap.on returns only once the click debouncer lets clicks through again, so a tap on one
        // entry never swallows the tap on the next.
        for (Object[] entry : entries) {
            Tap.on(mine.findViewById((int) entry[0]));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<? extends Activity>) entry[1]).getName(), started.getComponent().getClassName());
        }
        LinearLayout bourses = mine.findViewById(R.id.layout_bourses);
        // There are three exchange rows. The second must open the assets screen with ZJWL in its
        // bourse extra.
        assertEquals(3, bourses.getChildCount());
        Tap.on(bourses.getChildAt(1));
        Intent assets = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AssetActivity.class.getName(), assets.getComponent().getClassName());
        assertEquals("ZJWL", assets.getStringExtra("bourse"));
        // On this tab the update entry answers with a toast whose text differs from the settings
        // screen's. It must start no activity, so the queue is still empty afterwards.
        Tap.on(mine.findViewById(R.id.rel_update));
        TestRun.until("the update answer", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
    }

    /** The Mine tab asks a guest to log in first; logged in, the guest stays where they were and the tab then opens with the new account's figures. */
    @Test
    public void mineTabAsksForLoginFirst() throws Exception {
        // Only the backend is started here and there is no TestRun.login, so the app runs as a
        // guest.
        Store store = TestRun.backend().store;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Tap.on(main.findViewById(R.id.tab_mine));
        // For a guest the tap leaves the tab bar on the first tab, position 0, and opens the login
        // screen instead.
        assertEquals(0, ((AlphaTabsIndicator) main.findViewById(R.id.alphaIndicator)).getCurrentItemPos());
        RegisterActivity login = TestRun.next(RegisterActivity.class);
        ((EditText) login.findViewById(R.id.edit_mobile)).setText("13912345678");
        Tap.on(login.findViewById(R.id.cdcv_sendCode));
        // Sending the code stores it in the backend's store under the phone number. The test reads
        // it from there and types it into the code field.
        TestRun.until("the code", () -> store.codes.containsKey("13912345678"));
        ((EditText) login.findViewById(R.id.edit_code)).setText(store.codes.get("13912345678"));
        // Tap.guarded pauses for half a second first, so the login tap is not taken as a fast
        // second tap after the send-code tap.
        Tap.guarded(login.findViewById(R.id.teb_regist));
        TestRun.until("the login", login::isFinishing);
        // Logging in does not switch tabs by itself. The second tap on Mine selects position 3 and
        // shows the fragment.
        assertEquals(0, ((AlphaTabsIndicator) main.findViewById(R.id.alphaIndicator)).getCurrentItemPos());
        Tap.on(main.findViewById(R.id.tab_mine));
        assertEquals(3, ((AlphaTabsIndicator) main.findViewById(R.id.alphaIndicator)).getCurrentItemPos());
        View mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserCenterFragment).findFirst().get().getView();
        TestRun.until("the new account's vouchers", () -> "2".equals(text(mine, R.id.text_voucher_num)));
        assertEquals("用户5678", text(mine, R.id.user_name));
    }

    /**
     * Returns the text of the view with this id under root. A view that is not a TextView fails
     * the cast.
     */
    static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Polls the application's queue of started activities until it is empty. The loop needs no
     * body because each getNextStartedActivity call removes the intent it returns.
     */
    static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }
}
