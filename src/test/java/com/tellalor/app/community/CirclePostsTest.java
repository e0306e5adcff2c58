/*
 * Checks a circle tab's paging: the gold circle loads ten posts, pulling up at the list's end
 * appends the remaining two and turns load-more off, and pulling down at the top goes back to ten
 * with load-more on again.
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
import com.tellalor.app.ui.community.activity.CircleActivity;
import com.tellalor.app.ui.community.bean.CircleHomeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CirclePostsTest {

    @Test
    public void aCircleTabPagesItsPostsTenAtATimeAndRefreshesToTheFirstPage() throws Exception {
        TestRun.backend();
        TestRun.login("13800000004");
        CircleActivity circle = Community.route("tellalor://jump/openCircle", CircleActivity.class);
        TestRun.until("the hot circle's posts", () -> circle.findViewById(R.id.lv_listView) != null
                && ((ListView) circle.findViewById(R.id.lv_listView)).getChildCount() > 0);
        // Tapping the tab is what brings the gold circle's page up; circlePage then waits for that
        // fragment's view.
        Community.tapText(circle.getWindow().getDecorView(), "黄金");
        View page = Community.circlePage(circle, "黄金");
        ListView list = page.findViewById(R.id.lv_listView);
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshView);
        // Ten is a full first page; a child count above zero means rows have actually been laid
        // out.
        TestRun.until("the gold circle's first page", () -> list.getCount() == 10 && list.getChildCount() > 0);
        assertTrue(TestRun.texts(list.getChildAt(0)).contains("稳健老周\n今天小仓位试多黄金，止损设在2335。"));
        assertTrue(refresh.isEnableLoadmore());

        // Scrolls half a screen per round until the list cannot scroll further down, because a
        // pull up only loads more once the content is at its end.
        TestRun.until("the list's end", () -> {
            list.scrollListBy(list.getHeight() / 2);
            return !list.canScrollVertically(1);
        });
        Community.pull(refresh, false);
        // 12 = the first page's 10 plus 2 from the second; position 11 is the last post appended.
        TestRun.until("the second page", () -> list.getCount() == 12);
        assertEquals("黄金日内笔记第1篇", ((CircleHomeItem.DataBeanX.DataBean) list.getItemAtPosition(11)).getContent());
        // The second page brought fewer than ten posts, and load-more is now off.
        assertFalse(refresh.isEnableLoadmore());

        TestRun.until("the list's top", () -> {
            list.scrollListBy(-list.getHeight() / 2);
            return !list.canScrollVertically(-1);
        });
        Community.pull(refresh, true);
        // A refresh replaces the list with the first page again (12 back to 10) rather than
        // keeping the appended posts.
        TestRun.until("the first page again", () -> list.getCount() == 10);
        assertTrue(refresh.isEnableLoadmore());
    }
}
