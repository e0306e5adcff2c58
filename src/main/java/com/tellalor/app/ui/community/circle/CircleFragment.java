package com.tellalor.app.ui.community.circle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.base.UmengEnum;
import com.tellalor.app.bus.Bus;
import com.tellalor.app.bus.JumpUtil;
import com.tellalor.app.event.KeyValue;
import com.tellalor.app.event.Triple;
import com.tellalor.app.ui.community.activity.PublishPicActivity;
import com.tellalor.app.ui.community.adapter.CircleAdapter;
import com.tellalor.app.ui.community.bean.CircleHomeAttention;
import com.tellalor.app.ui.community.bean.CircleHomeItem;
import com.tellalor.app.ui.community.bean.CircleHomePraise;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.DeviceUtils;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.utils.UmengUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One tab of the circle feed. Pages hold PAGE_SIZE items, and mPage counts the pages already
 * loaded; getRowOffset turns it into an item offset.
 */
public class CircleFragment extends BaseFragment implements CircleContract.CircleView {

    public static final String KEY_CIRCLE_TYPE = "circleType";
    public static final String KEY_CIRCLE_NAME = "circleName";
    public static final String KEY_POSITION = "position";

    /**
     * A reply shorter than this means no more pages, so load-more is turned off.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.lv_listView)
    ListView mListView;
    @BindView(R.id.refreshView)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.ll_circlenomsg)
    LinearLayout mEmptyView;

    @BindView(R.id.iv_publish)
    ImageView mPublish;
    private String mCircleType;
    private String mCircleName;
    private int mPosition;
    private RewardDialog mCommentDialog;
    private String mPraiseCircleId;
    private String mAttentionPostmanId;

    private CircleAdapter mAdapter;
    private CirclePresenter mPresenter;
    private int mPage = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_circle;
    }

    public static CircleFragment newInstance(String circleType, String circleName, int position) {
        Bundle args = new Bundle();
        args.putString(KEY_CIRCLE_TYPE, circleType);
        args.putString(KEY_CIRCLE_NAME, circleName);
        args.putInt(KEY_POSITION, position);
        CircleFragment fragment = new CircleFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView must have run before this, or mPresenter is null here.
        mPresenter.cancel();
        // Pairs with register in initView; without it the bus keeps the fragment alive after its
        // view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void netError() {
            loadCachedCircles();
    }

    private void loadCachedCircles() {
        if(mPresenter != null) {
            mPresenter.showCachedCircles(mCircleType);
        }
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        mCircleType = getArguments().getString(KEY_CIRCLE_TYPE, "");
        mCircleName = getArguments().getString(KEY_CIRCLE_NAME, "");
        // Only the tab at position 0 loads on creation; -1 means no position was passed.
        mPosition = getArguments().getInt(KEY_POSITION, -1);

        mPresenter = new CirclePresenter(this);
        mListView.setEmptyView(mEmptyView);

        mAdapter = new CircleAdapter(getActivity(), null);
        mListView.setAdapter(mAdapter);

        setListeners();

        // Other tabs wait until requestList is called from outside.
        if(mPosition == 0) {
            requestList(false, false, false);
        }
    }

    private void setListeners() {
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down refresh resets to the first page; the load-more listener below keeps
                // mPage and fetches the next offset.
                refreshList(false, false);
            }
        });
        mRefreshView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshList(false, true);
            }
        });
        //头像被点击
        mAdapter.setOnHeadClickListener(new CircleAdapter.OnHeadClickListener() {
            @Override
            public void onHead(String UserId) {
                if (!TextUtils.isEmpty(UserId) && !DeviceUtils.isFastDoubleClick()) {
                    JumpUtil.openPersonDetalis(getActivity(), UserId);
                }
            }
        });

        //关注被点击
        mAdapter.setOnFollowClickListener(new CircleAdapter.OnFollowClickListener2() {
            @Override
            public void onFollow(String postmanId) {
                if (!TextUtils.isEmpty(postmanId) && !DeviceUtils.isFastDoubleClick()) {
                    // Kept so showAttention knows which author the reply is about; a second tap
                    // before the reply arrives replaces it.
                    mAttentionPostmanId = postmanId;
                    mPresenter.followAuthor(postmanId);
                }
            }
        });
        //点赞被点击
        mAdapter.setOnSupportClickListener(new CircleAdapter.OnSupportClickListener() {
            @Override
            public void onSupport(String circleId) {
                if (!TextUtils.isEmpty(circleId) && !DeviceUtils.isFastDoubleClick()) {
                    mPraiseCircleId = circleId;
                    mPresenter.praiseCircle(mPraiseCircleId);
                }
            }
        });

        //打赏被点击
        mAdapter.setOnRewardClickListener(new CircleAdapter.OnRewardClickListener() {
            @Override
            public void onReward(String postmanId, String circleId, String praiseCount, String commentCount) {
                if (!TextUtils.isEmpty(circleId) && !DeviceUtils.isFastDoubleClick()) {
                    if (mCommentDialog == null) {
                        mCommentDialog = new RewardDialog(null, CircleFragment.this);
                        mCommentDialog.setRewardListener(new RewardDialog.RewardCallback() {
                            @Override
                            public void onRewarded(String bbsId) {
                                updateExceptional(bbsId);
                            }
                        });
                    }

                    // Rewarding one's own post is refused with a toast instead of opening the
                    // dialog.
                    if (!TextUtils.isEmpty(postmanId) && postmanId.equals(AndroidUtil.getCustomerId(getActivity()))) {
                        ToastUtils.show(getActivity(), R.string.no_areward_me, Toast.LENGTH_SHORT);
                    } else {
                        mCommentDialog.display().showForPost(praiseCount, commentCount, circleId);
                    }
                }
            }
        });

        //点击帖子发现需要的数据，根据id拼接放回到新页面
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    CircleHomeItem.DataBeanX.DataBean item = (CircleHomeItem.DataBeanX.DataBean) parent.getItemAtPosition(position);
                    Bus.callURL(getActivity(), "xiaoniuzhitou://jump/postDetail?circleId=" + item.getCircleId());
                    UmengUtils.event(getActivity(), UmengEnum.fx_quanziremen);
                }
            }
        });

        mPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PublishPicActivity.class));
            }
        });
    }

    @Override
    public void showCircleItems(List<CircleHomeItem.DataBeanX.DataBean> dataList) {
        if (null != dataList && dataList.size() > 0) {
            mAdapter.setDataList(dataList);
        }
    }

    public void refreshList(boolean showDialog, boolean nextPage) {
        requestList(showDialog, nextPage, true);
    }

    public void requestList(boolean showDialog, boolean nextPage, boolean enableRefresh) {
        if(mRefreshView != null ) {
            mRefreshView.setEnableRefresh(enableRefresh);
            if (nextPage) {
                mPresenter.loadCircles(showDialog, mCircleType, mCircleName);
            } else {
                // Zero makes getRowOffset return offset 0 and makes showCircleItem replace the list
                // instead of appending.
                mPage = 0;
                mPresenter.loadCircles(showDialog, mCircleType, mCircleName);
            }
        }
    }

    public void scrollToTop() {
        if (mListView != null && mAdapter != null && mAdapter.getCount() > 0) {
            mListView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void hideLoading() {
        if (mRefreshView.isRefreshing()) {
            mRefreshView.finishRefresh();
        }

        if (mRefreshView.isLoading()) {
            mRefreshView.finishLoadmore();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public int getRowOffset() {
        // Item offset for the next request: after two full pages mPage is 2, giving 2 * 10 = 20.
        return mPage * PAGE_SIZE;
    }

    /*
    *
    * 给listview数据赋值 -CircleHomeItem item  集合分页
    * */
    @Override
    public void showCircleItem(CircleHomeItem item) {
        if (null != item && null != item.getData() && null != item.getData().getData()) {
            // mPage > 0 means a later page, so items are appended; page 0 clears and replaces the
            // list.
            if (mPage > 0) {
                mAdapter.appendData(item.getData().getData());
            } else {
                mAdapter.clearData();
                mAdapter.setDataList(item.getData().getData());

                // Load-more is turned back on half a second after a fresh list is shown.
                mRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshView.setEnableRefresh(true);
                    }
                }, 500);

                if (item.getData().getData().size() > 0) {
                    if (!TextUtils.isEmpty(mCircleType)) {
                        // Only a non-empty first page is passed on, and only when the tab has a
                        // type.
                        mPresenter.cacheCircles(mCircleType, item.getData().getData());
                    }
                }
            }

            // A short page ends paging; a full one moves mPage on so the next offset skips it.
            if (item.getData().getData().size() < PAGE_SIZE) {
                mRefreshView.setEnableLoadmore(false);
            } else {
                mPage = mPage + 1;
                if (!mRefreshView.isEnableLoadmore()) {
                    mRefreshView.setEnableLoadmore(true);
                }
            }
        }
    }

    /*
    *
    * 关注了哪个人，就刷新列表当中对应的头像上的+
    * */
    @Override
    public void showAttention(CircleHomeAttention atention) {
        if (null != atention && null != atention.getData() && null != atention.getData().getData()) {
            String attentionStatus = atention.getData().getData().getAttention();
            if (!TextUtils.isEmpty(mAttentionPostmanId) && !TextUtils.isEmpty(attentionStatus)) {
                updateAttention(mAttentionPostmanId, attentionStatus);
                // Other tabs get the change through the bus; circleEvent skips events carrying
                // this tab's own type, so the update is not applied twice.
                EventBus.getDefault().post(new KeyValue("to_circlefragment_followchanged", new Triple(mCircleType, mAttentionPostmanId, attentionStatus)));
            }
        }
    }

    /***
     * @param praise 点赞后返回的数据，更新点赞信息
     */
    @Override
    public void showPraise(CircleHomePraise praise) {
        if (null != praise && null != praise.getData() && null != praise.getData().getData() && !TextUtils.isEmpty(mPraiseCircleId)) {
            updatePraise(mPraiseCircleId, praise.getData().getData().getIsPraise());
            EventBus.getDefault().post(new KeyValue("to_supportfragment_followchanged", new Triple(mCircleType, mPraiseCircleId, praise.getData().getData().getIsPraise() + "")));
        }
    }

    private void updateAttention(String postmanId, String attentionStatus) {
        if (null != mAdapter && mAdapter.getCount() > 0) {
            // On the tab named "关注" an unfollowed author's first post is removed; other tabs only
            // flip the follow flag on every post by that author.
            if (!TextUtils.isEmpty(mCircleName) && mCircleName.equals("关注")) {
                for (CircleHomeItem.DataBeanX.DataBean item : mAdapter.getDataList()) {
                    if (!TextUtils.isEmpty(item.getPostmanId()) && postmanId.equals(item.getPostmanId())) {
                        boolean canDelete = "0".equals(attentionStatus) ? false : true;
                        if (!canDelete) {
                            // Only one post is removed before breaking, since changing the list
                            // during iteration would throw.
                            mAdapter.getDataList().remove(item);
                            break;
                        }
                    }
                }

                mAdapter.notifyDataSetChanged();
            } else {
                for (CircleHomeItem.DataBeanX.DataBean item : mAdapter.getDataList()) {
                    if (!TextUtils.isEmpty(item.getPostmanId()) && postmanId.equals(item.getPostmanId())) {
                        item.setIsAttention("0".equals(attentionStatus) ? 0 : 1);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void updatePraise(String circleId, int isPraise) {
        if (null != mAdapter && mAdapter.getCount() > 0) {
            for (CircleHomeItem.DataBeanX.DataBean item : mAdapter.getDataList()) {
                if (!TextUtils.isEmpty(item.getCircleId()) && circleId.equals(item.getCircleId())) {
                    int count = item.getPraiseCounts();
                    // Unpraise lowers the count but never below zero; praise adds one. Any other
                    // value only sets the flag.
                    if (0 == isPraise) {
                        count = count - 1;
                        if (count < 0) {
                            count = 0;
                        }
                    }

                    if (1 == isPraise) {
                        count = count + 1;
                    }

                    item.setIsPraise(isPraise);
                    item.setPraiseCounts(count);
                    break;
                }
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    private void updateComment(String circleId, String imgUrl, String content) {
        if (null != mAdapter && mAdapter.getCount() > 0) {
            for (CircleHomeItem.DataBeanX.DataBean item : mAdapter.getDataList()) {
                if (!TextUtils.isEmpty(item.getCircleId()) && circleId.equals(item.getCircleId())) {
                    int count = item.getCommentNum();
                    count = count + 1;
                    item.setCommentNum(count);

                    item.setNicknamePraise(imgUrl);
                    item.setPostContent(content);

                    break;
                }
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    private void updateExceptional(String circleId) {
        if (!TextUtils.isEmpty(circleId) && null != mAdapter && mAdapter.getCount() > 0) {
            for (CircleHomeItem.DataBeanX.DataBean item : mAdapter.getDataList()) {
                if (!TextUtils.isEmpty(item.getCircleId()) && circleId.equals(item.getCircleId())) {
                    item.isExceptional = 1;
                    item.exceptionalNum++;
                    break;
                }
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void circleEvent(KeyValue keyValue) {
        if (keyValue.key.equals("to_circlefragment_followchanged")) {
            Triple item = (Triple) keyValue.value;
            // An event from a tab of the same type is ignored, because that tab already updated
            // itself.
            if (!item.first.equals(mCircleType)) {
                updateAttention(item.second, item.third);
            }
        } else if (keyValue.key.equals("to_supportfragment_followchanged")) {
            Triple item = (Triple) keyValue.value;
            if (!item.first.equals(mCircleType)) {
                // third holds the praise value as text, built with +"" in showPraise; a non-number
                // here throws.
                updatePraise(item.second, Integer.parseInt(item.third));
            }
        } else if (keyValue.key.equals("bbsdetail_to_supportfragment_followchanged")
                || keyValue.key.equals("bbsdmine_to_supportfragment_followchanged")) {
            String circleId = (String) keyValue.value;
            updatePraise(circleId, 1);
        } else if (keyValue.key.equals("bbsdetail_to_circlefragment_followchanged")
                || keyValue.key.equals("bbsdmine_to_circlefragment_followchanged")) {
            // These keys carry a String array of postman id then attention status; other senders
            // must keep that order.
            String item[] = (String[]) keyValue.value;
            String postmanId = item[0];
            String attentionStatus = item[1];
            if (!TextUtils.isEmpty(postmanId) && !TextUtils.isEmpty(attentionStatus)) {
                updateAttention(postmanId, attentionStatus);
            }
        } else if (keyValue.key.equals("to_circlefragment_event_reward_msg")
                || keyValue.key.equals("to_bbsmine_circlefragment_event_reward_msg")) {
            String circleId = (String) keyValue.value;
            updateExceptional(circleId);
        } else if (keyValue.key.equals("to_circlefragment_event_publish_msg")) {
            // Array order is circle id, image URL, then content; fewer than three entries throws.
            String item[] = (String[]) keyValue.value;
            String circleId = item[0];
            String imgUrl = item[1];
            String content = item[2];

            updateComment(circleId, imgUrl, content);
        }
    }
}
