/*
 * Shows a community profile for the customer id passed in the intent: a header with avatar, name
 * and post, fan and follow counts, a paged list of that customer's posts, and either follow and
 * tip buttons (another customer) or the mQuanYou button (the id matching
 * AndroidUtil.getCustomerId). The activity is the presenter's view: the presenter reads the id,
 * token, offset, page size and selected topic through the getters below and returns results
 * through showMineItem, showAttention and showPraise. EventBus is registered in initCustomerView
 * and unregistered in onDestroy. Follow, praise and tip results are posted as keyed KeyValue
 * events, and matching events from other subscribers update the buttons and counts here. Touches
 * on the list are shifted and forwarded by hand to the header buttons whose rectangles they fall
 * in.
 */
package com.tellalor.app.ui.community.activity;

import android.content.Context;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.event.KeyValue;
import com.tellalor.app.ui.community.adapter.MineListMessageAdapter;
import com.tellalor.app.ui.community.bean.CircleHomeAttention;
import com.tellalor.app.ui.community.bean.CircleHomePraise;
import com.tellalor.app.ui.community.bean.CircleMineItem;
import com.tellalor.app.ui.community.circle.RewardDialog;
import com.tellalor.app.ui.community.contract.BbsMineContract;
import com.tellalor.app.ui.community.presenter.BBSMinePresenter;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.ImageUtil;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.widget.DincondBoldTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心 bbs 模块。
 */
public class BBSMineActivity extends BaseActivity implements BbsMineContract.BbsMineView {

    @BindView(R.id.pullToRefreshListView)
    SmartRefreshLayout mPullToRefreshListView;

    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.layout_content)
    FrameLayout mContentLayout;
    @BindView(R.id.tv_hintText)
    TextView mHintEmptyText;
    @BindView(R.id.tv_goPost)
    TextView mGoPost;
    @BindView(R.id.emptyView)
    View mEmptyView;

    @BindView(R.id.iv_left_action_img)
    ImageView mLeftActionImg;
    @BindView(R.id.iv_more)
    ImageView mQuanYou;
    @BindView(R.id.frame_lv)
    FrameLayout mRootView;

    @BindView(R.id.iv_follow)
    ImageView mFollow;
    @BindView(R.id.header_img)
    ImageView mHeaderImg;
    @BindView(R.id.flag)
    TextView mFlag;
    @BindView(R.id.iv_areward)
    TextView mAreward;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.topic_num)
    DincondBoldTextView mTopicNum;
    @BindView(R.id.endorse_num)
    DincondBoldTextView mEndorseNum;
    @BindView(R.id.attention_num)
    DincondBoldTextView mAttentionNum;

    /**
     * Index of the row last passed to onPraiseClick; getTopicId sends that row's id and showPraise
     * updates that same row, so both refer to the row last tapped.
     */
    private int selectedPosition = 0;
    private MineListMessageAdapter adapter;//个人中心列表adapter
    /**
     * Built with this activity as its view when the field is initialised; cancelled in onDestroy.
     */
    private BBSMinePresenter presenter = new BBSMinePresenter(this);

    /**
     * Count of full pages already shown; updateCircleList advances it and getItemOffset multiplies
     * it by the page size.
     */
    private int page = 0;//分页加载
    private String customerId;//当前查看的人的customerId,有可能是自己，有可能是别人
    /**
     * Last response passed to showMineItem; the tip button and showAttention read its customer
     * info, so neither uses it until the first load arrives.
     */
    private CircleMineItem mineItem;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bbs_mine;
    }

    /**
     * When zero or less, updateCircleList falls back to the dimen_190dp height for an empty list.
     */
    private int minContentHeight = 0;

    @Override
    public void initView() {

        // Must run before refreshData: it reads customerId, which the presenter fetches through
        // getCustomerId, and sets the adapter that the loaded page fills.
        initCustomerView();//初始化用户信息。 同时设置底部菜单
        initListeners();
        refreshData();
    }

    @Override
    public void onLoadFinish() {
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (Util.isOnMainThread() && !isFinishing()) {
            // Image requests are paused only from the main thread and only while the activity is
            // not finishing; the presenter is cancelled in every case.
            Glide.with(this).pauseRequests();
        }

        presenter.cancel();
    }

    /**
     * 用于 刷新时重置一些参数
     */
    private void refreshData() {

        // Page goes back to 0 before loading, so updateCircleList replaces the list instead of
        // appending, and getItemOffset sends offset "0".
        page = 0;
        presenter.loadMyTopics();
        // The refresh indicator is closed right after the load call returns, not from
        // showMineItem.
        mPullToRefreshListView.finishRefresh();
    }

    private void loadMore() {
        // page is not changed here; updateCircleList has already advanced it after the last full
        // page, so this asks for the next offset.
        presenter.loadMyTopics();
        mPullToRefreshListView.finishLoadmore();
    }


    /**
     * bbs点赞
     *
     * @param position 表示 点赞了哪一个listitem，用此position获取要用的参数
     */
    public void onPraiseClick(int position) {
        // Returns without a request when the position is past the end of the current items;
        // otherwise the position is kept so getTopicId and showPraise use that row.
        if (adapter == null || adapter.getItems() == null || adapter.getItems().size() <= position){
            return;
        }
        this.selectedPosition = position;
        presenter.praiseTopic();//调用接口
    }

    private RewardDialog rewardDialog = null;

    public void showRewardDialog(String headImgPath, String nickname, String topicId) {
        // Tips the author of one post. Does nothing while customerId is empty, and only shows a
        // toast when the profile's id matches the stored one.
        if (TextUtils.isEmpty(customerId)) {
            return;
        }
        //自己不给自己打赏
        if (customerId.equals(AndroidUtil.getCustomerId(this))) {
            ToastUtils.showShort(R.string.no_areward_me);
        } else {
            // The dialog is created once and reused. The listener is set on every post tip, because
            // the profile's own tip button may have created the dialog without one.
            if (rewardDialog == null) {
                rewardDialog = new RewardDialog(this, null);
            }
            rewardDialog.setRewardListener(new RewardDialog.RewardCallback() {
                @Override
                public void onRewarded(String receiverId) {
                    // The id the dialog reports is matched against each post's circle id to raise
                    // its tip count, then posted under a key for other subscribers.
                    updateRewardCount(receiverId);
                    if (!TextUtils.isEmpty(receiverId)) {
                        EventBus.getDefault().post(new KeyValue("to_bbsmine_circlefragment_event_reward_msg", receiverId));
                    }
                }
            });
            rewardDialog.display().showForPost(headImgPath, nickname, topicId);
        }
    }

    /**
     * 个人中心界面用户状态信息，用于 初始化界面和设置下方菜单是quanyou还是canreward
     */
    private void initCustomerView() {
        // Runs once from initView. customerId stays null when the intent has no "customerId"
        // extra, and then the other-customer layout below is used.
        EventBus.getDefault().register(this);
        if (getIntent().hasExtra("customerId")) {
            customerId = getIntent().getStringExtra("customerId");
        }

        View headerView = getLayoutInflater().inflate(R.layout.bbs_mine_transparent_header, null);
        // The header is added before setAdapter and passed false so it is not selectable.
        mListView.addHeaderView(headerView, null, false);

        adapter = new MineListMessageAdapter(this);

        // The empty view shows whenever the adapter has no items, with the hint text chosen below.
        mListView.setEmptyView(mEmptyView);
        mListView.setAdapter(adapter);

        mGoPost.setVisibility(View.INVISIBLE);

        //展示quanyou还是reward菜单
        if (!TextUtils.isEmpty(customerId) && customerId.equals(AndroidUtil.getCustomerId(this))) {
            mHintEmptyText.setText(R.string.bbs_mine_you_none_post_content);
            mFollow.setVisibility(View.GONE);
            mAreward.setVisibility(View.GONE);
            mQuanYou.setVisibility(View.VISIBLE);
        } else {
            mHintEmptyText.setText(R.string.bbs_mine_none_post_content);
            mFollow.setVisibility(View.VISIBLE);
            mAreward.setVisibility(View.VISIBLE);
            mQuanYou.setVisibility(View.GONE);
        }

    }

    /**
     * 焦点切换
     *
     * @param hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window gains focus, the translation used by the list touch listener is
        // recomputed from the follow button's left edge and its top minus 50dp. Example: left 600,
        // top 400 and 50dp at 150px give an offset of (600, 250).
        if (hasFocus) {
            offsetX = mFollow.getLeft();
            offsetY = mFollow.getTop() - AndroidUtil.dip2px(this, 50.0F);
        }
    }

    private int offsetX;
    private int offsetY;
    /**
     * Window rectangles of the three header buttons, cached by dispatchButtonTouch. Each set is
     * measured again while its left or top is still zero or less, so a read taken before layout is
     * retried on the next touch.
     */
    private int followLeft;
    private int followTop;
    private int followRight;
    private int followBottom;

    private int rewardLeft;
    private int rewardTop;
    private int rewardRight;
    private int rewardBottom;

    private int quanYouLeft;
    private int quanYouTop;
    private int quanYouRight;
    private int quanYouBottom;

    /**
     * 分发点击事件
     *
     * @param ev
     */
    private void dispatchButtonTouch(MotionEvent ev) {
        // Forwards the event to a header button when its raw coordinates fall inside that button's
        // rectangle, which spans 55dp by 24dp from the button's window position. In the follow
        // branch both follow and tip are tested, since they are shown together; otherwise only
        // mQuanYou is.
        final int x = (int) ev.getRawX();
        final int y = (int) ev.getRawY();

        if (mFollow.getVisibility() == View.VISIBLE) {
            if (followLeft <= 0 || followTop <= 0) {
                int[] location = new int[2];
                mFollow.getLocationInWindow(location);
                followLeft = location[0];
                followTop = location[1];
                followRight = followLeft + getResources().getDimensionPixelSize(R.dimen.dimen_55dp);
                followBottom = followTop + getResources().getDimensionPixelSize(R.dimen.dimen_24dp);
            }

            // Bounds are inclusive: with followLeft 600 and 55dp at 165px, x from 600 to 765 hits.
            if (x >= followLeft && x <= followRight && y >= followTop && y <= followBottom) {
                mFollow.dispatchTouchEvent(ev);
            }

            if (rewardLeft <= 0 || rewardTop <= 0) {
                int[] location = new int[2];
                mAreward.getLocationInWindow(location);
                rewardLeft = location[0];
                rewardTop = location[1];
                rewardRight = rewardLeft + getResources().getDimensionPixelSize(R.dimen.dimen_55dp);
                rewardBottom = rewardTop + getResources().getDimensionPixelSize(R.dimen.dimen_24dp);
            }

            if (x >= rewardLeft && x <= rewardRight && y >= rewardTop && y <= rewardBottom) {
                mAreward.dispatchTouchEvent(ev);
            }
        } else if (mQuanYou.getVisibility() == View.VISIBLE) {
            if (quanYouLeft <= 0 || quanYouTop <= 0) {
                int[] location = new int[2];
                mQuanYou.getLocationInWindow(location);
                quanYouLeft = location[0];
                quanYouTop = location[1];
                quanYouRight = quanYouLeft + getResources().getDimensionPixelSize(R.dimen.dimen_55dp);
                quanYouBottom = quanYouTop + getResources().getDimensionPixelSize(R.dimen.dimen_24dp);
            }

            if (x >= quanYouLeft && x <= quanYouRight && y >= quanYouTop && y <= quanYouBottom) {
                mQuanYou.dispatchTouchEvent(ev);
            }
        }

    }

    /**
     * 监听
     */
    private void initListeners() {
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 坐标系转换
                MotionEvent transEvent = MotionEvent.obtain(event);
                Matrix mx = new Matrix();
                mx.setTranslate(-offsetX, -offsetY);
                transEvent.transform(mx);
                dispatchButtonTouch(transEvent);
                transEvent.recycle();

                return false;
            }
        });

        mLeftActionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 全优按钮 点击事件
        mQuanYou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入全优页面 MyFriendActivity
                MyFriendActivity.start(BBSMineActivity.this, 0, customerId);
            }
        });

        // 关注按钮 点击事件
        mFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back through showAttention.
                presenter.followUser();
            }
        });

        // 打赏 点击事件
        mAreward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog made here has no tip listener; showRewardDialog adds one when a post
                // is tipped.
                if (rewardDialog == null) {
                    rewardDialog = new RewardDialog(BBSMineActivity.this, null);
                }

                // The avatar and nickname come from the last loaded profile, so nothing opens
                // before the first load.
                if (!TextUtils.isEmpty(customerId) && mineItem != null && mineItem.getData() != null
                        && mineItem.getData().getData() != null && mineItem.getData().getData().getCustomerInfo() != null) {
                    rewardDialog.display().showForCustomer(mineItem.getData().getData().getCustomerInfo().getUserAvatar(),
                            mineItem.getData().getData().getCustomerInfo().getNickName(), customerId);
                }
            }
        });

        mPullToRefreshListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        mPullToRefreshListView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    /**
     * 更新赞赏数量
     *
     * @param searchTopicId
     */
    private void updateRewardCount(String searchTopicId) {
        // Finds the first post whose circle id equals the given id, adds one to its tip count (3
        // becomes 4), marks it as tipped and redraws; an empty id, an empty list or no match
        // changes nothing.
        if (TextUtils.isEmpty(searchTopicId)) {
            return;
        }

        if (adapter == null || adapter.getItems() == null || adapter.getItems().size() <= 0) {
            return;
        }

        for (CircleMineItem.DataBeanX.DataBean.CircleListBean item : adapter.getItems()) {
            if (searchTopicId.equals(item.getCircleId())) {
                item.setExceptionalNum(item.getExceptionalNum() + 1);
                item.setExceptional(1);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 更新帖子列表
     *
     * @param item
     */
    private void updateCircleList(CircleMineItem item) {

        // Applies one page of posts from a profile response and sets up paging for the next. A
        // response without a post list changes nothing, not even the load-more state.
        if (item == null || item.getData() == null || item.getData().getData() == null
                || item.getData().getData().getCircleList() == null){
            return;
        }

        List<CircleMineItem.DataBeanX.DataBean.CircleListBean> recommendList = item.getData().getData().getCircleList();

        if (recommendList != null && recommendList.size() > 0) {
            // With posts the content area fills its parent; with none it takes the minimum height.
            ViewGroup.LayoutParams layoutParams = mContentLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mContentLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = mContentLayout.getLayoutParams();
            layoutParams.height = minContentHeight > 0 ? minContentHeight : getResources().getDimensionPixelSize(R.dimen.dimen_190dp);
            mContentLayout.setLayoutParams(layoutParams);
        }

        // Page 0 replaces the items, as after a refresh; a later page appends them.
        if (page > 0) {
            adapter.updateItems(recommendList, true);
        } else {
            adapter.updateItems(recommendList, false);
        }

        // A full page (10 items or more) means more may follow, so page advances. A shorter page
        // ends paging. With page 2, getItemOffset gives "20".
        if (recommendList.size() >= getPageSize()) {
            page++;
            // Example: 10 posts on page 0 move page to 1 and keep load-more on; 7 posts turn it
            // off until a refresh brings a full page.
            if (!mPullToRefreshListView.isEnableLoadmore()) {
                mPullToRefreshListView.setEnableLoadmore(true);
            }
        } else {
            mPullToRefreshListView.setEnableLoadmore(false);
        }
    }

    /**
     * 更新customer
     *
     * @param item
     */
    private void updateCustomerInfo(CircleMineItem item) {
        // Fills the header from the response's customer info; a response without it leaves the
        // header as it was.
        if (item == null || item.getData() == null ||
                item.getData().getData() == null ||
                item.getData().getData().getCustomerInfo() == null){
            return;
        }

        CircleMineItem.DataBeanX.DataBean.CustomerInfoBean customerInfoBean = item.getData().getData().getCustomerInfo();

        //更改头像
        ImageUtil.display(AndroidUtil.getHeadImgUrl() + customerInfoBean.getUserAvatar(), mHeaderImg, R.mipmap.iv_no_image);

        // 更换用户名
        if (!TextUtils.isEmpty(customerInfoBean.getNickName())) {
            mUserName.setText(customerInfoBean.getNickName());
        }

        String attention2me = "";
        mAttentionNum.setText(String.valueOf(customerInfoBean.getAttentionCount()));
        mEndorseNum.setText(String.valueOf(customerInfoBean.getFansCount()));
        mTopicNum.setText(String.valueOf(customerInfoBean.getPostCount()));

        if (customerInfoBean != null) {
            // isAttention is turned into text, so only a value of 1 shows the followed icon; 0 or
            // any other value shows the follow icon.
            attention2me = "" + customerInfoBean.getIsAttention();
        }

        if (!TextUtils.isEmpty(attention2me) && attention2me.equals("1")) {
            mFollow.setImageResource(R.mipmap.already_recommend);
        } else {
            mFollow.setImageResource(R.mipmap.btn_guanzhu);
        }

    }

    /**
     * 展示个人中心数据
     *
     * @param item
     */
    @Override
    public void showMineItem(CircleMineItem item) {
        // Stored before the header and list are updated so the tip button and showAttention see
        // this response.
        mineItem = item;
        updateCustomerInfo(mineItem);//更新customerInfo

        updateCircleList(mineItem);
    }

    @Override
    public void showAttention(CircleHomeAttention circleHomeAttention) {
        // Handles the result of followUser. Code "400" only shows the server message; a response
        // without inner data does nothing.
        if (circleHomeAttention != null && !TextUtils.isEmpty(circleHomeAttention.code)
                && circleHomeAttention.code.equals("400")) {
            ToastUtils.showShort(circleHomeAttention.message);
            return;
        } else if (circleHomeAttention == null || circleHomeAttention.getData() == null ||
                circleHomeAttention.getData().getData() == null){
            return;
        }

        if (circleHomeAttention != null && circleHomeAttention.getData() != null &&
                circleHomeAttention.getData().getData() != null && !TextUtils.isEmpty(circleHomeAttention.getData().getData().getAttention())) {
            // Posts the new follow flag before the local update.
            EventBus.getDefault().post(new KeyValue("TO_BBSDETAIL_FOLLOW_MSG", circleHomeAttention.getData().getData().getAttention()));
        }

        String attentionFlag = circleHomeAttention.getData().getData().getAttention();

        if (!TextUtils.isEmpty(attentionFlag) && mineItem != null
                && mineItem.getData() != null
                && mineItem.getData().getData() != null
                && mineItem.getData().getData().getCustomerInfo() != null){

            CircleMineItem.DataBeanX.DataBean.CustomerInfoBean infoBean = mineItem.getData()
                    .getData().getCustomerInfo();

            // "1" adds one fan and "0" removes one, shown at once: 12 fans become 13 after
            // following. Any other flag leaves the count and icon alone.
            if ("1".equals(attentionFlag)) {
                mFollow.setImageResource(R.mipmap.already_recommend);
                infoBean.setFansCount(infoBean.getFansCount() + 1);
                mEndorseNum.setText(String.valueOf(infoBean.getFansCount()));
            } else if ("0".equals(attentionFlag)) {
                mFollow.setImageResource(R.mipmap.btn_guanzhu);
                infoBean.setFansCount(infoBean.getFansCount() - 1);
                mEndorseNum.setText(String.valueOf(infoBean.getFansCount()));
            }
        }

        // Posted whenever inner data is present, whatever the flag.
        EventBus.getDefault().post(new KeyValue("to_myfriend_event_dataupdate", null));

        if (!TextUtils.isEmpty(attentionFlag) && !TextUtils.isEmpty(customerId)) {
            // Subscribers receive {customerId, flag}; bbsMineEvent here expects the same array
            // layout for its follow key.
            String params[] = new String[2];
            params[0] = customerId;
            params[1] = attentionFlag;
            EventBus.getDefault().post(new KeyValue("bbsdmine_to_circlefragment_followchanged", params));
        }
    }

    @Override
    public void showPraise(CircleHomePraise circleHomePraise) {
        // Handles the result of praiseTopic for the row stored by onPraiseClick. The server
        // message is shown for any non-null response, even one without data.
        if (circleHomePraise != null) {
            ToastUtils.showShort(circleHomePraise.message);
        }

        if (circleHomePraise == null || circleHomePraise.getData() == null ||
                circleHomePraise.getData().getData() == null){
            return;
        }

        // isPraise goes through text and back to int; "1" counts as praised and adds one, anything
        // else removes one, so 5 praises become 6 or 4.
        String praiseState = "" + circleHomePraise.getData().getData().getIsPraise();

        if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > selectedPosition) {
            CircleMineItem.DataBeanX.DataBean.CircleListBean item = adapter.getItems().get(selectedPosition);
            item.setIsPraise(Integer.parseInt(praiseState));
            item.setPraiseCounts(item.getPraiseCounts() + ("1".equals(praiseState) ? 1 : -1));
            adapter.notifyDataSetChanged();

            // Posts the changed post's circle id, then a null-valued event under a second key.
            if (!TextUtils.isEmpty(item.getCircleId())) {
                EventBus.getDefault().post(new KeyValue("bbsdmine_to_supportfragment_followchanged", item.getCircleId()));
            }
            EventBus.getDefault().post(new KeyValue("to_bbsdetail_follow_refresh_head_msg", null));
        }
    }

    @Override
    public String getCustomerId() {
        // Both this and getProfileCustomerId return the profile's id, which is null when the
        // intent had no extra.
        return customerId;
    }

    @Override
    public String getProfileCustomerId() {
        return customerId;
    }

    @Override
    public String getToken() {
        return AndroidUtil.getToken(this);
    }

    @Override
    public String getItemOffset() {
        // Page 0 gives "0" and page 1 gives "10".
        return ""+(page*getPageSize());
    }

    @Override
    public int getPageSize() {
        // Also the threshold in updateCircleList: a page with fewer items ends paging.
        return 10;
    }

    /**
     * 获取当前选中的topic
     *
     * @return
     */
    @Override
    public String getTopicId() {
        // Reads the row set by onPraiseClick, which has already checked that the index is inside
        // the list.
        return adapter.getItems().get(selectedPosition).getCircleId();
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * 网络错误，点击此处重新加载
     */
    @Override
    public void netError() {
        // The reload page leads back to onReload.
        showNetErrorLoadingPage();
    }

    /**
     * 点此重新加载
     *
     * @param view
     */
    @Override
    protected void onReload(Context view) {
        super.onReload(view);

        closeLoadingPage();

        // After the error page closes, loading restarts from page 0.
        refreshData();
    }

    private void updatePraiseState(String searchTopicId) {
        // Marks the first post with the given circle id as praised, adds one to its praise count
        // and redraws; an empty id, an empty list or no match changes nothing.
        if (TextUtils.isEmpty(searchTopicId)) {
            return;
        }

        if (adapter == null || adapter.getItems() == null || adapter.getItems().size() <= 0) {
            return;
        }

        for (CircleMineItem.DataBeanX.DataBean.CircleListBean data : adapter.getItems()) {
            if (searchTopicId.equals(data.getCircleId())) {
                data.setIsPraise(1);
                data.setPraiseCounts(data.getPraiseCounts() + 1);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 接收通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //显示线程
    public void bbsMineEvent(KeyValue keyValue) {
        // Delivered on the main thread. Three keys are handled, each with its sender's value type:
        // a String circle id for tips, a String array {customerId, state} for follow changes, and
        // a String circle id for praise; other keys are ignored.
        if (keyValue.key.equals("to_bbsmine_event_reward_msg")) {
            updateRewardCount((String) keyValue.value);
        } else if (keyValue.key.equals("BBSDETAIL_TO_BBSMINE_FOLLOWCHANGED")) {
            String followp[] = (String[]) keyValue.value;
            String customerIdp = followp[0];
            String state = followp[1];

            // Only changes the follow icon when the event is about the customer shown here; "1"
            // shows followed, anything else not.
            if (!TextUtils.isEmpty(customerIdp) && customerIdp.equals(customerId)) {
                if (!TextUtils.isEmpty(state) && state.equals("1")) {
                    mFollow.setImageResource(R.mipmap.already_recommend);
                } else {
                    mFollow.setImageResource(R.mipmap.btn_guanzhu);
                }
            }
        } else if (keyValue.key.equals("bbsdetail_to_supportbbsmine_followchanged")) {
            String topicId = (String) keyValue.value;
            updatePraiseState(topicId);
        }
    }
}
