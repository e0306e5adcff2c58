/*
 * Covers the per-exchange assets screens and their voucher lists. Each test seeds figures or
 * vouchers on the backend's per-exchange records and prepares an exchange session, through
 * Exchanges or a stored HG token. It then opens screens with Robolectric, follows taps with
 * TestRun.next and polls for texts that arrive with later replies. The ZJWL path enters through
 * the top-up page's JavaScript bridge, the LX and HG paths through AssetActivity with a bourse
 * extra. A last test checks the orders screen's embedded fragment.
 */
package com.tellalor.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.payment.Exchanges;
import com.tellalor.app.ui.payment.activity.ZjRechargeTypeActivity;
import com.tellalor.app.ui.trade.myorder.TradeMyOrderFragment;
import com.tellalor.app.ui.user.assets.AssetActivity;
import com.tellalor.app.ui.user.assets.lxdetail.LxAssetsDetailActivity;
import com.tellalor.app.ui.user.coupon.HgCouponActivity;
import com.tellalor.app.ui.user.coupon.LxCouponActivity;
import com.tellalor.app.ui.user.coupon.ZjCouponActivity;
import com.tellalor.app.ui.user.order.MyOrderActivity;
import com.tellalor.app.utils.AndroidUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Endpoints;
import server.Store;
import server.UserEndpoints;

@RunWith(RobolectricTestRunner.class)
public class AssetTest {

    /**
     * A ZJWL top-up page ending (endPay) opens the assets screen. It shows the ZJWL account's
     * figures and voucher count; its voucher entry lists them by tab.
     */
    @Test
    public void zjTopUpEndShowsTheAssetsAndTheirVouchers() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13112345678");
        UserEndpoints.Exchange zj = Endpoints.area(UserEndpoints.class).account(user).exchanges.get("ZJWL");
        zj.balance = 1000;
        zj.openCost = 200;
        zj.profit = -15.5;
        // Exchanges.openZj runs on a throwaway Activity before the pay page; the second test shows
        // the voucher screen refusing when no such exchange step comes first.
        Exchanges.openZj(Robolectric.buildActivity(Activity.class).setup().get());
        ZjRechargeTypeActivity pay = Robolectric.buildActivity(ZjRechargeTypeActivity.class,
                new Intent().putExtra("money", "1000").putExtra("rechargeId", "1")).setup().get();
        // The page's script cannot run here, so the test takes the WebView's "h5pay" JavaScript
        // interface and calls its endPay by reflection, as the page would on a finished payment.
        Object bridge = shadowOf((WebView) pay.findViewById(R.id.webview)).getJavascriptInterface("h5pay");
        bridge.getClass().getMethod("endPay", String.class).invoke(bridge, "success");

        LxAssetsDetailActivity assets = TestRun.next(LxAssetsDetailActivity.class);
        View screen = assets.getWindow().getDecorView();
        // The expected total is balance plus open cost plus profit: 1000 + 200 − 15.5 = 1184.50.
        TestRun.until("the figures", () -> "1184.50".equals(UserCenterTest.text(screen, R.id.tv_assets)));
        assertEquals("中金物联资产", UserCenterTest.text(screen, R.id.tv_bourse_name));
        // Profit keeps its minus sign and two decimals.
        assertEquals("-15.50", UserCenterTest.text(screen, R.id.tv_rise));
        assertEquals("200.00", UserCenterTest.text(screen, R.id.tv_cost));
        assertEquals("1000.00", UserCenterTest.text(screen, R.id.tv_fund));
        // Polled on its own rather than asserted with the figures, because the voucher count text
        // is only checked once it appears.
        TestRun.until("the voucher count", () -> "代金券x2".equals(UserCenterTest.text(screen, R.id.tv_coupon)));

        Tap.on(assets.findViewById(R.id.tv_coupon));
        ZjCouponActivity coupons = TestRun.next(ZjCouponActivity.class);
        ListView list = coupons.findViewById(R.id.lv_coupon);
        // The list is ready once it has two rows, and one of them must show 90.
        TestRun.until("the usable vouchers", () -> list.getChildCount() == 2);
        assertTrue(TestRun.texts(list).contains("90"));
        // The used tab has no vouchers, so the empty view must show.
        Tap.on(coupons.findViewById(R.id.tv_tab_used));
        TestRun.until("no used voucher", () -> coupons.findViewById(R.id.tv_empty).isShown());
    }

    /** The LX and HG voucher screens the assets screen opens by its bourse; without an exchange session the exchange refuses. */
    @Test
    public void lxAndHgVouchersAndNoSession() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13112345678");
        UserEndpoints area = Endpoints.area(UserEndpoints.class);
        // Moving the first LX voucher's invalidTime one millisecond into the past makes it
        // expired, which the LX list must then show.
        area.account(user).exchanges.get("LX").vouchers.get(0).invalidTime = System.currentTimeMillis() - 1;

        // Opened before any LX session, so it must refuse with a toast. It is finished so it does
        // not stay behind the later screens.
        LxCouponActivity none = Robolectric.buildActivity(LxCouponActivity.class).setup().get();
        TestRun.until("the refusal", () -> "请先登录交易账户".equals(ShadowToast.getTextOfLatestToast()));
        none.finish();

        Exchanges.openLx(Robolectric.buildActivity(Activity.class).setup().get());
        AssetActivity lxAssets = Robolectric.buildActivity(AssetActivity.class, new Intent().putExtra("bourse", "LX")).setup().get();
        Tap.on(lxAssets.findViewById(R.id.tv_coupon));
        LxCouponActivity lx = TestRun.next(LxCouponActivity.class);
        TestRun.until("the LX vouchers", () -> TestRun.texts(lx.findViewById(R.id.lv_coupon)).contains("已过期"));

        // The same HG token is set on the backend, keyed by phone, and in the app, so the HG
        // requests from AssetActivity match an account.
        area.hgTokens.put(user.phone, "hg-token");
        AndroidUtil.setHgToken(RuntimeEnvironment.getApplication(), "hg-token");
        AssetActivity hgAssets = Robolectric.buildActivity(AssetActivity.class, new Intent().putExtra("bourse", "HG")).setup().get();
        TestRun.until("the HG voucher count", () -> "代金券x1".equals(UserCenterTest.text(hgAssets.getWindow().getDecorView(), R.id.tv_coupon)));
        Tap.on(hgAssets.findViewById(R.id.tv_coupon));
        HgCouponActivity hg = TestRun.next(HgCouponActivity.class);
        TestRun.until("the HG voucher", () -> TestRun.texts(hg.findViewById(R.id.lv_coupon)).contains("50"));
    }

    /** The Mine tab's orders entry: the trade tab's order page on a screen of its own. */
    @Test
    public void ordersEntry() throws Exception {
        TestRun.backend();
        TestRun.login("13112345678");
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        assertEquals("我的订单", UserCenterTest.text(orders.getWindow().getDecorView(), R.id.tv_title));
        // Both the fragment's class and its visibility are polled, since the container may not
        // hold a shown fragment right after setup.
        TestRun.until("the order page", () -> orders.getSupportFragmentManager().findFragmentById(R.id.fl_order_container) instanceof TradeMyOrderFragment
                && orders.getSupportFragmentManager().findFragmentById(R.id.fl_order_container).isVisible());
        // The orders screen carries the trade order page's own text.
        assertTrue(TestRun.texts(orders.getWindow().getDecorView()).contains("持仓"));
    }
}
