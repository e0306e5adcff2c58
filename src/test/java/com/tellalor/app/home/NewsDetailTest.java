package com.tellalor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.home.activity.FollowListActivity;
import com.tellalor.app.ui.home.activity.NewsDetailActivity;
import com.tellalor.app.ui.user.register.RegisterActivity;
import com.tellalor.app.utils.AndroidUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.CommunityEndpoints;
import server.Endpoints;
import server.HomeEndpoints;
import server.Store;

/** News detail (the article, its comments, praise, following its author) and the likers list it opens. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    /**
     * Opens the article by id and waits until the title is filled in, i.e. until the detail has
     * loaded.
     */
    private static NewsDetailActivity open(String informationId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra(NewsDetailActivity.EXTRA_INFORMATION_ID, informationId);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        TestRun.until("the article", () -> text(detail, R.id.tv_news_title).length() > 0);
        return detail;
    }

    private static String text(NewsDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** Lets more than the double-tap interval (DeviceUtils, wall clock) pass, as between two taps of a person. */
    private static void pause() throws InterruptedException {
        Thread.sleep(600);
    }

    /**
     * Binds a fresh row view, so the text reflects the adapter's current list.
     */
    private static String comment(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.content)).getText().toString();
    }

    @Test
    public void articleShowsAndTakesPraiseFollowAndCommentsAndItsLikersListOpens() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000041");
        HomeEndpoints home = Endpoints.area(HomeEndpoints.class);
        NewsDetailActivity detail = open("9001");
        assertEquals("美联储按兵不动，黄金冲高回落", text(detail, R.id.tv_news_title));
        assertEquals("金十研究员", text(detail, R.id.tv_author_name));
        assertEquals("美联储维持利率不变，金价盘中一度上涨1%后回落。", text(detail, R.id.tv_news_content).trim());
        // Starting state: one praise, one liker, one comment, and the author not yet followed.
        assertEquals("赞 1", text(detail, R.id.tv_praise));
        assertEquals("1人赞过 >", text(detail, R.id.tv_praise_list));
        assertEquals("评论(1)", text(detail, R.id.tv_comment_count));
        assertEquals("+ 关注", text(detail, R.id.tv_follow));
        ListView comments = detail.findViewById(R.id.lv_comments);
        assertEquals("回落正好上车", comment(comments, 0));

        // Each tap is preceded by a pause; a tap within the guard interval of the previous one
        // would be ignored.
        pause();
        detail.findViewById(R.id.tv_praise).performClick();
        TestRun.until("the praise", () -> text(detail, R.id.tv_praise).equals("赞 2"));
        assertTrue(detail.findViewById(R.id.tv_praise).isSelected());
        assertEquals("2人赞过 >", text(detail, R.id.tv_praise_list));
        // The server's praiser list must grow along with the screen count.
        assertEquals(2, home.articles.get("9001").praisers.size());

        pause();
        detail.findViewById(R.id.tv_follow).performClick();
        TestRun.until("the follow", () -> text(detail, R.id.tv_follow).equals("已关注"));
        assertTrue(Endpoints.area(CommunityEndpoints.class).following(user.customerId, "20001"));

        pause();
        // Tapping a comment turns the box into a reply to that comment's author.
        comments.performItemClick(comments.getAdapter().getView(0, null, comments), 0, 0);
        EditText edit = detail.findViewById(R.id.et_comment);
        assertEquals("回复汇市老王:", edit.getHint().toString());
        edit.setText("同意");
        detail.findViewById(R.id.tv_send).performClick();
        TestRun.until("the comment", () -> text(detail, R.id.tv_comment_count).equals("评论(2)"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The screen shows newest first while the server appends: the new comment is row 0 on
        // screen and index 1 in the article's list.
        assertEquals("回复汇市老王: 同意", comment(comments, 0));
        Map<String, Object> posted = home.articles.get("9001").comments.get(1);
        assertEquals(user.customerId, posted.get("postmanId"));
        // After a send, the hint goes back to the plain prompt, so the next comment is not a
        // reply.
        assertEquals("写评论...", edit.getHint().toString());

        detail.findViewById(R.id.tv_praise_list).performClick();
        FollowListActivity likers = TestRun.next(FollowListActivity.class);
        assertTrue(TestRun.texts(likers.findViewById(R.id.titlebar)).contains("赞过的人"));
        ListView list = likers.findViewById(R.id.follow_list);
        // Two likers: the seed liker first, and the user who just praised second.
        assertEquals(2, list.getCount());
        assertTrue(TestRun.texts(list.getAdapter().getView(1, null, list)).contains(user.nickname));
        // The community's counts of the seed liker: one fan, eleven posts.
        String liker = TestRun.texts(list.getAdapter().getView(0, null, list));
        assertTrue(liker, liker.contains("粉丝数: 1") && liker.contains("发帖数: 11"));
    }

    @Test
    public void anEmptyCommentIsNotSentAndWithoutALoginPraiseAsksForTheLogin() throws Exception {
        TestRun.backend();
        HomeEndpoints home = Endpoints.area(HomeEndpoints.class);
        NewsDetailActivity detail = open("9002");
        assertEquals("还没有人点赞", text(detail, R.id.tv_praise_list));
        detail.findViewById(R.id.tv_praise_list).performClick();
        // With no likers, the list link starts nothing.
        assertEquals("no likers, nothing to open", null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((EditText) detail.findViewById(R.id.et_comment)).setText("   ");
        detail.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        pause();
        // Without a login, praise opens the login screen and leaves the count and the server's
        // praiser list unchanged.
        detail.findViewById(R.id.tv_praise).performClick();
        Intent[] login = new Intent[1];
        // The array lets the lambda keep the intent it read, since each read removes it from the
        // queue.
        TestRun.until("the login", () -> (login[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(RegisterActivity.class.getName(), login[0].getComponent().getClassName());
        assertEquals("赞 0", text(detail, R.id.tv_praise));
        assertEquals(0, home.articles.get("9002").praisers.size());
        assertEquals(0, home.articles.get("9002").comments.size());
        assertEquals("", AndroidUtil.getToken(detail));
    }
}
