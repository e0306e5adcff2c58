package com.tellalor.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.community.activity.BBSDetailActivity;
import com.tellalor.app.ui.community.activity.CircleActivity;
import com.tellalor.app.ui.community.activity.UnReadMessageActivity;
import com.tellalor.app.utils.db.DBManager;
import com.tellalor.app.utils.db.TableManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.CommunityEndpoints;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class UnreadMessagesTest {

    /**
     * Two unread push rows must make the circle screen's banner read 2. Tapping it marks them
     * read, tells the main screen to drop its unread mark, and lists the rows newest first.
     */
    @Test
    public void theBannerCountsUnreadPushesAndOpensTheirListMarkedRead() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000003");
        CommunityEndpoints.Post gold = Community.post("金价回踩");
        CommunityEndpoints.Comment asked = gold.comments.get(0);
        Application app = RuntimeEnvironment.getApplication();
        // Nothing in the app fills the push table (the push SDK is a stand-in), so the rows a push
        // would leave are put in with SQL on the table's own columns: TableManager has no insert.
        TableManager.deleteTable(app);
        // Without a reply object, the row's last line is the circle content. The second push
        // carries a reply and an empty circle content, so its row ends with the reply text
        // instead.
        push(app, user, "{\"comment\":{\"userAvatar\":\"avatar/20002.png\",\"nickname\":\"汇海拾贝\",\"postContent\":\"同看多\","
                + "\"postTime\":\"2024-05-20 09:40:00\",\"postmanId\":\"20002\",\"circlePostId\":\"" + asked.circlePostId + "\"},"
                + "\"circle\":{\"circleId\":\"" + gold.circleId + "\",\"content\":\"" + gold.content + "\"}}");
        push(app, user, "{\"comment\":{\"userAvatar\":\"avatar/20003.png\",\"nickname\":\"稳健老周\",\"postContent\":\"止损放哪里？\","
                + "\"postTime\":\"2024-05-20 09:50:00\",\"postmanId\":\"20003\",\"circlePostId\":\"" + asked.circlePostId + "\"},"
                + "\"reply\":{\"postContent\":\"注意仓位。\"},\"circle\":{\"circleId\":\"" + gold.circleId + "\",\"content\":\"\"}}");

        CircleActivity circle = Community.route("tellalor://jump/openCircle", CircleActivity.class);
        View banner = circle.findViewById(R.id.message_new_ly);
        TestRun.until("the unread banner", () -> banner.getVisibility() == View.VISIBLE);
        assertTrue(TestRun.texts(banner).contains("2条新消息"));

        // Registered only around the tap, so the recorded list holds just what the tap posts. Any
        // event posted before or after would change the expected string.
        MainScreenEvents main = new MainScreenEvents();
        EventBus.getDefault().register(main);
        Community.tap(banner);
        UnReadMessageActivity unread = TestRun.next(UnReadMessageActivity.class);
        EventBus.getDefault().unregister(main);
        assertEquals("[to_main_event_no_msg]", main.events.toString());
        assertEquals(View.GONE, banner.getVisibility());
        // The tap marks every row read but deletes none: no unread rows are left, and both rows
        // are still stored.
        assertTrue(TableManager.queryNoReadMsgJpush(app).isEmpty());
        assertEquals(2, TableManager.queryAllJpush(app).size());
        ListView list = unread.findViewById(R.id.lv_listView);
        TestRun.until("the messages", () -> list.getChildCount() == 2);
        // Row 0 is the later push (09:50), so the list runs newest first.
        assertTrue(TestRun.texts(list.getChildAt(0)).contains("稳健老周\n止损放哪里？\n09:50\n注意仓位。"));
        assertTrue(TestRun.texts(list.getChildAt(1)).contains("汇海拾贝\n同看多\n09:40\n金价回踩2340一线支撑"));

        // Tapping the newest message opens its post, with the reply box addressed to that
        // commenter.
        list.performItemClick(list.getChildAt(0), 0, 0);
        BBSDetailActivity detail = TestRun.next(BBSDetailActivity.class);
        assertEquals("回复:稳健老周:", ((EditText) detail.findViewById(R.id.reply_edit)).getHint().toString());
        TestRun.until("the post", () -> TestRun.texts(detail.getWindow().getDecorView()).contains(gold.content));
    }

    /** What the main screen is told (its red dot for unread messages). */
    public static class MainScreenEvents {
        final List<String> events = new ArrayList<>();

        /**
         * EventBus hands every String posted while registered to this method, in posting order.
         */
        @Subscribe
        public void on(String event) {
            events.add(event);
        }
    }

    /**
     * Writes one row straight into the jpush table. Rows with tag "0" are the ones the banner
     * counts as unread before the tap, and the phone column takes the logged-in user's phone.
     */
    private static void push(Application app, Store.User user, String message) {
        DBManager.getDBconnection(app).execSQL("INSERT INTO jpush (message, tag, phone) VALUES (?, ?, ?)",
                new Object[]{message, "0", user.phone});
    }
}
