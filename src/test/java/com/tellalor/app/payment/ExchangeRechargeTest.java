/*
 * Robolectric tests of the exchange top-up path: RechargeActivity is opened with a "bourse" extra,
 * an amount is picked, and confirm starts that exchange's pay activity, whose WebView loads the
 * pay page. The tests then call the page's "h5pay" JavaScript bridge by reflection, as the page
 * would. The LX test follows the bridge's endPay to the LX assets screen. The ZJWL test checks the
 * refusal without a login, and that a page from another host gets an empty parameter string.
 */
package com.tellalor.app.payment;

import static com.tellalor.app.payment.Ui.click;
import static com.tellalor.app.payment.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.payment.activity.LxRechargeTypeActivity;
import com.tellalor.app.ui.payment.activity.RechargeActivity;
import com.tellalor.app.ui.payment.activity.ZjRechargeTypeActivity;
import com.tellalor.app.ui.user.assets.lxdetail.LxAssetsDetailActivity;
import com.tellalor.app.ui.user.register.RegisterActivity;
import com.tellalor.app.utils.AndroidUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class ExchangeRechargeTest {

    /** The top-up screen of one exchange, as the asset screen's top-up button opens it (AssetActivity). */
    static RechargeActivity rechargeScreen(String bourse) {
        // The exchange is chosen only by the "bourse" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("bourse", bourse);
        return Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
    }

    /** What the pay page calls on the app's "h5pay" bridge. */
    static Object bridge(WebView web, String method, Object... args) throws Exception {
        // Methods are matched by name alone among the bridge's public methods, and the first match
        // is invoked. Overloads are therefore not told apart, and an argument count that doesn't
        // fit makes invoke throw.
        Object bridge = shadowOf(web).getJavascriptInterface("h5pay");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) return m.invoke(bridge, args);
        }
        // The bridge has no method of that name, so the test fails with the name.
        throw new AssertionError("no " + method);
    }

    @Test
    public void lxTopUpOpensThePayPageWithTheAmountAndTheSession() throws Exception {
        TestRun.backend();
        TestRun.login("13800000005");
        RechargeActivity screen = rechargeScreen("LX");
        // The LX session is opened through the app's dialog before confirming; the pay URL below
        // carries its login id and session id.
        Exchanges.openLx(screen);
        RadioGroup amounts = screen.findViewById(R.id.flow_layout);
        TestRun.until("the amounts", () -> amounts.getChildCount() == 3);
        assertEquals("充值时间：交易日 08:00-次日04:00", text(screen.getWindow().getDecorView(), R.id.recharge_time));
        // Index 1 is the amount the URL below shows as money=1000 with jnRechargeId=2.
        click(amounts.getChildAt(1));
        click(screen.findViewById(R.id.confirm));
        LxRechargeTypeActivity pay = TestRun.next(LxRechargeTypeActivity.class);
        WebView web = pay.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The login and session ids are read back through AndroidUtil; the xnToken value itself is
        // not checked.
        assertTrue(url, url.contains("/operateh5/page/lxbank/lx_pay_index.html?money=1000&jnRechargeId=2&loginId="
                + AndroidUtil.getLxLoginId(pay) + "&sessionId=" + AndroidUtil.getLxSessionId(pay) + "&xnToken="));
        // The page gets the encrypted user and session, and ends the payment on the LX assets screen.
        assertTrue(((String) bridge(web, "getParameter")).contains("\"jy_uid\""));
        bridge(web, "endPay", "{}");
        // endPay starts LxAssetsDetailActivity with bourse "LX" and finishes the pay activity.
        Intent assets = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LxAssetsDetailActivity.class.getName(), assets.getComponent().getClassName());
        assertEquals("LX", assets.getStringExtra("bourse"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void topUpNeedsTheAllowanceAndThePageTheAppsHost() throws Exception {
        TestRun.backend();
        // Nobody logged in: the amounts send to the login, ZJWL does not allow it and says why.
        RechargeActivity refused = rechargeScreen("ZJWL");
        // With nobody logged in, building the screen starts RegisterActivity by itself, and it is
        // taken here.
        TestRun.next(RegisterActivity.class);
        TestRun.until("the allowance", () -> text(refused.getWindow().getDecorView(), R.id.recharge_time).length() > 0);
        click(refused.findViewById(R.id.confirm));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Null because nothing was started after the login screen taken above: confirm only
        // toasts.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        TestRun.login("13800000006");
        RechargeActivity screen = rechargeScreen("ZJWL");
        Exchanges.openZj(screen);
        RadioGroup amounts = screen.findViewById(R.id.flow_layout);
        TestRun.until("the amounts", () -> amounts.getChildCount() == 3);
        // Both the amounts and the allowance text are awaited before confirming.
        TestRun.until("the allowance", () -> text(screen.getWindow().getDecorView(), R.id.recharge_time).length() > 0);
        click(screen.findViewById(R.id.confirm));
        ZjRechargeTypeActivity pay = TestRun.next(ZjRechargeTypeActivity.class);
        WebView web = pay.findViewById(R.id.webview);
        // No amount was clicked, so the preselected one is sent: money=500 with jnRechargeId=1.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("zj_pay_index.html?money=500&jnRechargeId=1&"));
        assertTrue(((String) bridge(web, "getParameter")).length() > 0);
        // A page of another host, reached by a link, is not given the user's parameters.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://elsewhere.example/pay.html", null);
        assertEquals("", bridge(web, "getParameter"));
    }
}
