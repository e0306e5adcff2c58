/*
 * Tips a post from the hot feed through the reward dialog. The first test tips successfully and
 * checks the points moving between the user and the author, the tip record and the feed row's
 * tipped flag. The second shows that an empty custom amount is refused with a toast, and that a
 * tip above the points held is refused with no points moving. hotFeed and points hold the shared
 * waits: the feed's two rows laid out, and the dialog showing the expected points.
 */
package com.tellalor.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.community.activity.CircleActivity;
import com.tellalor.app.ui.community.bean.CircleHomeItem;
import com.tellalor.app.ui.community.circle.RewardDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.CommunityEndpoints;
import server.Store;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TipTest {

    @Test
    public void tippingAPostFromTheFeedMovesPoints() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000006");
        user.score = 100;
        CommunityEndpoints.Post gold = Community.post("金价回踩");
        CommunityEndpoints.Member author = Community.stand().member(gold.postmanId);
        ListView hot = hotFeed();
        // Row 1 of the hot feed is the gold post.
        Community.tap(hot.getChildAt(1).findViewById(R.id.ll_reward));
        RewardDialog dialog = points((RewardDialog) ShadowDialog.getLatestDialog(), "100");
        // Tapping v_sdLayout picks the amount used here. The user's points go from 100 to 34, so
        // it costs 66.
        Community.tap(dialog.findViewById(R.id.v_sdLayout));
        Community.tap(dialog.findViewById(R.id.tv_areward));
        TestRun.until("the thanks", () -> dialog.findViewById(R.id.ll_sucAreward).getVisibility() == View.VISIBLE);
        assertEquals("34", text(dialog, R.id.tv_integral));
        assertEquals(34, user.score);
        // The author's total afterwards is 566, and the tip record names the tipped post.
        assertEquals(566, author.score());
        assertEquals(gold.circleId, Community.stand().tips.get(0).postId);
        CircleHomeItem.DataBeanX.DataBean row = (CircleHomeItem.DataBeanX.DataBean) hot.getItemAtPosition(1);
        assertTrue(row.isExceptional());
        // The feed row is updated in place: it is flagged as tipped, with a tip count of 1.
        assertEquals(1, row.exceptionalNum);
        Community.tap(dialog.findViewById(R.id.tv_sucKnow));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTipNeedsAnAmountAndPointsTheStandInStillHas() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000007");
        user.score = 10;
        CommunityEndpoints.Member author = Community.stand().member(Community.post("金价回踩").postmanId);
        int before = author.score();
        Community.tap(hotFeed().getChildAt(1).findViewById(R.id.ll_reward));
        RewardDialog dialog = points((RewardDialog) ShadowDialog.getLatestDialog(), "10");

        // Switching to the custom amount and tipping with nothing typed is refused with the toast
        // checked below.
        Community.tap(dialog.findViewById(R.id.tv_custom));
        TestRun.until("the custom amount", () -> dialog.findViewById(R.id.ll_customView).getVisibility() == View.VISIBLE);
        Community.tap(dialog.findViewById(R.id.tv_areward));
        assertEquals("请输入打赏积分", ShadowToast.getTextOfLatestToast());

        Community.tap(dialog.findViewById(R.id.tv_custom));
        TestRun.until("the amounts", () -> dialog.findViewById(R.id.ll_integralView).getVisibility() == View.VISIBLE);
        // The score is lowered after the dialog has shown 10, so the refusal rests on the points
        // held now, not on the figure shown.
        user.score = 4;
        Community.tap(dialog.findViewById(R.id.tv_areward));
        TestRun.until("the not-enough panel", () -> dialog.findViewById(R.id.ll_failAreward).getVisibility() == View.VISIBLE);
        assertEquals(4, user.score);
        // A refused tip leaves both users' points and the tip list untouched.
        assertEquals(before, author.score());
        assertTrue(Community.stand().tips.isEmpty());
    }

    /** The hot circle's feed, its two posts shown. */
    private static ListView hotFeed() {
        CircleActivity circle = Community.route("tellalor://jump/openCircle", CircleActivity.class);
        ListView hot = Community.circlePage(circle, "热门").findViewById(R.id.lv_listView);
        TestRun.until("the hot circle's posts", () -> hot.getChildCount() == 2);
        return hot;
    }

    /** The dialog once it shows the points the stand-in holds. */
    private static RewardDialog points(RewardDialog dialog, String points) {
        // The dialog fills in the points itself; waiting for the expected figure ensures they have
        // arrived before any tap.
        TestRun.until("the points", () -> points.equals(text(dialog, R.id.tv_integral)));
        return dialog;
    }

    private static String text(android.app.Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
