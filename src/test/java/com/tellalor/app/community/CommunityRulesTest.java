/*
 * Checks community rules through the screens while setting up the backend's member and post
 * records directly between steps. The rules covered are the sign-in streak, a deleted post, an
 * empty comment, tipping one's own post, an empty new post, and a logged-out visitor.
 */
package com.tellalor.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.community.activity.BBSDetailActivity;
import com.tellalor.app.ui.community.activity.CircleActivity;
import com.tellalor.app.ui.community.activity.PublishPicActivity;
import com.tellalor.app.ui.user.register.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import server.CommunityEndpoints;
import server.Store;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityRulesTest {

    @Test
    public void aSignInStreakGoesOnFromYesterdayAndStartsOverAfterAMissedDay() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000020");
        CommunityEndpoints.Member me = Community.stand().member(user.customerId);
        // A streak of 3 last signed yesterday should make the fourth day, index 3, the one that
        // takes today's sign-in, with days 0 to 2 shown as signed.
        me.conseSign = 3;
        me.lastSign = LocalDate.now().minusDays(1);
        assertEquals(3, clickableDay());

        // Two days ago means a day was missed: reopening the circle must offer day 0, and serving
        // the panel must also reset the stored streak to 0.
        me.lastSign = LocalDate.now().minusDays(2);
        assertEquals(0, clickableDay());
        assertEquals(0, me.conseSign);
    }

    /**
     * Opens the circle home and answers which day of the sign-in panel takes today's sign-in; the
     * days before it show as signed, those after it (but the last, the prize) as not yet open.
     */
    private static int clickableDay() {
        CircleActivity circle = Community.route("tellalor://jump/openCircle", CircleActivity.class);
        LinearLayout days = circle.findViewById(R.id.ll_sign);
        // The panel is ready once all seven day views are in.
        TestRun.until("the sign-in panel", () -> days.getChildCount() == 7);
        int today = -1;
        // Takes the last day showing iv_signsHint; if none shows it, today stays -1, and every day
        // checked below must then show as not signed.
        for (int i = 0; i < 7; i++) {
            if (days.getChildAt(i).findViewById(R.id.iv_signsHint).getVisibility() == View.VISIBLE) today = i;
        }
        // Stops before index 6, which is left out of the signed check.
        for (int i = 0; i < 6; i++) {
            if (i == today) continue;
            // A day counts as signed when its sign icon shows and its v_signmc overlay does not.
            boolean signed = days.getChildAt(i).findViewById(R.id.rl_icsign).getVisibility() == View.VISIBLE
                    && days.getChildAt(i).findViewById(R.id.v_signmc).getVisibility() != View.VISIBLE;
            assertEquals("day " + (i + 1), i < today, signed);
        }
        return today;
    }

    @Test
    public void aDeletedPostSaysSoAndAnEmptyCommentIsNotSent() throws Exception {
        TestRun.backend();
        TestRun.login("13800000021");
        // No post has id 999, so the detail screen must show its error layout with the deletion
        // message.
        BBSDetailActivity gone = Community.route("tellalor://jump/postDetail?circleId=999", BBSDetailActivity.class);
        TestRun.until("the notice", () -> gone.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE);
        assertEquals("该帖子已被删除...", ((TextView) gone.findViewById(R.id.tv_error)).getText().toString());

        CommunityEndpoints.Post gold = Community.post("金价回踩");
        BBSDetailActivity detail = Community.route("tellalor://jump/postDetail?circleId=" + gold.circleId, BBSDetailActivity.class);
        ListView list = detail.findViewById(R.id.list_view);
        // The list shows 4 items while the post holds 3 comments; 733 checks that this count of 3
        // is unchanged after the send attempt.
        TestRun.until("the comments", () -> list.getCount() == 4);
        // Only spaces: the screen must treat this as empty, show its toast and send nothing.
        Community.type((EditText) detail.findViewById(R.id.reply_edit), "   ");
        Community.tap(detail.findViewById(R.id.btn_publish));
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(3, gold.comments.size());
    }

    @Test
    public void ownPostsCannotBeTippedAndAnEmptyPostIsNotPublished() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000022");
        // Puts a post by this same user at the head of the backend's post list, so it is the hot
        // circle's first row.
        CommunityEndpoints.Post mine = new CommunityEndpoints.Post();
        mine.circleId = "900";
        mine.circleTypeId = "1";
        mine.postmanId = user.customerId;
        mine.content = "我的第一帖";
        mine.time = "2024-05-21 08:00:00";
        Community.stand().posts.add(0, mine);

        CircleActivity circle = Community.route("tellalor://jump/openCircle", CircleActivity.class);
        ListView hot = Community.circlePage(circle, "热门").findViewById(R.id.lv_listView);
        // Three rows: the two seeded hot posts plus this one.
        TestRun.until("the hot circle's posts", () -> hot.getChildCount() == 3);
        assertEquals(View.INVISIBLE, hot.getChildAt(0).findViewById(R.id.iv_follow).getVisibility());
        Community.tap(hot.getChildAt(0).findViewById(R.id.ll_reward));
        assertEquals("不能打赏自己哦", ShadowToast.getTextOfLatestToast());

        BBSDetailActivity detail = Community.route("tellalor://jump/postDetail?circleId=900", BBSDetailActivity.class);
        TestRun.until("my post", () -> "我的第一帖".equals(((TextView) detail.findViewById(R.id.content)).getText().toString()));
        // Cleared because the list tap already left the same toast text; without this, the check
        // below would pass even if the detail tap showed nothing.
        ShadowToast.reset();
        Community.tap(detail.findViewById(R.id.iv_bottomAreward));
        assertEquals("不能打赏自己哦", ShadowToast.getTextOfLatestToast());
        // Neither tap reached the backend as a tip.
        assertTrue(Community.stand().tips.isEmpty());

        // Opens the publish screen directly and taps next with no text and no picture.
        PublishPicActivity write = Robolectric.buildActivity(PublishPicActivity.class).setup().get();
        Community.tap(write.findViewById(R.id.tv_next));
        assertEquals("请输入内容或选择图片", ShadowToast.getTextOfLatestToast());
        // No activity was started, so the screen did not move on.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theCircleSendsALoggedOutVisitorToLogIn() throws Exception {
        // No login here, so the circle home is opened logged out and must itself start
        // RegisterActivity.
        TestRun.backend();
        Community.route("tellalor://jump/openCircle", CircleActivity.class);
        Intent[] login = new Intent[1];
        TestRun.until("the login screen", () -> (login[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(RegisterActivity.class.getName(), login[0].getComponent().getClassName());
    }
}
