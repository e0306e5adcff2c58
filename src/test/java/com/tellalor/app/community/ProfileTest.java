/*
 * Opens another user's profile and checks the header counts and the first page of posts. It then
 * scrolls to the end to load the remaining post, follows the user and likes their first post,
 * checking the server-side records after each action.
 */
package com.tellalor.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.community.activity.BBSMineActivity;
import com.tellalor.app.ui.community.bean.CircleMineItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.Store;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    @Test
    public void aUsersProfilePagesTheirPostsAndTakesAFollowAndALike() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000011");
        BBSMineActivity profile = Community.route("tellalor://jump/personDetails?customerId=20002", BBSMineActivity.class);
        ListView posts = profile.findViewById(R.id.list_view);
        // 11 items are the header plus a first page of 10 posts, while topic_num reports 11 posts
        // in all, so one post is still to load.
        TestRun.until("the profile and its first posts", () -> posts.getCount() == 11 && "汇海拾贝".equals(Community.text(profile, R.id.user_name)));
        assertEquals("11", Community.text(profile, R.id.topic_num));
        assertEquals("1", Community.text(profile, R.id.endorse_num));
        assertEquals("1", Community.text(profile, R.id.attention_num));
        assertEquals(View.GONE, profile.findViewById(R.id.iv_more).getVisibility());

        SmartRefreshLayout refresh = profile.findViewById(R.id.pullToRefreshListView);
        TestRun.until("the list's end", () -> {
            // Each poll scrolls half a list height until the list cannot scroll further down, so
            // the list sits at its end before the load-more pull below.
            posts.scrollListBy(posts.getHeight() / 2);
            return !posts.canScrollVertically(1);
        });
        Community.pull(refresh, false);
        // Community.pull with false brings the next page, which adds the one remaining post: 12
        // items are the header plus 11 posts.
        TestRun.until("the last post", () -> posts.getCount() == 12);
        assertEquals("黄金日内笔记第1篇", post(posts, 11).getContent());
        // With all 11 posts loaded, load-more is switched off.
        assertFalse(refresh.isEnableLoadmore());

        Community.tap(profile.findViewById(R.id.iv_follow));
        // Following this user raises the count in endorse_num from 1 to 2.
        TestRun.until("the follow", () -> "2".equals(Community.text(profile, R.id.endorse_num)));
        assertTrue(Community.stand().following(user.customerId, "20002"));

        // Position 1 is the first post, below the header. Its praise count goes from 1 to 2 with
        // this like, and isPraise turns to 1.
        View first = Community.row(posts, 1);
        Community.tap(first.findViewById(R.id.support_iv));
        TestRun.until("the like", () -> post(posts, 1).getIsPraise() == 1);
        assertEquals(2, post(posts, 1).getPraiseCounts());
        assertTrue(Community.post("欧元美元").praisers.contains(user.customerId));
    }

    /** The post at this list position (the header is position 0). */
    private static CircleMineItem.DataBeanX.DataBean.CircleListBean post(ListView list, int position) {
        return (CircleMineItem.DataBeanX.DataBean.CircleListBean) list.getItemAtPosition(position);
    }
}
