package com.tellalor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tellalor.app.R;
import com.google.gson.Gson;
import com.tellalor.app.TestRun;
import com.tellalor.app.market.viewmodel.BannerViewModel;
import com.tellalor.app.ui.common.UserLoadH5Activity;
import com.tellalor.app.ui.community.activity.DiscoveryRankActivity;
import com.tellalor.app.ui.home.activity.CalendarFActivity;
import com.tellalor.app.ui.home.activity.KeFuActivity;
import com.tellalor.app.ui.home.activity.TeachingActivity;
import com.tellalor.app.ui.home.bean.Slide;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.ui.payment.bean.HomeNews1Bean;
import com.tellalor.app.ui.user.voucher.MyVoucherActivity;
import com.tellalor.app.widget.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.Endpoints;
import server.HomeEndpoints;
import server.UserEndpoints;
import server.Store;

/** The home tab (MainActivity tab 0, Home3Fragment) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private ActivityController<MainActivity> controller;

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Starts the app's main screen and waits for the home tab's first quotes. */
    private MainActivity home() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The first circle's price line starts with "1." once quotes arrive. Before that, the line
        // is empty and never matches.
        TestRun.until("the home quotes", () -> price(main, R.id.hview1).startsWith("1."));
        return main;
    }

    /** The price line of a quote circle. */
    private static String price(MainActivity main, int id) {
        // A circle's text is the name, then the price, one per line. With fewer than two lines
        // there is no price yet, so "" is returned.
        String[] lines = TestRun.texts(main.findViewById(id)).split("\n");
        return lines.length > 1 ? lines[1] : "";
    }

    /** The newbie guide overlay on the screen, or null. */
    private static View guide(MainActivity main) {
        // Matched by simple class name. Only direct children of the content frame are searched,
        // which is where the overlay is added.
        ViewGroup content = main.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getClass().getSimpleName().equals("GuideLayout")) return content.getChildAt(i);
        }
        return null;
    }

    private static String startedClass() {
        // Fails the test when nothing was started, instead of throwing on a null intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("an activity started", intent);
        return intent.getComponent().getClassName();
    }

    @Test
    public void homeTabShowsLiveQuotesNoticesEventsAndOrderPages() throws Exception {
        TestRun.backend();
        MainActivity main = home();
        String text = TestRun.texts(main.findViewById(R.id.line_top));
        assertTrue(text, text.startsWith("欧元美元\n") && text.contains("英镑美元\n") && text.contains("美元日元\n") && text.contains("澳元美元\n"));
        // Exactly four circles; a fifth instrument must not appear.
        assertFalse("only four circles", text.contains("现货黄金"));
        String first = price(main, R.id.hview1);
        TestRun.until("the quotes to move", () -> !price(main, R.id.hview1).equals(first));

        TestRun.until("the notices", () -> TestRun.texts(main.findViewById(R.id.linescroll)).contains("休市"));

        ViewGroup events = main.findViewById(R.id.lines_hangqing);
        TestRun.until("the major events", () -> events.getChildCount() == 4);
        String eventText = TestRun.texts(events);
        assertTrue(eventText, eventText.contains("距英国GDP月率已过") && eventText.contains("离美国非农就业人数还剩"));
        assertFalse("three-star events stay off the home tab", eventText.contains("美国零售销售"));
        // The fourth event row carries a countdown that must change over time.
        View countdown = events.getChildAt(3).findViewById(R.id.relview);
        String left = TestRun.texts(countdown);
        TestRun.until("the countdown to tick", () -> !TestRun.texts(countdown).equals(left));

        ViewPager pages = main.findViewById(R.id.viewPager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pages.getAdapter();
        // Page 0 lists strategy orders and page 1 lists all orders.
        ListView strategies = adapter.getItem(0).getView().findViewById(R.id.listView);
        ListView all = adapter.getItem(1).getView().findViewById(R.id.listView);
        TestRun.until("the order pages", () -> strategies.getCount() == 2 && all.getCount() == 4);
        // Every row on the strategy page has type "1".
        for (int i = 0; i < strategies.getCount(); i++) assertEquals("1", ((HomeNews1Bean.DataBean) strategies.getItemAtPosition(i)).getTypes());
        main.findViewById(R.id.rb_all_order).performClick();
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void bannerTapOpensItsLink() throws Exception {
        TestRun.backend();
        MainActivity main = home();
        Banner banner = main.findViewById(R.id.banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Needs both conditions: two pages in the adapter, and at least one laid-out child to tap.
        TestRun.until("the banner pages", () -> pager.getAdapter().getCount() == 2 && pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserLoadH5Activity.class.getName(), intent.getComponent().getClassName());
        String title = intent.getStringExtra("activity_title");
        // Either banner may be the first child, so the expected page is chosen from the title. An
        // unknown title leaves null and fails the next assert.
        String page = "新手专享".equals(title) ? "newbie" : "模拟交易大赛".equals(title) ? "contest" : null;
        assertNotNull(title, page);
        assertTrue(intent.getStringExtra("webview_url").endsWith("/h5/activity/" + page + ".html"));
        assertTrue(intent.getBooleanExtra("IS_SHARE", false));
    }

    /**
     * The slide banner (BannerViewModel, which nothing in the app builds): the adapter hands the
     * column link over in imageUrl and the view model reads it from there.
     */
    @Test
    public void slideBannerTapFollowsTheColumnLink() throws Exception {
        TestRun.backend();
        MainActivity main = home();
        BannerViewModel slides = new BannerViewModel(main, BannerViewModel.BANNER_TYPE);
        // Only columnUrl decides where the tap goes.
        Slide slide = new Gson().fromJson("{\"code\":\"200\",\"data\":{\"data\":[{\"pic\":\"\",\"columnUrl\":\"tellalor://jump/newTeaching\"}]}}", Slide.class);
        main.addContentView(slides.rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        slides.bindData(slide.getData().getData(), null);
        ViewPager pager = (ViewPager) slides.banner.getChildAt(0);
        TestRun.until("the slide", () -> pager.getChildCount() > 0);
        // Clears intents started while the main screen came up, so startedClass reads the one the
        // tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        pager.getChildAt(0).performClick();
        assertEquals(TeachingActivity.class.getName(), startedClass());
    }

    @Test
    public void activityPopupButtonFollowsItsRouteAndClosingItShowsTheGuideOnce() throws Exception {
        TestRun.backend();
        MainActivity main = home();
        TestRun.until("the activity popup", () -> ShadowDialog.getLatestDialog() != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // The popup button closes the popup and follows its route.
        popup.findViewById(R.id.button_click).performClick();
        assertFalse(popup.isShowing());
        TestRun.next(TeachingActivity.class);

        // Restarting the main screen brings the popup back. Only closing the popup with its close
        // image brings up the guide.
        controller.pause().stop().destroy();
        MainActivity again = home();
        TestRun.until("the popup again", () -> ShadowDialog.getLatestDialog() != popup);
        // No guide while the popup is still up.
        assertNull(guide(again));
        ShadowDialog.getLatestDialog().findViewById(R.id.image_close).performClick();
        View overlay = guide(again);
        assertNotNull("closing the popup shows the newbie guide", overlay);
        // Four taps step through the guide's pages; after the fourth, the overlay is removed.
        for (int i = 0; i < 4; i++) overlay.performClick();
        assertNull("four pages, then the guide is gone", guide(again));

        // Leaving the home tab and coming back must not show the guide a second time.
        again.findViewById(R.id.tab_price).performClick();
        again.findViewById(R.id.tab_home).performClick();
        // Fragment 0 is the home tab; it is shown again once it is no longer hidden.
        TestRun.until("the home tab again", () -> !again.getSupportFragmentManager().getFragments().get(0).isHidden());
        assertNull("the guide shows only the first time", guide(again));
    }

    @Test
    public void withoutAPopupTheGuideShowsAtOnce() throws Exception {
        TestRun.backend();
        // With no popup to wait for, the guide appears as soon as the home tab loads.
        Endpoints.area(HomeEndpoints.class).popups.clear();
        MainActivity main = home();
        TestRun.until("the newbie guide", () -> guide(main) != null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void voucherBarShowsOnlyForAPositiveCountAndOpensTheVouchers() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000011");
        MainActivity main = home();
        View bar = main.findViewById(R.id.layout_bottom);
        TestRun.until("the voucher bar", () -> bar.getVisibility() == View.VISIBLE);
        // Clears intents started during start-up so the tap's intent is the one read.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.text_buy_now).performClick();
        assertEquals(MyVoucherActivity.class.getName(), startedClass());

        // With the voucher list emptied, switching tabs away and back makes the home tab ask
        // again, and a count of zero hides the bar.
        Endpoints.area(UserEndpoints.class).account(user).vouchers.clear();
        main.findViewById(R.id.tab_price).performClick();
        main.findViewById(R.id.tab_home).performClick();
        TestRun.until("the bar to go", () -> bar.getVisibility() == View.GONE);
    }

    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        TestRun.backend();
        MainActivity main = home();
        // Clears start-up intents; each shortcut's intent is then read in tap order.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.line_calendar).performClick();
        assertEquals(CalendarFActivity.class.getName(), startedClass());
        main.findViewById(R.id.line_rank).performClick();
        assertEquals(DiscoveryRankActivity.class.getName(), startedClass());
        main.findViewById(R.id.layout_kefu).performClick();
        assertEquals(KeFuActivity.class.getName(), startedClass());
        main.findViewById(R.id.line_teaching).performClick();
        Intent teaching = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserLoadH5Activity.class.getName(), teaching.getComponent().getClassName());
        assertEquals("新手学堂", teaching.getStringExtra("activity_title"));
        // The teaching page has a non-empty address.
        assertNotEquals("", teaching.getStringExtra("webview_url"));
    }
}
