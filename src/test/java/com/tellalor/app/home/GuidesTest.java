package com.tellalor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;

import com.tellalor.app.R;
import com.tellalor.app.ServerUrls;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.common.UserLoadH5Activity;
import com.tellalor.app.ui.home.activity.KeFuActivity;
import com.tellalor.app.ui.home.activity.NewbiesActivity;
import com.tellalor.app.ui.home.activity.TeachingActivity;
import com.tellalor.app.ui.home.widget.kefu.UdeskHelper;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.ui.user.register.RegisterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Beginner teaching (route tellalor://jump/newTeaching), customer service and the newcomer voucher guide. */
@RunWith(RobolectricTestRunner.class)
public class GuidesTest {

    private ActivityController<MainActivity> controller;

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Takes the oldest started intent not yet read and removes it from the queue. Returns null
     * when none is left.
     */
    private static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent;
    }

    /**
     * Opens the main screen with a VIEW intent on the link, the way a tapped deep link arrives.
     */
    private MainActivity openLink(String link) {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        return controller.get();
    }

    @Test
    public void teachingRouteListsTheLessonsAndALessonOpensItsPage() throws Exception {
        TestRun.backend();
        TestRun.login("13800000031");
        openLink("tellalor://jump/newTeaching");
        TeachingActivity teaching = TestRun.next(TeachingActivity.class);
        ListView lessons = teaching.findViewById(R.id.lv_teaching);
        TestRun.until("the lessons", () -> lessons.getCount() == 6);
        StringBuilder rows = new StringBuilder();
        // Each row's text ends in a newline, so the joined rows must match the expected string
        // exactly, order included.
        for (int i = 0; i < lessons.getCount(); i++) rows.append(TestRun.texts(lessons.getAdapter().getView(i, null, lessons)));
        assertEquals("新手入门\n什么是外汇交易\n如何下单定购\n进阶学习\n读懂K线图\n财经日历怎么用\n", rows.toString());

        // The click goes to the row's text view, not to the row itself. Row 4 is a lesson row.
        lessons.getAdapter().getView(4, null, lessons).findViewById(R.id.text_content).performClick();
        Intent page = nextStarted();
        assertEquals(UserLoadH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("读懂K线图", page.getStringExtra("activity_title"));
        // The page address is built on ServerUrls.imageUrl, so changing that base moves every
        // lesson page.
        assertEquals(ServerUrls.imageUrl + "h5/school/kline.html", page.getStringExtra("webview_url"));
    }

    @Test
    public void teachingRouteWithoutALoginAsksForTheLoginFirst() throws Exception {
        TestRun.backend();
        // Without a login, the route goes to the login screen and carries the link along under
        // REDIRECT_URL_KEY. The main screen finishes.
        MainActivity main = openLink("tellalor://jump/newTeaching");
        Intent login = nextStarted();
        assertEquals(RegisterActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("tellalor://jump/newTeaching", login.getStringExtra(RegisterActivity.REDIRECT_URL_KEY));
        assertTrue(main.isFinishing());
    }

    @Test
    public void customerServiceOpensTheWebChatAndCloses() throws Exception {
        TestRun.backend();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.layout_kefu).performClick();
        // KeFuActivity only hands over to the web chat; it is already finishing by the time the
        // next intent is read.
        KeFuActivity kefu = TestRun.next(KeFuActivity.class);
        assertTrue(kefu.isFinishing());
        Intent chat = nextStarted();
        assertEquals(UserLoadH5Activity.class.getName(), chat.getComponent().getClassName());
        assertEquals("在线客服", chat.getStringExtra("activity_title"));
        assertEquals(UdeskHelper.KEFU_URL, chat.getStringExtra("webview_url"));
    }

    @Test
    public void newcomerVoucherGuideShowsOnePagePerPicture() throws Exception {
        TestRun.backend();
        NewbiesActivity newbies = Robolectric.buildActivity(NewbiesActivity.class).setup().get();
        ViewPager pages = newbies.findViewById(R.id.vp_newbies);
        // One pager page per guide picture: three pictures give three pages.
        TestRun.until("the guide pictures", () -> pages.getAdapter().getCount() == 3);
        pages.setCurrentItem(2);
        // Jumping to the last page, then waiting until the pager has laid out a child to inspect.
        TestRun.until("the last page", () -> pages.getChildCount() > 0);
        assertTrue(pages.getChildAt(0) instanceof ImageView);
        newbies.findViewById(R.id.iv_back).performClick();
        assertTrue(newbies.isFinishing());
    }
}
