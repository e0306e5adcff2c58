package com.tellalor.app.community;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.community.activity.DiscoveryRankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    /**
     * Starts where the home tab's 牛人榜 shortcut (Home3Fragment's line_rank) does: the home tab
     * itself can't come up against the stand-in yet (Home3Fragment.showHomeData indexes its four
     * quote views by the seven quotes fxQuote answers).
     */
    @Test
    public void theHomeShortcutsEntryOpensTheWeeklyProfitRanking() throws Exception {
        TestRun.backend();
        TestRun.login("13800000013");
        // start needs a running activity to launch from, so a bare Activity is built for it.
        DiscoveryRankActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        DiscoveryRankActivity rank = TestRun.next(DiscoveryRankActivity.class);
        RecyclerView list = rank.findViewById(R.id.rv_rank);
        // Three children are the three ranked traders.
        TestRun.until("the ranking", () -> list.getChildCount() == 3);
        // Rows are ordered by profit rate, not by profit: 960/4000 = 24.00%, then 1850/10000 =
        // 18.50%, then −120/3000 = −4.00%.
        assertEquals("汇海拾贝\n盈利\n960元\n本金\n4000元\n24.00%\n盈利率\n", TestRun.texts(list.getChildAt(0)));
        assertEquals("金先生\n盈利\n1850元\n本金\n10000元\n18.50%\n盈利率\n", TestRun.texts(list.getChildAt(1)));
        assertEquals("稳健老周\n盈利\n-120元\n本金\n3000元\n-4.00%\n盈利率\n", TestRun.texts(list.getChildAt(2)));
    }
}
