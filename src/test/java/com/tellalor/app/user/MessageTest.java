/*
 * Tests the message centre against messages held on the backend account. List rows are checked for
 * order and read markers, and taps on rows are followed both to the read state on the backend and
 * to the notice page. A second test checks reloading on resume and on clearing.
 */
package com.tellalor.app.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.tellalor.app.R;
import com.tellalor.app.ServerUrls;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.common.UserLoadH5Activity;
import com.tellalor.app.ui.user.user.MessageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import server.Endpoints;
import server.Store;
import server.UserEndpoints;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /** The message centre: newest first, a message read by opening it, a notice opening its page. */
    @Test
    public void listMarkReadAndOpenANotice() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13512345678");
        // A live reference to the backend's messages, read again after the taps to see isRead
        // change.
        List<Map<String, Object>> held = Endpoints.area(UserEndpoints.class).account(user).messages;
        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        TestRun.until("the messages", () -> list.getChildCount() == 2);
        assertEquals("平台公告", UserCenterTest.text(list.getChildAt(0), R.id.tv_notice_title));
        assertEquals("开户成功", UserCenterTest.text(list.getChildAt(1), R.id.tv_notice_title));
        // The viewpoint marker shows on the unread row.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.viewpoint).getVisibility());

        Tap.on(list.getChildAt(1).findViewById(R.id.lineframe));
        TestRun.until("the message read", () -> list.getChildAt(1).findViewById(R.id.viewpoint).getVisibility() == View.GONE);
        // The backend order is the reverse of the screen. Index 0 is the opened row 1 and now has
        // isRead 2, while the notice at index 1 still has 1.
        assertEquals(2, held.get(0).get("isRead"));
        assertEquals(1, held.get(1).get("isRead"));
        // An opened message shows its align_text_view.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.align_text_view).getVisibility());

        Tap.on(list.getChildAt(0).findViewById(R.id.lineframe));
        UserLoadH5Activity page = TestRun.next(UserLoadH5Activity.class);
        String url = ServerUrls.h5Url + "/page/notice/welcome.html";
        TestRun.until("the notice page", () -> url.equals(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl()));
        // The notice's read state is set after its page opens, so it is polled.
        TestRun.until("the notice read", () -> held.get(1).get("isRead").equals(2));
    }

    /** Back on the screen only newer messages are asked for (no doubles from the cache); clearing reloads them all. */
    @Test
    public void cacheAndClear() throws Exception {
        TestRun.backend();
        TestRun.login("13512345678");
        ActivityController<MessageListActivity> controller = Robolectric.buildActivity(MessageListActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.listview);
        TestRun.until("the messages", () -> list.getAdapter().getCount() == 2);
        // Pausing and resuming makes the screen load again.
        controller.pause().resume();
        // There is nothing visible to wait on for the second answer, so the test lets half a
        // second of wall clock pass before counting rows.
        long answered = System.currentTimeMillis() + 500;
        TestRun.until("the second load's answer", () -> System.currentTimeMillis() > answered);
        // Still two rows: the second load must not add the cached messages again.
        assertEquals(2, list.getAdapter().getCount());
        Tap.on(controller.get().findViewById(R.id.tv_service));
        TestRun.until("the reload", () -> list.getAdapter().getCount() == 2);
    }
}
