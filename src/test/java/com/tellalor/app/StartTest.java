/*
 * Checks the first-launch path from splash through the guide to MainActivity. Along the way it
 * asserts that the backend saw exactly one activation by the time the guide is up, that the first
 * fragment is a Home3Fragment and that 新手学堂 is on screen.
 */
package com.tellalor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.tellalor.app.ui.common.SplashActivity;
import com.tellalor.app.ui.home.activity.GuideActivity;
import com.tellalor.app.ui.home.homenew.Home3Fragment;
import com.tellalor.app.ui.navigation.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Endpoints;
import server.ShellEndpoints;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallGoesThroughTheGuideToTheMainScreen() throws Exception {
        StandInServer server = TestRun.backend();
        Robolectric.buildActivity(SplashActivity.class).setup();
        GuideActivity guide = TestRun.next(GuideActivity.class);
        // Read right after GuideActivity starts, so the splash's activation must already have
        // reached ShellEndpoints, and only once.
        assertEquals(1, Endpoints.area(ShellEndpoints.class).activations.size());
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        TestRun.until("the last guide page", () -> guide.findViewById(R.id.ll_guide).getVisibility() == View.VISIBLE);
        guide.findViewById(R.id.ll_guide).performClick();
        MainActivity main = TestRun.next(MainActivity.class);
        TestRun.until("the home tab", () -> main.getSupportFragmentManager().getFragments().size() > 0);
        // The wait above only guarantees at least one fragment; this requires the first one listed
        // to be the home page.
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof Home3Fragment);
        assertTrue(TestRun.texts(main.getWindow().getDecorView()).contains("新手学堂"));
    }
}
