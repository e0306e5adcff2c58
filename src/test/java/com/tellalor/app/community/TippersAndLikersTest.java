/*
 * Seeds a tip on a post, opens the post's detail and taps its likers' row. It then checks the
 * screen that lists who tipped and who liked the post, tab by tab, before opening one liker's
 * profile.
 */
package com.tellalor.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.community.activity.BBSDetailActivity;
import com.tellalor.app.ui.community.activity.BBSMineActivity;
import com.tellalor.app.ui.community.msgdetail.ArewardToFabulousFragment;
import com.tellalor.app.ui.community.msgdetail.MsgDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.CommunityEndpoints;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TippersAndLikersTest {

    @Test
    public void aPostsListEntryShowsWhoTippedItAndWhoLikedIt() throws Exception {
        TestRun.backend();
        TestRun.login("13800000010");
        CommunityEndpoints.Post gold = Community.post("金价回踩");
        // The tip is added straight to the server-side list, so the tippers tab has one entry:
        // from 20003, 66 points, for the gold post.
        CommunityEndpoints.Tip tip = new CommunityEndpoints.Tip();
        tip.fromId = "20003";
        tip.toId = gold.postmanId;
        tip.postId = gold.circleId;
        tip.score = 66;
        Community.stand().tips.add(tip);

        BBSDetailActivity detail = Community.route("tellalor://jump/postDetail?circleId=" + gold.circleId, BBSDetailActivity.class);
        // The row is ready to tap once im_list's parent holds more than im_list alone.
        TestRun.until("the likers' row", () -> ((ViewGroup) detail.findViewById(R.id.im_list).getParent()).getChildCount() > 1);
        Community.tap(detail.findViewById(R.id.im_list));
        MsgDetailActivity lists = TestRun.next(MsgDetailActivity.class);

        ListView tippers = list(lists, ArewardToFabulousFragment.TYPE_AREWARD);
        TestRun.until("the tippers", () -> tippers.getChildCount() == 1);
        // The one row shows the tipper's name and the tipped amount.
        assertTrue(TestRun.texts(tippers).contains("稳健老周"));
        assertTrue(TestRun.texts(tippers).contains("66"));

        Community.tap(lists.findViewById(R.id.rb_fabulous));
        ListView likers = list(lists, ArewardToFabulousFragment.TYPE_FABULOUS);
        // The two likers come in this order, and the second one is clicked below.
        TestRun.until("the likers", () -> likers.getChildCount() == 2);
        assertEquals("稳健老周", ((TextView) likers.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("汇海拾贝", ((TextView) likers.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        // Item position 1 is the second liker, 汇海拾贝, whose profile must open.
        likers.performItemClick(likers.getChildAt(1), 1, 1);
        BBSMineActivity profile = TestRun.next(BBSMineActivity.class);
        TestRun.until("the liker's profile", () -> "汇海拾贝".equals(((TextView) profile.findViewById(R.id.user_name)).getText().toString()));
    }

    /** The list of the tab of this type, once its page is up. */
    private static ListView list(MsgDetailActivity lists, String type) {
        // A one-element array carries the result out of the polling lambda. Pages are told apart
        // by the type string in their fragment arguments, so every fragment in the manager must
        // have arguments. The wait ends once the matching page's view exists.
        ListView[] found = new ListView[1];
        TestRun.until("the " + type + " page", () -> {
            for (Fragment f : lists.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && type.equals(f.getArguments().getString("type"))) found[0] = f.getView().findViewById(R.id.lv_listView);
            }
            return found[0] != null;
        });
        return found[0];
    }
}
