/*
 * Checks the dialogs and the tip that MainActivity brings up from its start-up checks: the update
 * dialog, the LX account dialog, the coupon tip and the operators' start-up window. It also checks
 * that a stale session is sent to login. Each test sets ShellEndpoints fields before it builds the
 * activity, so the replies to the screen's requests carry them, and then waits for the effects
 * with TestRun.until. Dialogs are found with shown(), by a view id they contain, among all the
 * dialogs ShadowDialog has recorded in the test.
 */
package com.tellalor.app.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.ServerUrls;
import com.tellalor.app.TestRun;
import com.tellalor.app.library.widget.tabs.AlphaTabsIndicator;
import com.tellalor.app.ui.common.UserLoadH5Activity;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.ui.user.register.RegisterActivity;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.user.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import server.Endpoints;
import server.ShellEndpoints;

@RunWith(RobolectricTestRunner.class)
public class MainChecksTest {

    /**
     * Text format of the window's startTime and endTime. SimpleDateFormat uses the JVM's default
     * time zone for both.
     */
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /** The start-up window the operators set: shown between start and end. */
    private static void window(ShellEndpoints shell, long start, long end) {
        // start and end are epoch milliseconds. For example, now - 3600000 and now + 3600000 give
        // a window from one hour before the test to one hour after it.
        shell.maskWindow.addProperty("isAlter", "1");
        shell.maskWindow.addProperty("image", ServerUrls.imageUrl + "img/mask.png");
        shell.maskWindow.addProperty("url", ServerUrls.h5Url + "/activity/mask.html");
        shell.maskWindow.addProperty("title", "开户有礼");
        shell.maskWindow.addProperty("startTime", TIME.format(new Date(start)));
        shell.maskWindow.addProperty("endTime", TIME.format(new Date(end)));
    }

    /**
     * Returns the first recorded dialog that is still showing and contains viewId, or null. The
     * isShowing check skips dialogs that have already been dismissed but remain in the shadow's
     * list.
     */
    private static Dialog shown(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) return d;
        }
        return null;
    }

    @Test
    public void aLoggedInStartShowsTheUpdateTheWindowTheLxCheckAndTheCouponTip() throws Exception {
        TestRun.backend();
        TestRun.login("13800138001");
        ShellEndpoints shell = Endpoints.area(ShellEndpoints.class);
        // The update dialog's message must carry this version string, as the assert below checks.
        shell.latestVersion = "1.1.0";
        long now = System.currentTimeMillis();
        window(shell, now - 3600000, now + 3600000);
        // Built only after the backend is configured, because the checks' replies must already
        // carry the update and the window.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // getLatestAlertDialog stays null until some AlertDialog has been shown, so this waits for
        // the update dialog.
        TestRun.until("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        assertTrue(shadowOf(update).getMessage().toString().contains("1.1.0"));
        TestRun.until("the LX account check", () -> shown(R.id.tv_lx_title) != null);
        assertEquals("开通交易账户", ((TextView) shown(R.id.tv_lx_title).findViewById(R.id.tv_lx_title)).getText().toString());
        TestRun.until("the coupon tip", () -> main.findViewById(R.id.ll_float_coupon_tips_view).getVisibility() == View.VISIBLE);
        // Taps the tip's close view. The assert after the tip has gone expects the tab indicator
        // at position 2.
        main.findViewById(R.id.image_close).performClick();
        TestRun.until("the tip to go", () -> main.findViewById(R.id.ll_float_coupon_tips_view).getVisibility() == View.GONE);
        assertEquals(2, ((AlphaTabsIndicator) main.findViewById(R.id.alphaIndicator)).getCurrentItemPos());
        TestRun.until("the start-up window", () -> shown(R.id.imgDialog) != null);

        // Tapping the window's image opens the H5 page at the window's url, which the next lines
        // check.
        shown(R.id.imgDialog).findViewById(R.id.imgDialog).performClick();
        UserLoadH5Activity page = TestRun.next(UserLoadH5Activity.class);
        assertEquals(ServerUrls.h5Url + "/activity/mask.html", page.getIntent().getStringExtra("webview_url"));
    }

    @Test
    public void theStartUpWindowGoesWithTheMainScreen() throws Exception {
        TestRun.backend();
        long now = System.currentTimeMillis();
        window(Endpoints.area(ShellEndpoints.class), now - 3600000, now + 3600000);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestRun.until("the start-up window", () -> shown(R.id.imgDialog) != null);
        // Tears the screen down while the window is still showing. The assert then shows the
        // dialog is dismissed together with the activity.
        controller.pause().stop().destroy();
        assertNull(shown(R.id.imgDialog));
    }

    @Test
    public void noNewerVersionAClosedWindowOrNoLoginShowNothingAndAStaleSessionGoesToLogin() throws Exception {
        TestRun.backend();
        long now = System.currentTimeMillis();
        // The window ran from two hours ago to one hour ago, so it is already over.
        window(Endpoints.area(ShellEndpoints.class), now - 7200000, now - 3600000);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // There is no event to wait for here. The test waits a fixed 1.5 s of wall-clock time so
        // the replies can arrive, then asserts that nothing was shown.
        long end = System.currentTimeMillis() + 1500;
        TestRun.until("the checks' replies", () -> System.currentTimeMillis() > end);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shown(R.id.imgDialog));
        assertNull(shown(R.id.tv_lx_title));
        assertEquals(View.GONE, controller.get().findViewById(R.id.ll_float_coupon_tips_view).getVisibility());
        // Without a login, nothing is started either.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A token the backend no longer knows: the coupon check on coming back answers "1009".
        UserUtil.setUserToken(RuntimeEnvironment.getApplication(), "expired");
        // pause() followed by resume() brings the screen back so that the coupon check runs again
        // with the new token.
        controller.pause().resume();
        // A one-element array lets the lambda keep the intent it polls. A lambda may capture only
        // effectively final locals, and each poll removes the intent from the shadow's queue.
        Intent[] started = new Intent[1];
        TestRun.until("the login", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(RegisterActivity.class.getName(), started[0].getComponent().getClassName());
        // The stale token is cleared, not only sent to login.
        assertTrue(TextUtils.isEmpty(AndroidUtil.getToken(RuntimeEnvironment.getApplication())));
    }
}
