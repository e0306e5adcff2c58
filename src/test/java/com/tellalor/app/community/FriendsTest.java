/*
 * Seeds the follow graph on the server side and opens the logged-in user's own profile. Its more
 * button leads to the friends screen, which has a following tab and a fans tab. The test checks
 * the tab counts and names, unfollows from the following list and follows back from the fans list.
 * After each step it asserts both the tab title and CommunityEndpoints.following.
 */
package com.tellalor.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.community.activity.BBSMineActivity;
import com.tellalor.app.ui.community.activity.MyFriendActivity;
import com.tellalor.app.ui.community.fragment.FriendToMyFragment;
import com.tellalor.app.ui.community.fragment.MyToFriendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.LinkedHashSet;

import server.CommunityEndpoints;
import server.Store;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendsTest {

    @Test
    public void myFollowingAndFansListsFromMyProfileTakeUnfollowAndFollowBack() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000012");
        CommunityEndpoints stand = Community.stand();
        // The user follows 20001 and 20002 in that order, and the LinkedHashSet keeps that order;
        // row 0 below is 20001. The next line makes 20003 a fan and relies on 20003 already having
        // an entry in follows.
        stand.follows.put(user.customerId, new LinkedHashSet<>(java.util.Arrays.asList("20001", "20002")));
        stand.follows.get("20003").add(user.customerId);

        BBSMineActivity mine = Community.route("tellalor://jump/personDetails?customerId=" + user.customerId, BBSMineActivity.class);
        TestRun.until("my profile", () -> "2".equals(((TextView) mine.findViewById(R.id.attention_num)).getText().toString()));
        // On one's own profile the more button is shown; ProfileTest checks that it is hidden on
        // someone else's.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_more).getVisibility());
        Community.tap(mine.findViewById(R.id.iv_more));
        MyFriendActivity friends = TestRun.next(MyFriendActivity.class);

        // The tab titles carry the seeded counts: 2 followed, 1 fan.
        TestRun.until("the tabs", () -> "关注(2)".equals(Community.text(friends, R.id.my_friend)) && "粉丝(1)".equals(Community.text(friends, R.id.friend_my)));
        ListView following = list(friends, MyToFriendFragment.class);
        TestRun.until("the people I follow", () -> following.getChildCount() == 2);
        assertEquals("金先生\n汇海拾贝\n", TestRun.texts(following));

        Community.tap(following.getChildAt(0).findViewById(R.id.iv_follow));
        // Both the title and the adapter count are awaited before the server state is checked.
        TestRun.until("the unfollow", () -> "关注(1)".equals(Community.text(friends, R.id.my_friend)) && following.getCount() == 1);
        assertFalse(stand.following(user.customerId, "20001"));
        TestRun.until("the list without him", () -> "汇海拾贝\n".equals(TestRun.texts(following)));

        Community.tap(friends.findViewById(R.id.friend_my));
        ListView fans = list(friends, FriendToMyFragment.class);
        TestRun.until("my fans", () -> fans.getChildCount() == 1);
        assertEquals("稳健老周\n", TestRun.texts(fans));
        Community.tap(fans.getChildAt(0).findViewById(R.id.iv_follow));
        // Following the fan back raises the following count from 1 to 2 again.
        TestRun.until("the follow back", () -> "关注(2)".equals(Community.text(friends, R.id.my_friend)));
        assertTrue(stand.following(user.customerId, "20003"));
    }

    /** The list of the tab page of this class, once it is up. */
    private static ListView list(MyFriendActivity friends, Class<? extends Fragment> page) {
        // A one-element array lets the polling lambda hand the found list out, since a lambda
        // cannot assign a local variable. Every poll scans all fragments and keeps the last one of
        // the given class whose view exists. The wait therefore ends only once that page has been
        // created.
        ListView[] found = new ListView[1];
        TestRun.until("the " + page.getSimpleName() + " page", () -> {
            for (Fragment f : friends.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) found[0] = f.getView().findViewById(R.id.lv_listView);
            }
            return found[0] != null;
        });
        return found[0];
    }
}
