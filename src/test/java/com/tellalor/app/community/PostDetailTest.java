/*
 * Opens one post's detail screen and checks its header. It then likes the post, follows its
 * author, adds a comment, replies to an existing comment, likes a comment, tips the post and
 * finally filters the list to the author's own comments. After each action it waits for the screen
 * to change and asserts on the post's server-side record, whose comments list holds the newest
 * entry first.
 */
package com.tellalor.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.community.activity.BBSDetailActivity;
import com.tellalor.app.ui.community.bean.BbsCommenListInfo;
import com.tellalor.app.ui.community.circle.RewardDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.CommunityEndpoints;
import server.Store;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostDetailTest {

    @Test
    public void aPostWithItsCommentsTakesLikesCommentsRepliesAFollowAndATip() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000009");
        user.score = 50;
        CommunityEndpoints.Post gold = Community.post("金价回踩");
        BBSDetailActivity detail = Community.route("tellalor://jump/postDetail?circleId=" + gold.circleId, BBSDetailActivity.class);
        ListView list = detail.findViewById(R.id.list_view);
        // Four list items are the header row plus the three comments counted in pinglun_num.
        TestRun.until("the post and its comments", () -> list.getCount() == 4 && "(3)".equals(Community.text(detail, R.id.pinglun_num)));
        assertEquals("金先生", Community.text(detail, R.id.user_name));
        assertEquals(gold.content, Community.text(detail, R.id.content));
        assertEquals("2", Community.text(detail, R.id.support));
        assertEquals("(1)", Community.text(detail, R.id.host_num));
        assertEquals("止损放哪里？", comment(list, 0).getPostContent());
        assertEquals("回复汇海拾贝：注意仓位。", comment(list, 1).getPostContent());

        Community.tap(detail.findViewById(R.id.support_iv));
        TestRun.until("the like", () -> "3".equals(Community.text(detail, R.id.support)));
        assertTrue(gold.praisers.contains(user.customerId));

        Community.tap(detail.findViewById(R.id.iv_follow));
        TestRun.until("the follow", () -> Community.stand().following(user.customerId, gold.postmanId));

        Community.type(detail.findViewById(R.id.reply_edit), "我也看多");
        Community.tap(detail.findViewById(R.id.btn_publish));
        // New comments go to the top, so the list becomes header, new comment, then the three
        // older ones.
        TestRun.until("the comment", () -> list.getCount() == 5 && "我也看多".equals(comment(list, 0).getPostContent()));
        assertEquals("(4)", Community.text(detail, R.id.pinglun_num));
        assertEquals(user.customerId, gold.comments.get(0).postmanId);

        // Position 2 is the second comment, the one shown as a reply to 汇海拾贝. Clicking it makes
        // the next publish a reply to that comment's writer, who is named in the hint.
        list.performItemClick(null, 2, 0);
        EditText input = detail.findViewById(R.id.reply_edit);
        assertEquals("回复:稳健老周:", input.getHint().toString());
        Community.type(input, "2335下方");
        Community.tap(detail.findViewById(R.id.btn_publish));
        TestRun.until("the reply", () -> list.getCount() == 6 && "回复稳健老周：2335下方".equals(comment(list, 0).getPostContent()));
        // After publishing, the hint returns to the plain prompt, so later comments are no longer
        // replies.
        assertEquals("说点什么吧~", input.getHint().toString());

        // After two insertions the order is reply, new comment, then the original three. List
        // position 3 and comment index 2 are therefore both the original first comment, and so is
        // gold.comments.get(2).
        View liked = Community.row(list, 3);
        Community.tap(liked.findViewById(R.id.ll_praise));
        TestRun.until("the comment like", () -> comment(list, 2).getIsPraise() == 1);
        assertEquals(1, comment(list, 2).getPraiseCounts());
        assertTrue(gold.comments.get(2).praisers.contains(user.customerId));

        Community.tap(detail.findViewById(R.id.iv_bottomAreward));
        RewardDialog dialog = (RewardDialog) ShadowDialog.getLatestDialog();
        TestRun.until("the points", () -> "50".equals(((TextView) dialog.findViewById(R.id.tv_integral)).getText().toString()));
        Community.tap(dialog.findViewById(R.id.tv_areward));
        TestRun.until("the tip", () -> "1".equals(Community.text(detail, R.id.tv_areward)));
        // The user starts with 50 points and ends with 44, so the amount in effect when the dialog
        // opens, with no amount tapped, costs 6.
        assertEquals(44, user.score);
        assertEquals(gold.circleId, Community.stand().tips.get(0).postId);
        dialog.dismiss();

        Community.tap(detail.findViewById(R.id.rl_host));
        // Filtering to the author leaves the header plus one comment, which matches the (1) shown
        // in host_num at the start.
        TestRun.until("the author's comments only", () -> list.getCount() == 2);
        assertEquals(gold.postmanId, comment(list, 0).getPostmanId());
    }

    /** The i-th comment under the post's header. */
    static BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean comment(ListView list, int i) {
        // Adds 1 to skip the header at position 0.
        return (BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean) list.getItemAtPosition(i + 1);
    }
}
