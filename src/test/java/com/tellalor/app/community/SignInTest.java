/*
 * Opens the circle screen with its seven-day sign-in panel expanded and signs the first day. It
 * checks the points, the streak count on the server side and that the panel closes. Opening the
 * screen again shows the panel closed and empty.
 */
package com.tellalor.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.community.activity.CircleActivity;
import com.tellalor.app.ui.community.widget.ExpandableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signingTheFirstDayEarnsItsPointsAndClosesThePanel() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000002");
        CircleActivity circle = Community.route("tellalor://jump/openCircle", CircleActivity.class);
        LinearLayout days = circle.findViewById(R.id.ll_sign);
        ExpandableLayout panel = circle.findViewById(R.id.ebl_expandable);
        TestRun.until("the sign-in panel", () -> days.getChildCount() == 7);
        assertTrue(panel.isExpanded());
        String texts = TestRun.texts(days);
        // Before signing, no day cell reads 第1天, while the seventh day already shows its reward.
        assertFalse(texts.contains("第1天"));
        assertTrue(texts.contains("第7天\n+30积分"));
        View today = days.getChildAt(0).findViewById(R.id.rl_signView);
        assertEquals(View.VISIBLE, today.findViewById(R.id.iv_signsHint).getVisibility());

        Community.tap(today);
        TestRun.until("the panel to close", () -> !panel.isExpanded());
        // Signing the first day leaves the user with 5 points and a streak of 1.
        assertEquals(5, user.score);
        assertEquals(1, Community.stand().member(user.customerId).conseSign);
        assertTrue(TestRun.texts(days.getChildAt(0)).contains("第1天"));

        CircleActivity again = Community.route("tellalor://jump/openCircle", CircleActivity.class);
        ExpandableLayout closed = again.findViewById(R.id.ebl_expandable);
        // Waiting for the tab list makes sure the new screen has loaded before checking that the
        // panel stays closed with no day cells.
        TestRun.until("the tabs", () -> again.findViewById(R.id.lv_listView) != null);
        assertFalse(closed.isExpanded());
        assertEquals(0, ((LinearLayout) again.findViewById(R.id.ll_sign)).getChildCount());
    }
}
