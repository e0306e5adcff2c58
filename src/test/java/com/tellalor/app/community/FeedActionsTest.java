/*
 * Drives the community feed end to end. From the hot circle's two posts it follows the first
 * post's author, likes the second post, checks that the followed tab then lists only that author's
 * posts, and unfollows again. Each UI step is followed by a TestRun.until wait and then an
 * assertion on the server-side records reached through Community, so both the screen and the
 * stored state are checked.
 */
package com.tellalor.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.community.activity.CircleActivity;
import com.tellalor.app.ui.community.bean.CircleHomeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.CommunityEndpoints;
import server.Store;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedActionsTest {

    @Test
    public void followingAnAuthorAndLikingAPostFromTheFeed() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000005");
        CircleActivity circle = Community.route("tellalor://jump/openCircle", CircleActivity.class);
        ListView hot = Community.circlePage(circle, "热门").findViewById(R.id.lv_listView);
        // Waiting on laid-out children rather than adapter count makes getChildAt usable below.
        // Row 0 is the fx post and row 1 the gold post, as the follow and like checks show.
        TestRun.until("the hot circle's posts", () -> hot.getChildCount() == 2);
        CommunityEndpoints.Post fx = Community.post("欧元美元");
        CommunityEndpoints.Post gold = Community.post("金价回踩");

        Community.tap(hot.getChildAt(0).findViewById(R.id.iv_follow));
        TestRun.until("the follow", () -> item(hot, 0).getIsAttention() == 1);
        assertTrue(Community.stand().following(user.customerId, fx.postmanId));

        Community.tap(hot.getChildAt(1).findViewById(R.id.ll_support));
        TestRun.until("the like counted", () -> "3".equals(TestRun.texts(hot.getChildAt(1).findViewById(R.id.ll_support)).trim()));
        assertEquals(1, item(hot, 1).getIsPraise());
        assertTrue(gold.praisers.contains(user.customerId));

        Community.tapText(circle.getWindow().getDecorView(), "关注");
        ListView followed = Community.circlePage(circle, "关注").findViewById(R.id.lv_listView);
        // getCount is the adapter's size, so all 10 posts must be loaded even if fewer rows are on
        // screen, and each must belong to the followed author.
        TestRun.until("the followed author's posts", () -> followed.getCount() == 10);
        for (int i = 0; i < followed.getCount(); i++) assertEquals(fx.postmanId, item(followed, i).getPostmanId());

        // The hot page's list is still reachable after switching tabs, so a second tap on the same
        // follow icon turns the follow off.
        Community.tap(hot.getChildAt(0).findViewById(R.id.iv_follow));
        TestRun.until("the unfollow", () -> item(hot, 0).getIsAttention() == 0);
        assertTrue(!Community.stand().following(user.customerId, fx.postmanId));
    }

    /**
     * Casts the adapter item at position i; position 0 holds a post, so positions map straight to
     * posts.
     */
    private static CircleHomeItem.DataBeanX.DataBean item(ListView list, int i) {
        return (CircleHomeItem.DataBeanX.DataBean) list.getItemAtPosition(i);
    }
}
