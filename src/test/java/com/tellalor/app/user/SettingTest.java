/*
 * Robolectric tests of the settings screen, run against the backend that TestRun.backend() starts,
 * with an account logged in first. The first test drives the two push switches, the update check,
 * the three info pages and logout, then reads back what reached the backend's store. The second
 * test sets a newer latest version before the screen opens and checks the title of the update
 * dialog. All taps go through Tap, which waits for ButterKnife's click debouncer to reopen after
 * each click.
 */
package com.tellalor.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.network.UrlConfig;
import com.tellalor.app.ui.common.UserLoadH5Activity;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.ui.user.register.RegisterActivity;
import com.tellalor.app.ui.user.setting.SettingActivity;
import com.tellalor.app.utils.AndroidUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.Endpoints;
import server.ShellEndpoints;
import server.StandInServer;
import server.Store;
import server.UserEndpoints;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /** Push switches from and to the stand-in, the update check, the info pages, and logout back to login. */
    @Test
    public void switchesUpdateInfoPagesAndLogout() throws Exception {
        StandInServer server = TestRun.backend();
        Store.User user = TestRun.login("13412345678");
        // push is read once here and checked after the taps, so the asserts below expect it to be
        // the account's own map that the switch requests change.
        Map<String, Integer> push = Endpoints.area(UserEndpoints.class).account(user).push;
        // MainActivity is built before the settings screen so that the logout at the end can be
        // seen to finish it as well.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The switches start from the account's push values: open reminder on, market reminder
        // off.
        TestRun.until("the switches", () -> settings.findViewById(R.id.img_open).isSelected());
        assertFalse(settings.findViewById(R.id.img_wave).isSelected());

        Tap.on(settings.findViewById(R.id.layoug_open));
        TestRun.until("open reminder off", () -> !settings.findViewById(R.id.img_open).isSelected());
        Tap.on(settings.findViewById(R.id.layout_wave));
        TestRun.until("market reminder on", () -> settings.findViewById(R.id.img_wave).isSelected());
        // These are the values after the two taps: the open reminder went from on to off (0), and
        // the market reminder went from off to on (1).
        assertEquals(0, (int) push.get("openReminder"));
        assertEquals(1, (int) push.get("marketReminder"));

        // Tap.guarded sleeps for half a second first, because the update entry ignores a tap that
        // follows the previous one too closely.
        Tap.guarded(settings.findViewById(R.id.layout_update));
        TestRun.until("the update answer", () -> "已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));

        // Empties the queue of started intents so that each getNextStartedActivity in the loop
        // returns the page that its own tap opened.
        UserCenterTest.drainStarted();
        // pages and urls are parallel arrays: the tap on pages[i] must open the H5 screen with
        // urls[i] in its webview_url extra.
        int[] pages = {R.id.layout_about, R.id.about_trade, R.id.help_center};
        String[] urls = {UrlConfig.aboutUsUrl, UrlConfig.ueIndexUrl, UrlConfig.helpCenterUrl};
        for (int i = 0; i < pages.length; i++) {
            Tap.guarded(settings.findViewById(pages[i]));
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(UserLoadH5Activity.class.getName(), page.getComponent().getClassName());
            assertEquals(urls[i], page.getStringExtra("webview_url"));
        }

        // Logout asks for confirmation, and the dialog's right-hand button confirms it. After that
        // the login screen opens and both activities finish.
        Tap.on(settings.findViewById(R.id.layout_login_out));
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right));
        TestRun.next(RegisterActivity.class);
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        // The app's stored token is checked at once, while the backend's side is waited for. After
        // logout the user's token is null and the token index no longer maps to this user.
        assertEquals("", AndroidUtil.getToken(settings));
        TestRun.until("the session ended", () -> user.token == null);
        assertFalse(server.store.usersByToken.containsValue(user));
    }

    /** A newer version at the stand-in: the update check offers it with both version names. */
    @Test
    public void updateOffered() throws Exception {
        StandInServer server = TestRun.backend();
        TestRun.login("13412345678");
        // This is set before the settings screen is built, so the check started by its tap already
        // sees 1.1.0. The title also carries the app's own version, which is 1.0.0 here.
        Endpoints.area(ShellEndpoints.class).latestVersion = "1.1.0";
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Tap.guarded(settings.findViewById(R.id.layout_update));
        // Here the update check answers with an AlertDialog rather than the toast of the first
        // test.
        TestRun.until("the update offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("当前版本:1.0.0,最新版本:1.1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
