/*
 * Hosts the reward and like tabs for one circle. It reads the circle id from the intent, creates
 * one list fragment per type with that id, and hands both to the tab group. The reward tab is
 * selected first.
 */
package com.tellalor.app.ui.community.msgdetail;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import butterknife.BindView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.widget.tab.MyFragmentPagerTabGroup;

import java.util.ArrayList;
import java.util.List;

public class MsgDetailActivity extends BaseActivity {

    public static final String EXTRA_CIRCLE_ID = "circleid";
    @BindView(R.id.rb_areward)
    RadioButton mAreward;//打赏
    @BindView(R.id.rb_fabulous)
    RadioButton mFabulous;//点赞
    @BindView(R.id.tg_tabGroup)
    MyFragmentPagerTabGroup mTabGroup;//tabGroup
    private String mCircleId;//圈子ID

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    public void initView() {
        // Without the extra, mCircleId stays null and both fragments are created with a null
        // circle id.
        if (getIntent().hasExtra(EXTRA_CIRCLE_ID)) {
            mCircleId = getIntent().getStringExtra(EXTRA_CIRCLE_ID);
        }
        mAreward.setText("打赏列表");
        mFabulous.setText("点赞列表");
        List<Fragment> fragments = new ArrayList<>();
        // The order matters: the reward fragment is added first, so tab 0 is the reward list.
        fragments.add(ArewardToFabulousFragment.newInstance(ArewardToFabulousFragment.TYPE_AREWARD, mCircleId));
        fragments.add(ArewardToFabulousFragment.newInstance(ArewardToFabulousFragment.TYPE_FABULOUS, mCircleId));
        mTabGroup.addFragments(fragments);
        mTabGroup.setup(1);
        mTabGroup.setPagerOffscreenPageLimit(1);
        // Selects tab 0, the reward list added first.
        mTabGroup.setCurrentTab(0);
    }
}
