/*
 * Lists users who gave a follow. The list comes from the serializable "follow_list" intent extra
 * and is shown through a PraiseAdapter. initView reads the extra, attaches the adapter, hands it
 * the list and then registers a follow-click listener on that same adapter.
 */
package com.tellalor.app.ui.home.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.callback.OnFollowClickListener;
import com.tellalor.app.ui.home.contract.SimpleContract;
import com.tellalor.app.ui.home.adapter.PraiseAdapter;
import com.tellalor.app.ui.home.bean.PraiseBean;
import com.tellalor.app.widget.TitleBar;

import java.util.List;

/**
 * Description : 点个关注列表页面
 */

public class FollowListActivity extends BaseActivity implements SimpleContract.SimpleView {
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.follow_list)
    ListView mFollowList;
    @BindView(R.id.iv_follow)
    ImageView mIvFollow;
    private List<PraiseBean> followList;
    private PraiseAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_followlist;
    }

    @Override
    public void initView() {
        // This is an unchecked cast of the extra. If the intent has no "follow_list", the value is
        // null and is passed to setDatas as is.
        followList = (List<PraiseBean>) getIntent().getSerializableExtra("follow_list");
        adapter = new PraiseAdapter();
        mFollowList.setAdapter(adapter);
        adapter.setDatas(followList);
        // Must run after the adapter is created, because it registers the listener on that
        // instance.
        setupFollowListener();
    }

    private void setupFollowListener() {
        adapter.setFollowClickListener(new OnFollowClickListener() {
            @Override
            public void clickFollow(String userId, int position) {
            }
        });
    }

    @Override
    public void showData() {

    }

    @Override
    protected void onReload(Context ctx) {
        // Hands reload handling to BaseActivity unchanged.
        super.onReload(ctx);
    }

    @OnClick(R.id.iv_follow)
    public void onClick() {
    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public void netError() {

    }
}
