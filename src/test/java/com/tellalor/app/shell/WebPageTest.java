/*
 * Checks the in-app web page activity and the JavaScript bridge it registers under the name
 * "Redirect". The first test loads a page and calls each bridge method directly. It checks which
 * activity or intent each call starts: top-up, vouchers, support, the main screen set to trade a
 * symbol, a share chooser, and finishing the page. The second test shows sharing waiting on the
 * storage permission request. With the "login" tag, the title bar's back arrow goes to the main
 * screen. Started intents are read one by one off Robolectric's queue, so the order of asserts
 * follows the order of calls.
 */
package com.tellalor.app.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.tellalor.app.R;
import com.tellalor.app.ServerUrls;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.common.UserLoadH5Activity;
import com.tellalor.app.ui.home.activity.KeFuActivity;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.ui.payment.activity.RechargeNewActivity;
import com.tellalor.app.ui.user.voucher.MyVoucherActivity;
import com.tellalor.app.widget.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private static String started() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A permission request intent has no component, so its action is returned instead. This
        // lets the same helper check both kinds of start.
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    @Test
    public void thePageLoadsAndItsLinksOpenTheirScreens() throws Exception {
        TestRun.backend();
        String url = ServerUrls.h5Url + "/activity/newbie.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserLoadH5Activity.class)
                .putExtra("activity_title", "新手专享").putExtra("webview_url", url).putExtra("tag", "");
        UserLoadH5Activity page = Robolectric.buildActivity(UserLoadH5Activity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        TestRun.until("the page", () -> url.equals(shadowOf(web).getLastLoadedUrl()));
        assertTrue(TestRun.texts(page.getWindow().getDecorView()).contains("新手专享"));

        // The bridge object is taken from the WebView's registered interfaces, so its methods run
        // as the page's script would call them, without any page script.
        UserLoadH5Activity.JavaScriptBridge js = (UserLoadH5Activity.JavaScriptBridge) shadowOf(web).getJavascriptInterface("Redirect");
        js.payLink();
        assertEquals(RechargeNewActivity.class.getName(), started());
        js.couponLink();
        assertEquals(MyVoucherActivity.class.getName(), started());
        js.kefuLink();
        assertEquals(KeFuActivity.class.getName(), started());
        js.tradeLink("EURUSD");
        Intent trade = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), trade.getComponent().getClassName());
        assertEquals("EURUSD", trade.getStringExtra("goodsType"));
        assertTrue(trade.getBooleanExtra("jump_trade", false));
        // With no symbol, the trade link opens the main screen on GBPUSD.
        js.tradeLink();
        assertEquals("GBPUSD", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("goodsType"));

        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted beforehand, so sharing goes straight to the chooser
        // instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        js.shareLink("", url, "新手专享礼包", "注册即送代金券");
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text carries the page's URL, inside the intent wrapped by the chooser.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(url));

        js.finish();
        assertTrue(page.isFinishing());
    }

    @Test
    public void sharingWaitsForTheStoragePermissionAndALoginPageGoesBackToMain() throws Exception {
        TestRun.backend();
        Application app = RuntimeEnvironment.getApplication();
        String url = ServerUrls.h5Url + "/activity/contest.html";
        Intent intent = new Intent(app, UserLoadH5Activity.class)
                .putExtra("activity_title", "大赛").putExtra("webview_url", url).putExtra("tag", "login");
        UserLoadH5Activity page = Robolectric.buildActivity(UserLoadH5Activity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        TestRun.until("the page", () -> url.equals(shadowOf(web).getLastLoadedUrl()));

        UserLoadH5Activity.JavaScriptBridge js = (UserLoadH5Activity.JavaScriptBridge) shadowOf(web).getJavascriptInterface("Redirect");
        // Without the storage permissions, sharing first starts Android's permission request and
        // nothing else.
        js.shareLink("", url, "模拟交易大赛", "一起来比一比");
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started());
        String[] asked = shadowOf(page).getLastRequestedPermission().requestedPermissions;
        // Request code 341 is passed back with both permissions denied, and nothing further is
        // started. Only the granted answer that follows opens the chooser.
        page.onRequestPermissionsResult(341, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(app).getNextStartedActivity());
        page.onRequestPermissionsResult(341, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());

        ((TitleBar) page.findViewById(R.id.titlebar)).getLeftImageView().performClick();
        assertEquals(MainActivity.class.getName(), started());
        assertTrue(page.isFinishing());
    }
}
