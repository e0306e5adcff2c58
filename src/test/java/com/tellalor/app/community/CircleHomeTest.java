/*
 * Checks the circle home for a logged-in user: its type tabs, the hot circle's two posts as the
 * backend serves them, and that tapping the title bar's avatar opens the user's own profile.
 */
package com.tellalor.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.community.activity.BBSMineActivity;
import com.tellalor.app.ui.community.activity.CircleActivity;
import com.tellalor.app.widget.HtTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class CircleHomeTest {

    @Test
    public void theRouteOpensOneTabPerCircleTypeOverTheHotCirclesPostsAndMyAvatarOpensMyProfile() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000001");
        CircleActivity circle = Community.route("tellalor://jump/openCircle", CircleActivity.class);
        TestRun.until("the hot circle's posts", () -> circle.findViewById(R.id.lv_listView) != null
                && ((ListView) circle.findViewById(R.id.lv_listView)).getChildCount() > 0);
        ListView list = circle.findViewById(R.id.lv_listView);
        String texts = TestRun.texts(circle.getWindow().getDecorView());
        // Appending a newline means a tab name counts only where a shown text ends with it, as its
        // tab label does, not where it sits inside a post's text.
        for (String tab : new String[]{"热门", "关注", "黄金", "外汇"}) assertTrue(tab, texts.contains(tab + "\n"));
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(texts.contains("欧元美元1.0900压力明显"));
        assertTrue(texts.contains("金价回踩2340一线支撑"));

        Community.tap(((HtTitleBar) circle.findViewById(R.id.htb_titleBar)).getAvatarImage());
        BBSMineActivity mine = TestRun.next(BBSMineActivity.class);
        // The profile opened must belong to the account logged in above.
        assertEquals(user.customerId, mine.getCustomerId());
    }
}
