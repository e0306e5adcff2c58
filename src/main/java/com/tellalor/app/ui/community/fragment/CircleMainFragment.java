package com.tellalor.app.ui.community.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.event.Tuple;
import com.tellalor.app.ui.community.activity.BBSMineActivity;
import com.tellalor.app.ui.community.activity.UnReadMessageActivity;
import com.tellalor.app.ui.community.bean.CircleReadMsgBean;
import com.tellalor.app.ui.community.bean.CircleTabList;
import com.tellalor.app.ui.community.bean.SignBean;
import com.tellalor.app.ui.community.circle.CircleFragment;
import com.tellalor.app.ui.community.circle.CircleSignView;
import com.tellalor.app.ui.community.contract.CircleMainContract;
import com.tellalor.app.ui.community.presenter.CircleMainPresenter;
import com.tellalor.app.ui.community.widget.ExpandableLayout;
import com.tellalor.app.ui.community.widget.SlidingTabImageLayout;
import com.tellalor.app.ui.trade.ckchart.widget.ViewPagerEx;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.DeviceUtils;
import com.tellalor.app.utils.ImageUtil;
import com.tellalor.app.utils.SPUtil;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.widget.CircleImageView;
import com.tellalor.app.widget.HtTitleBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleMainFragment extends BaseFragment implements CircleMainContract.CircleMainView, CircleSignView.SignCallback {

    @BindView(R.id.htb_titleBar)
    HtTitleBar mTitleBar;
    private int signState = 0;//0 未加载 1逻辑处理中 2逻辑处理完成
    @BindView(R.id.ebl_expandable)
    ExpandableLayout mEblLayout;
    @BindView(R.id.ll_sign)
    LinearLayout mFlSign;
    @BindView(R.id.stdl_tabView)
    SlidingTabImageLayout mTabView;
    @BindView(R.id.vp_viewPager)
    ViewPagerEx mViewPager;
    @BindView(R.id.message_new_ly)
    View mNoMsgLayout;
    @BindView(R.id.iv_from_portrait)
    CircleImageView mMsgHead;
    @BindView(R.id.tv_new_message)
    TextView mMsg;
    private ArrayList<CircleFragment> circleFragments;
    private int currentTab;
    private CircleMainPresenter presenter = new CircleMainPresenter(this);
    private List<CircleTabList.CircleTabData> tabList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_circlemain;
    }

    @Override
    public void showTabs(CircleTabList tabs) {//刷新失败读取老数据
        // Any null level in the response falls back to the tab list last saved in preferences; if
        // that is also empty, the current tabList is kept.
        if (tabs != null && tabs.data != null && tabs.data.data != null) {
            tabList = tabs.data.data;
        } else {
            String tabString = SPUtil.getString(getActivity(), "KEY_SAVE_CIRCLE_lIST", null);
            if (!TextUtils.isEmpty(tabString)) {
                Gson gson = new Gson();
                // Throws if the saved JSON lacks data or data.data.
                tabList = gson.fromJson(tabString, CircleTabList.class).data.data;
            }
        }
        setupTabs(tabList);
    }

    @Override
    public void showCachedTabs() {
        String tabString = SPUtil.getString(getActivity(), "KEY_SAVE_CIRCLE_lIST", null);
        if (!TextUtils.isEmpty(tabString)) {
            Gson gson = new Gson();
            tabList = gson.fromJson(tabString, CircleTabList.class).data.data;
            setupTabs(tabList);
        }
    }

    /**
     * Appends tabs and fragments without clearing existing ones, so calling it again adds
     * duplicate tabs unless the views are reset elsewhere.
     */
    private void setupTabs(List<CircleTabList.CircleTabData> data) {
        for (int i = 0; i < data.size(); i++) {
            CircleTabList.CircleTabData tabData = data.get(i);
            mTabView.addTab(tabData.typeName, tabData.mainPic, tabData.minorPic);
            circleFragments.add(CircleFragment.newInstance(tabData.circleTypeId, tabData.typeName, i));
        }
        int mTabWidth = 0;
        int indicatorWidth;
        if (data.size() <= 4) {
            // With four tabs or fewer they share the screen width in dp; an empty list divides by
            // zero here.
            mTabWidth = DeviceUtils.px2dip(getActivity(), DeviceUtils.getScreenWidth(getActivity())) / data.size();
            indicatorWidth = mTabWidth / 2;
        } else {
            int width = DeviceUtils.px2dip(getActivity(), DeviceUtils.getScreenWidth(getActivity())) / 4;
            // With more than four, each tab is a quarter width minus an eighth, for example 360dp
            // gives 90 - 11 = 79, so a part of the next tab stays visible.
            mTabWidth = width - width / 2 / 4;
            indicatorWidth = (int) (mTabWidth / 1.5);
        }
        mTabView.setTabWidth(mTabWidth);
        mTabView.setIndicatorWidth(indicatorWidth);
        mViewPager.setAdapter(new TabPagerAdapter(getActivity().getSupportFragmentManager(), circleFragments));
        mTabView.setViewPager(mViewPager);
        // Keeps up to six neighbouring pages alive so switching tabs does not recreate their
        // fragments.
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.isEnable(false);
        mTabView.setOnTabClickListener(new SlidingTabImageLayout.OnTabClickListener() {
            @Override
            public boolean onTabClick(View view, int pos) {
                // Loads the list only when the tab changes; tapping the current tab does nothing.
                if (currentTab != pos) {
                    currentTab = pos;
                    circleFragments.get(currentTab).requestList(false,false, false);
                }
                return false;
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void circleHomeMessageEvent(Tuple tuple) {
        // On a publish event, jumps to the tab whose circleTypeId matches the event extra; if none
        // matches, nothing happens.
        if ("to_circlehome_event_publish_circlepost".equals(tuple.first)) {
            for (int position = 0; position < tabList.size(); position++) {
                if (tabList.get(position).circleTypeId.equals(tuple.extra)) {
                    selectTab(position);
                    return;
                }
            }
        }

    }

    private void selectTab(int position) {
        if (currentTab != position) {
            currentTab = position;
        }
        mTabView.setCurrentTab(position);
        circleFragments.get(position).requestList(false,false, false);
    }

    @Override
    protected void initView() {
        // Registers for events before the first request; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        presenter.loadTabs();
        // Must exist before the tab response arrives, because setupTabs adds to it.
        circleFragments = new ArrayList<>();
        mTitleBar.setMsgLayoutVisible(true);
        mTitleBar.setMsgReadVisible(false);
        final ImageView avatarImage = mTitleBar.getAvatarImage();
        avatarImage.setVisibility(View.VISIBLE);
        mNoMsgLayout.setVisibility(View.GONE);
        mTitleBar.getMsgLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.markMessagesRead();
            }
        });
        mNoMsgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.markMessagesRead();
            }
        });
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BBSMineActivity.class);
                intent.putExtra("customerId", AndroidUtil.getCustomerId(getActivity()));
                startActivity(intent);
            }
        });
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showError(String error) {
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.show(error, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onHiddenChanged(boolean isShow) {
        super.onHiddenChanged(isShow);
        // A false argument means the fragment has become visible: restart the title animation,
        // refresh the unread message, load the sign-in info once and refresh the current tab.
        if (!isShow) {
            mTitleBar.startAnimation();
            refreshUnreadMessage();
            loadSignInfoOnce();
            // Guards against tabs not being built yet or currentTab being out of range.
            if (circleFragments != null && circleFragments.size() > currentTab) {
                circleFragments.get(currentTab).requestList(false, false, false);
            }
        } else {
            mTitleBar.stopAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            loadSignInfoOnce();
            refreshUnreadMessage();
        }
    }

    public void refreshUnreadMessage() {
        presenter.loadUnreadMessage();
    }

    private void loadSignInfoOnce() {
        // signState guards the sign-in info so it is requested only once per fragment instance; it
        // moves to 2 only when a sign list arrives.
        if (signState == 0) {
            signState = 1;
            presenter.loadSignInfo();//首次进入社区 要签到
        }
    }

    @Override
    public void showUnreadMessage(CircleReadMsgBean msg) {//显示未读消息
        // A tag of "0" means there are unread messages.
        if (msg != null && !TextUtils.isEmpty(msg.getReadMsgTag()) && msg.getReadMsgTag().equals("0")) {
            mNoMsgLayout.setVisibility(View.VISIBLE);
            mTitleBar.setMsgReadVisible(true);
            mMsg.setText(String.format(getString(R.string.new_msg), msg.getNewReadMsgSize()));
            ImageUtil.display(msg.getImgUrl(), mMsgHead, R.mipmap.iv_no_image);
        } else {//关闭未读消息
            mNoMsgLayout.setVisibility(View.GONE);
            mTitleBar.setMsgReadVisible(false);
        }
    }

    @Override
    public void openUnreadMessages() {
        EventBus.getDefault().post("to_main_event_no_msg");
        mNoMsgLayout.setVisibility(View.GONE);
        mTitleBar.setMsgReadVisible(false);
        startActivity(new Intent(getActivity(), UnReadMessageActivity.class));
    }

    @Override
    public void showSignResult(SignBean bean) {
        if (bean != null && bean.getData() != null
                && bean.getData().getData() != null
                && bean.getData().getData().getSignList() != null && bean.getData().getData().getSignList().size() > 0) {
            signState = 2;//处理成功
            // If already signed in today, the panel stays collapsed.
            if (bean.getData().getData().isIsSign()) {
                return;
            }
            List<SignBean.DataBeanX.DataBean.SignListBean> list = bean.getData().getData().getSignList();
            // Throws NumberFormatException if conseSign is not a number.
            int conseSign = Integer.valueOf(bean.getData().getData().getConseSign());
            boolean isSign = bean.getData().getData().isIsSign();
            for (int i = 0; i < list.size(); i++) {
                // The first conseSign days are marked as signed, and only the next day becomes
                // clickable.
                if (i < conseSign) {
                    list.get(i).setSign(true);
                } else {
                    if (i == conseSign && !isSign) {
                        list.get(i).setSignClick(true);
                    }
                }
            }
            mEblLayout.expand();
            mFlSign.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                CircleSignView signView = new CircleSignView(this, i, list.size(), this);
                signView.setSignData(list.get(i));
                mFlSign.addView(signView);
            }
        }
    }

    @Override
    public void onSignComplete() {//签到完成后关闭签到界面
        // Waits 400 ms so the sign result can be seen before the panel collapses.
        mEblLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mEblLayout.isExpanded()) {
                    mEblLayout.collapse(true);
                }
            }
        }, 400);
    }

    /**
     * viewpager适配器
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        private List<CircleFragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<CircleFragment> framents) {
            super(fm);
            this.fragments = framents;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
