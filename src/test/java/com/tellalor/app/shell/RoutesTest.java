/*
 * Checks how MainActivity routes app links. open() hands a link to the running screen through
 * ActivityController.newIntent, as the system would, and returns the activity intent this started,
 * or null. The first test covers the routes for a logged-in user, including those that come back
 * to the main screen and the trade routes that ask for an account first. The second test covers
 * the routes that need a login, through both open() and Bus.callURL called from inside the app,
 * and a screen handed on inside the start intent under MainActivity.NEXT_INTENT_KEY.
 */
package com.tellalor.app.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.tellalor.app.R;
import com.tellalor.app.ServerUrls;
import com.tellalor.app.TestRun;
import com.tellalor.app.bus.Bus;
import com.tellalor.app.library.widget.tabs.AlphaTabsIndicator;
import com.tellalor.app.ui.common.UserLoadH5Activity;
import com.tellalor.app.ui.community.activity.BBSDetailActivity;
import com.tellalor.app.ui.community.activity.BBSMineActivity;
import com.tellalor.app.ui.community.activity.CircleActivity;
import com.tellalor.app.ui.home.activity.TeachingActivity;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.ui.trade.quotation.KLineMarketActivity;
import com.tellalor.app.ui.user.register.RegisterActivity;
import com.tellalor.app.ui.user.setting.SettingActivity;
import com.tellalor.app.ui.user.user.MessageListActivity;
import com.tellalor.app.ui.user.user.UserSettingActivity;
import com.tellalor.app.ui.user.voucher.MyVoucherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.tellalor.app.widget.dialog.ZjLoginDialog;

@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    /** Opens a link as the system hands it to the running main screen, and returns what it started. */
    private static Intent open(ActivityController<MainActivity> main, String link) {
        // The loop below drains every intent already recorded, so the read at the end returns only
        // what this link started.
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // newIntent delivers the link to onNewIntent of the already resumed activity instead of
        // creating a new screen.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        TestRun.until(link, () -> true);
        // Null when the link started no activity.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        // A chooser intent has no component, so its action stands for the screen; for example, the
        // share route yields Intent.ACTION_CHOOSER.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    private static Dialog shown(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) return d;
        }
        return null;
    }

    @Test
    public void eachLinkOpensItsScreen() throws Exception {
        TestRun.backend();
        TestRun.login("13800138003");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        String page = ServerUrls.h5Url + "/activity/newbie.html";
        // The query parameters become extras: webUrl is carried as webview_url, and isShare=1 as a
        // true IS_SHARE.
        Intent web = open(main, "tellalor://jump/openWeb?webTitle=新手专享&webUrl=" + page + "&isShare=1&content=注册即送");
        assertEquals(UserLoadH5Activity.class.getName(), screen(web));
        assertEquals(page, web.getStringExtra("webview_url"));
        assertTrue(web.getBooleanExtra("IS_SHARE", false));
        assertEquals(BBSMineActivity.class.getName(), screen(open(main, "tellalor://jump/personDetails?customerId=20001")));
        assertEquals(TeachingActivity.class.getName(), screen(open(main, "tellalor://jump/newTeaching")));
        assertEquals(CircleActivity.class.getName(), screen(open(main, "tellalor://jump/openCircle")));
        // For postDetail only the circleId extra is checked, not the screen it opens.
        assertEquals("1", open(main, "tellalor://jump/postDetail?circleId=1").getStringExtra("circleId"));
        assertEquals(MyVoucherActivity.class.getName(), screen(open(main, "tellalor://jump/coupon")));
        Intent quote = open(main, "tellalor://jump/quote?fxCode=GBPUSD&fxName=英镑美元");
        assertEquals(KLineMarketActivity.class.getName(), screen(quote));
        assertEquals("GBPUSD", quote.getStringExtra("goodsType"));
        assertEquals(MessageListActivity.class.getName(), screen(open(main, "tellalor://jump/message")));
        // The same path under https starts nothing.
        assertNull("only the app's own scheme is routed", open(main, "https://jump/message"));
        // While logged in, jump/login starts nothing. In the second test, called through
        // Bus.callURL without a login, it opens RegisterActivity.
        assertNull(open(main, "tellalor://jump/login"));
        // userBus/login carries its redirectUrl parameter through to RegisterActivity's
        // REDIRECT_URL_KEY extra.
        Intent login = open(main, "tellalor://userBus/login?redirectUrl=tellalor://jump/message");
        assertEquals(RegisterActivity.class.getName(), screen(login));
        assertEquals("tellalor://jump/message", login.getStringExtra(RegisterActivity.REDIRECT_URL_KEY));
        assertEquals(SettingActivity.class.getName(), screen(open(main, "tellalor://userBus/setting")));
        assertEquals(UserSettingActivity.class.getName(), screen(open(main, "tellalor://userBus/userSetting")));
        // A share carrying content opens the system chooser. The second test shows that a share
        // without content opens nothing.
        Intent share = open(main, "tellalor://operate/share?title=新手专享&url=" + page + "&content=注册即送");
        assertEquals(Intent.ACTION_CHOOSER, screen(share));

        // The order and history routes come back to the main screen, on its trade tab.
        Intent order = open(main, "tellalor://jump/order?fxCode=EURUSD");
        assertEquals("EURUSD", order.getStringExtra("goodsType"));
        // Feeding the order route's intent back into the main screen selects the tab at position
        // 2, as the next assert checks.
        main.newIntent(order);
        assertEquals(2, ((AlphaTabsIndicator) main.get().findViewById(R.id.alphaIndicator)).getCurrentItemPos());
        assertTrue(open(main, "tellalor://jump/history").getBooleanExtra("jump_order_history", false));

        // Trading asks for the exchange account first.
        assertNull(open(main, "tellalor://jump/tradePage?goodsType=GBPUSD"));
        assertNotNull(shown(R.id.tv_lx_title));
        // Shows that the latest dialog is not yet a ZjLoginDialog, so the check after the ZJWLAG
        // link proves that this link alone brought one up.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ZjLoginDialog);
        assertNull(open(main, "tellalor://jump/tradePage?goodsType=ZJWLAG"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ZjLoginDialog);
    }

    @Test
    public void withoutALoginTheLinksThatNeedOneGoToLoginFirst() throws Exception {
        TestRun.backend();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Without a login, the link goes to RegisterActivity with the original link as its
        // redirect, and the main screen finishes.
        Intent login = open(main, "tellalor://jump/coupon");
        assertEquals(RegisterActivity.class.getName(), screen(login));
        assertEquals("tellalor://jump/coupon", login.getStringExtra(RegisterActivity.REDIRECT_URL_KEY));
        assertTrue(main.get().isFinishing());

        // Called from inside the app (a banner, a menu entry) rather than as a link.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String path : new String[]{"message", "history", "coupon"}) {
            Bus.callURL(screen, "tellalor://jump/" + path);
            // Each callURL starts the activity at once, so one read per path takes exactly that
            // path's intent off the queue.
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(RegisterActivity.class.getName(), screen(next));
            assertEquals("tellalor://jump/" + path, next.getStringExtra(RegisterActivity.REDIRECT_URL_KEY));
        }
        // From inside the app, jump/login opens RegisterActivity even though, as a link, it starts
        // nothing for a logged-in user.
        Bus.callURL(screen, "tellalor://jump/login");
        assertEquals(RegisterActivity.class.getName(), screen(shadowOf(app).getNextStartedActivity()));
        // A share without its text opens nothing.
        Bus.callURL(screen, "tellalor://operate/share?title=x&url=" + ServerUrls.h5Url);
        assertNull(shadowOf(app).getNextStartedActivity());

        // A screen handed on inside the start intent opens only if any app may open it anyway.
        Intent start = new Intent(app, MainActivity.class).putExtra(MainActivity.NEXT_INTENT_KEY, new Intent(app, UserLoadH5Activity.class));
        // Closed at once: replies still on the way then reach no screen of a later test.
        Robolectric.buildActivity(MainActivity.class, start).setup().pause().stop().destroy();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
