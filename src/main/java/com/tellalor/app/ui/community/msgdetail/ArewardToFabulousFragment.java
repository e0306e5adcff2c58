/*
 * Shows one paged list in a fragment: either rewards or likes for a circle, chosen by the type
 * argument. The first load runs once the fragment is both user-visible and initialised. mLoadState
 * guards against duplicate first loads. Refresh and load-more go through the presenter, which
 * reads mPage via getPageOffset and getPageEnd. The show methods then append or replace adapter
 * data and advance mPage.
 */
package com.tellalor.app.ui.community.msgdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.ui.community.activity.BBSMineActivity;
import com.tellalor.app.ui.community.adapter.ArewardAdapter;
import com.tellalor.app.ui.community.adapter.FabulousAdapter;
import com.tellalor.app.ui.community.bean.ArewardListBean;
import com.tellalor.app.ui.community.bean.FabulousListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class ArewardToFabulousFragment extends BaseFragment implements ArewardFabulousContract.ArewardFabulousView {
    /**
     * The type argument is compared against these two values. Any value other than TYPE_AREWARD
     * falls through to the like list.
     */
    public static final String TYPE_AREWARD = "0";
    public static final String TYPE_FABULOUS = "1";
    @BindView(R.id.ll_empty)
    View mEmpty;
    @BindView(R.id.refreshView)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.lv_listView)
    ListView mListView;
    //    打赏列表的绑定器
    private ArewardAdapter mArewardAdapter;
    //    点赞列表的绑定器
    private FabulousAdapter mFabulousAdapter;
    //    将要加载的类型，是打赏列表还是点赞列表
    private String mType;
    //    圈子的ID
    private String mCircleId;
    //    打赏&点赞列表的P层
    private ArewardFabulousPresenterImpl mPresenter;
    //    每页加载的数量
    private final int PAGE_SIZE = 10;
    /**
     * Zero-based index of the next page to request. It is reset to 0 on refresh and advanced only
     * after a full page arrives.
     */
    private int mPage = 0;
    /**
     * 加载状态：初始为 0 ，表示尚未加载；界面可见时置为 1 并开始加载；
     * 数据返回后置为 2 。网络出错时，若状态为 1 则重置为 0 ，表示可以重新加载数据。
     */
    private int mLoadState = 0;

    /**
     * The keys "type" and "circleid" must match those read in initView.
     */
    public static ArewardToFabulousFragment newInstance(String type, String circleId) {
        ArewardToFabulousFragment fragment = new ArewardToFabulousFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("circleid", circleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_areward_to_fabulous;
    }

    /**
     * 当 Fragment 对用户可见且尚未加载时，开始加载数据。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mPresenter is null until initView runs, so a visibility hint that arrives before the
        // views exist is skipped. onResume then retries the load.
        if (isVisibleToUser && null != mPresenter) {
            if (0 == mLoadState) {
                mLoadState = 1;
                if (mType.equals(TYPE_AREWARD)) {
                    mPresenter.loadArewardList(true);
                } else {
                    mPresenter.loadFabulousList(true);
                }
            }
        }
    }

    /**
     * Fragment 显示时，若尚未加载，则开始加载 Fragment 中的数据。
     */
    @Override
    public void onResume() {
        super.onResume();
        // This covers the case where the fragment becomes visible before initView has run.
        // Whichever of the two methods runs first starts the load, and mLoadState stops the other
        // one from repeating it.
        if (getUserVisibleHint() && null != mPresenter) {
            if (0 == mLoadState) {
                mLoadState = 1;
                if (TYPE_AREWARD.equals(mType)) {
                    mPresenter.loadArewardList(true);
                } else {
                    mPresenter.loadFabulousList(true);
                }
            }
        }
    }

    @Override
    protected void initView() {
        // Arguments come from newInstance. The type decides which adapter and which load method
        // are used throughout.
        mType = getArguments().getString("type");
        mCircleId = getArguments().getString("circleid");
        mPresenter = new ArewardFabulousPresenterImpl(this);
        // The empty view is shown automatically whenever the adapter reports no rows.
        mListView.setEmptyView(mEmpty);
        if (TYPE_AREWARD.equals(mType)) {
            // Only the adapter matching mType is created, so the show method for the other type
            // would find its adapter null.
            mArewardAdapter = new ArewardAdapter(getActivity(), null);
            mListView.setAdapter(mArewardAdapter);
        } else {
            mFabulousAdapter = new FabulousAdapter(getActivity(), null);
            mListView.setAdapter(mFabulousAdapter);
        }
        mRefreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more keeps mPage, so it requests the page after the last full one.
                if (TYPE_AREWARD.equals(mType)) {
                    mPresenter.loadArewardList(false);
                } else {
                    mPresenter.loadFabulousList(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting mPage before loading makes the request start at offset 0, and makes
                // the show method replace the list instead of appending to it.
                mPage = 0;
                if (TYPE_AREWARD.equals(mType)) {
                    mPresenter.loadArewardList(false);
                } else {
                    mPresenter.loadFabulousList(false);
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (TYPE_AREWARD.equals(mType)) {
                    // The item is cast to the reward row type. The reward row supplies its
                    // customerId, while a like row supplies its postmanId.
                    ArewardListBean.DataBeanX.DataBean.RewardListBean itemAtPosition = (ArewardListBean.DataBeanX.DataBean.RewardListBean) parent
                            .getItemAtPosition(position);
                    Intent intent = new Intent(getActivity(), BBSMineActivity.class);
                    intent.putExtra("customerId", itemAtPosition.getCustomerId());
                    startActivity(intent);
                } else {
                    FabulousListBean.DataBeanX.DataBean itemAtPosition = (FabulousListBean.DataBeanX.DataBean) parent.getItemAtPosition
                            (position);
                    Intent intent = new Intent(getActivity(), BBSMineActivity.class);
                    intent.putExtra("customerId", itemAtPosition.getPostmanId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void finishRefresh() {
        // Both checks are needed because this method serves refresh, load-more and error paths
        // alike.
        if (mRefreshView.isRefreshing()) {
            mRefreshView.finishRefresh();
        }
        if (mRefreshView.isLoading()) {
            mRefreshView.finishLoadmore();
        }
    }

    @Override
    public void showArewardList(ArewardListBean arewardListBean) {
//        修改状态
        mLoadState = 2;
        // Any null level in the response is ignored. The adapter, mPage and the load-more state
        // are then left as they were.
        if (arewardListBean != null && arewardListBean.getData() != null && (arewardListBean.getData().getData() != null && arewardListBean
                .getData().getData().getRewardList() != null)) {
            // An empty page also changes nothing, so the rows already shown stay in place.
            if (arewardListBean.getData().getData().getRewardList().size() > 0) {
                // A positive mPage means this response continues the list. For example, mPage=1
                // appends, while mPage=0 after a refresh replaces the data.
                if (mPage > 0) {
                    mArewardAdapter.updateData(true, arewardListBean.getData().getData().getRewardList());
                } else {
                    mArewardAdapter.updateData(false, arewardListBean.getData().getData().getRewardList());
                }
                // A full page of 10 or more rows moves to the next page and keeps load-more on. A
                // shorter page is treated as the last one.
                if (arewardListBean.getData().getData().getRewardList().size() >= PAGE_SIZE) {
                    mPage++;
                    if (!mRefreshView.isEnableLoadmore()) {
                        mRefreshView.setEnableLoadmore(true);
                    }
                } else if (mRefreshView.isEnableLoadmore()) {
//                不足一页，就不加载更多了
                    mRefreshView.setEnableLoadmore(false);
                }
            }
        }
    }

    @Override
    public void showFabulousList(FabulousListBean bean) {
//        修改状态
        mLoadState = 2;
        // Same flow as the reward list, but the rows come straight from getData().getData().
        if (bean != null && bean.getData() != null && bean.getData().getData() != null) {
            if (bean.getData().getData().size() > 0) {
                if (mPage > 0) {
                    mFabulousAdapter.updateData(true, bean.getData().getData());
                } else {
                    mFabulousAdapter.updateData(false, bean.getData().getData());
                }
                if (bean.getData().getData().size() >= PAGE_SIZE) {
                    mPage++;
                    if (!mRefreshView.isEnableLoadmore()) {
                        mRefreshView.setEnableLoadmore(true);
                    }
                } else if (mRefreshView.isEnableLoadmore()) {
//                不足一页，就不加载更多了
                    mRefreshView.setEnableLoadmore(false);
                }
            }
        }
    }

    @Override
    public void netError() {
//        网络出错时，将状态由 1 重置为 0，表示可以重新加载数据。
        if (mLoadState == 1) {
            mLoadState = 0;
        }
    }

    @Override
    public String getCircleId() {
        return mCircleId;
    }

    @Override
    public int getPageOffset() {
        // Start index of the page to request. For example, mPage=3 gives 30.
        return mPage * PAGE_SIZE;
    }

    @Override
    public int getPageEnd() {
        // One page past the offset. For example, mPage=3 gives 40.
        return getPageOffset() + PAGE_SIZE;
    }
}
