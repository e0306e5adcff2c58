/*
 * Shows the weekly profit ranking in a list and lets the user follow a ranked user. initView wires
 * the adapter and starts the rank load; the presenter calls back into showRankList, showAttention,
 * showToast or netError. Following is a round trip: a click stores the row and sends the request,
 * and the reply updates that row. On a network error the base class's reload page calls onReload
 * to try again.
 */
package com.tellalor.app.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.ui.community.adapter.DiscoveryRankAdapter;
import com.tellalor.app.ui.community.bean.CircleHomeAttention;
import com.tellalor.app.ui.community.bean.RankInfoEntity;
import com.tellalor.app.ui.community.contract.DiscoveryRankContract;
import com.tellalor.app.ui.community.presenter.DiscoveryRankPresenter;
import com.tellalor.app.utils.NetWorkUtils;
import com.tellalor.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 周盈利榜：前十名的昵称、头像、盈利率、盈利和本金。
 */
public class DiscoveryRankActivity extends BaseActivity implements DiscoveryRankContract.DiscoveryRankView {

    private DiscoveryRankPresenter presenter;
    private DiscoveryRankAdapter adapter;
    /**
     * The adapter holds this same list object, so it is filled in place rather than replaced.
     */
    private final List<RankInfoEntity.DataBean> rankList = new ArrayList<>();
    /**
     * 正在关注的榜单位置
     */
    private int selectedPosition;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DiscoveryRankActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discovery_rank;
    }

    @Override
    public void initView() {
        presenter = new DiscoveryRankPresenter(this);
        RecyclerView rankView = (RecyclerView) findViewById(R.id.rv_rank);
        rankView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DiscoveryRankAdapter(this, rankList, new DiscoveryRankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String dataId, int position) {
                // Stored before the request so the reply in showAttention knows which row to
                // update; with several follows in flight, the row updated is whichever was clicked
                // last.
                selectedPosition = position;
                presenter.followRankUser(dataId);
            }
        });
        rankView.setAdapter(adapter);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter.loadRank();
    }

    @Override
    public void showRankList(List<RankInfoEntity.DataBean> list) {
        // A null reply leaves the list empty.
        rankList.clear();
        if (list != null) {
            rankList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAttention(CircleHomeAttention attention) {
        // The server message is shown even when the nested attention value is missing.
        showToast(attention.message);
        // Each level of the nested reply is checked, and the row is only refreshed when an
        // attention value is actually present.
        if (attention.getData() != null && attention.getData().getData() != null
                && !TextUtils.isEmpty(attention.getData().getData().getAttention())) {
            adapter.refreshRank(selectedPosition, attention.getData().getData().getAttention());
        }
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void netError() {
        showNetErrorLoadingPage();
    }

    @Override
    protected void onReload(Context context) {
        super.onReload(context);
        // Retries only when connected; otherwise the error page stays and a toast explains why.
        if (NetWorkUtils.isNetConnected(this)) {
            closeLoadingPage();
            presenter.loadRank();
        } else {
            showToast(getString(R.string.net_connect_error));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending presenter work so callbacks do not reach a destroyed activity.
        presenter.cancel();
    }
}
