package com.tellalor.app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.bus.Bus;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.ui.payment.bean.ProductListBean;
import com.tellalor.app.ui.producttrade.TradeOrderNewActivity;
import com.tellalor.app.ui.trade.quotation.KLineMarketActivity;
import com.tellalor.app.ui.user.register.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Endpoints;
import server.StandInServer;
import server.Store;
import server.TradeEndpoints;

/** The quote screen: header quote, charts and their crosshair, assets, own positions, buy buttons. */
@RunWith(RobolectricTestRunner.class)
public class QuoteScreenTest {

    @Before
    @After
    public void apart() throws Exception {
        // Leaving before and after each test keeps one test's login and screens out of the next.
        TestRun.leave();
    }

    @Test
    public void aMarketRowOpensTheQuoteWithAssetsPositionsAndTheProductToBuy() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000001");
        user.balance = 500;
        Endpoints.area(TradeEndpoints.class).openPosition(user, "EURUSD", 1, "1", 2, 0, 0, "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Touch.click(main.findViewById(R.id.tab_price));
        ListView rows = main.findViewById(R.id.lvZxmarket);
        TestRun.until("the quote list", () -> rows.isShown() && rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        Touch.clickRow(rows, 0);
        KLineMarketActivity quote = TestRun.next(KLineMarketActivity.class);

        TextView price = quote.findViewById(R.id.tv_new_price);
        TextView time = quote.findViewById(R.id.tv_time);
        TestRun.until("the first quote", () -> price.getText().toString().startsWith("1.0"));
        String firstTime = time.getText().toString();
        // Waiting for the time to change means a second quote has arrived. The shown price can
        // then be compared with the backend's current price to within 0.0005.
        TestRun.until("the next second's quote", () -> !time.getText().toString().equals(firstTime));
        double now = Double.parseDouble((String) StandInServer.get().store.quote("EURUSD").get("currentPrice"));
        assertEquals(now, Double.parseDouble(price.getText().toString()), 0.0005);
        assertEquals("1.0850", ((TextView) quote.findViewById(R.id.tv_open_price)).getText().toString());
        // 500 less the deposit and fee of 2 lots of 20 (2 × 20 + 2 × 1)
        TextView assets = quote.findViewById(R.id.title_bar_right);
        // 500 less 2 × 20 deposit and 2 × 1 fee gives 458.00.
        TestRun.until("the assets", () -> assets.getText().toString().equals("总资产 458.00元"));
        TestRun.until("the own position entry", () -> quote.findViewById(R.id.layout_opsition).getVisibility() == View.VISIBLE);

        // Clears the queue of started activities, so the next one read is the order screen started
        // by `buy_up`.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Touch.click(quote.findViewById(R.id.buy_up));
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TradeOrderNewActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("EURUSD", order.getStringExtra("goodsType"));
        assertEquals("1", order.getStringExtra("buy_type"));
        ProductListBean products = (ProductListBean) order.getSerializableExtra("data");
        assertEquals(3, products.getData().size());
        // The order screen gets the three lots in the "data" extra, the first with a deposit of
        // 20.
        assertEquals(20, products.getData().get(0).getDeposit());
    }

    @Test
    public void theQuoteRouteShowsTheChartsAndTheCrosshairReadsTheTouchedPoint() throws Exception {
        TestRun.backend();
        TestRun.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bus.callURL(main, "tellalor://jump/quote?fxCode=GBPUSD&fxName=英镑美元");
        KLineMarketActivity quote = TestRun.next(KLineMarketActivity.class);
        assertTrue(TestRun.texts(quote.findViewById(R.id.titlebar)).contains("英镑美元"));

        // The price rule puts every minute's close on the base price, 0.1 % over the previous close.
        TextView minuteReadout = quote.findViewById(R.id.tv_choose_minute_line);
        View[] minute = new View[1];
        // The line drawn before the first quote saved the previous close reads 0 %; it reloads.
        TestRun.until("the minute line against the previous close", () -> {
            minute[0] = quote.findViewById(R.id.minute_hour_view);
            if (minute[0] == null) return false;
            // If a readout is already showing, one tap first hides it, so the tap after it always
            // opens a fresh readout. The loop repeats until the reloaded line reads the expected
            // change.
            if (quote.findViewById(R.id.layout_choose_minute_line).isShown()) Touch.tap(minute[0], 1);
            Touch.tap(minute[0], 1);
            return minuteReadout.isShown() && minuteReadout.getText().toString().equals("1.2650(+0.10%)");
        });
        // A further tap on the minute line hides its readout again.
        Touch.tap(minute[0], 1);
        assertEquals(View.GONE, quote.findViewById(R.id.layout_choose_minute_line).getVisibility());

        ViewPager pages = quote.findViewById(R.id.viewpager);
        pages.setCurrentItem(1);
        View[] kline = new View[1];
        // Taps the chart only once it is shown and laid out, because `visibleChart` returns null
        // before that. It repeats until the crosshair panel appears.
        TestRun.until("the 5-minute candles", () -> {
            kline[0] = visibleChart(pages);
            if (kline[0] != null) Touch.tap(kline[0], 1);
            return quote.findViewById(R.id.layout_choose).isShown();
        });
        // While the candle crosshair is up, the chart tabs are hidden. They come back after the
        // next tap.
        assertEquals(View.GONE, quote.findViewById(R.id.tablayout).getVisibility());
        assertEquals("1.2650", text(quote, R.id.tv_choose_open));
        assertEquals("1.2650", text(quote, R.id.tv_choose_close));
        // The touched candle opens and closes at 1.2650, so its change is "+0.0000", while its
        // high and low lie on either side.
        assertEquals("+0.0000", text(quote, R.id.tv_choose_rise));
        assertTrue(Double.parseDouble(text(quote, R.id.tv_choose_height)) > 1.2650);
        assertTrue(Double.parseDouble(text(quote, R.id.tv_choose_low)) < 1.2650);
        Touch.tap(kline[0], 1);
        assertEquals(View.VISIBLE, quote.findViewById(R.id.tablayout).getVisibility());

        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        TestRun.until("the lightning ticks", () -> {
            View page = pages.findViewById(R.id.lightningview);
            return page != null && page.isShown()
                    && ((View) page.getParent()).findViewById(R.id.loading_progress).getVisibility() == View.INVISIBLE;
        });
    }

    @Test
    public void withoutLoginTheQuoteAsksNoAccountAndBuyingLeadsToLogin() throws Exception {
        TestRun.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KLineMarketActivity.class);
        intent.putExtra("goodsType", "USDJPY");
        intent.putExtra("goodsName", "美元日元");
        KLineMarketActivity quote = Robolectric.buildActivity(KLineMarketActivity.class, intent).setup().get();
        TextView price = quote.findViewById(R.id.tv_new_price);
        TestRun.until("the first quote", () -> price.getText().toString().matches("\\d+\\.\\d{3}"));
        // Without a login, the title bar's assets text is not shown and the own-position entry is
        // gone.
        assertNotEquals(View.VISIBLE, quote.findViewById(R.id.title_bar_right).getVisibility());
        assertEquals(View.GONE, quote.findViewById(R.id.layout_opsition).getVisibility());
        Touch.click(quote.findViewById(R.id.buy_down));
        TestRun.next(RegisterActivity.class);
    }

    @Test
    public void chartsTheStandInCannotServeShowTheirRetryLayer() throws Exception {
        TestRun.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KLineMarketActivity.class);
        intent.putExtra("goodsType", "XAUUSD");
        intent.putExtra("goodsName", "现货黄金");
        KLineMarketActivity quote = Robolectric.buildActivity(KLineMarketActivity.class, intent).setup().get();
        TestRun.until("the minute chart's retry", () -> quote.findViewById(R.id.rl_internet_disconnection) != null
                && quote.findViewById(R.id.rl_internet_disconnection).isShown());
        ViewPager pages = quote.findViewById(R.id.viewpager);
        pages.setCurrentItem(2);
        // The 15-minute page's view only exists after the pager has created it, so the check waits
        // for it before looking for the retry layer.
        TestRun.until("the 15-minute chart's retry", () -> {
            View page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(2).getView();
            return page != null && page.findViewById(R.id.rl_internet_disconnection).isShown();
        });
        // With no quote for this symbol, the header price keeps its "--" placeholder.
        assertEquals("--", text(quote, R.id.tv_new_price));
    }

    private static String text(KLineMarketActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The K-line chart of the pager's page, once it is shown. */
    private static View visibleChart(ViewPager pages) {
        // The adapter hands back the page's fragment, and its view may still be null. The chart is
        // returned only once it is shown with a width, so a tap lands on a laid-out chart.
        View page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
        View chart = page == null ? null : page.findViewById(R.id.ly_professional_kline);
        return chart != null && chart.isShown() && chart.getWidth() > 0 ? chart : null;
    }

}
