/*
 * Lists the community messages that the presenter loads and opens the post that a tapped message
 * belongs to. The presenter calls back into showMessages or showEmptyView, and also showToast or
 * netError. The list starts empty, with an empty view attached, and fills in once the load
 * returns.
 */
package com.tellalor.app.ui.community.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.ui.community.adapter.ReadMsgAdapter;
import com.tellalor.app.ui.community.bean.ReadMsgBean;
import com.tellalor.app.ui.community.contract.UnReadMessageContract;
import com.tellalor.app.ui.community.presenter.UnReadMessagePresenter;
import com.tellalor.app.utils.ToastUtils;

import java.util.List;

/**
 * 社区消息：本地推送表里的评论和回复，新的在前。点一条进入帖子详情，并直接回复那条评论。
 */
public class UnReadMessageActivity extends BaseActivity implements UnReadMessageContract.UnReadMessageView {

    private UnReadMessagePresenter presenter;
    private ReadMsgAdapter adapter;
    private View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unread_message;
    }

    @Override
    public void initView() {
        ListView listView = (ListView) findViewById(R.id.lv_listView);
        emptyView = findViewById(R.id.ll_empty);
        // The ListView shows this view by itself whenever the adapter is empty, in addition to the
        // explicit calls in showEmptyView.
        listView.setEmptyView(emptyView);
        // Starts with no data; setBeans fills it later.
        adapter = new ReadMsgAdapter(this, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openPost((ReadMsgBean) parent.getItemAtPosition(position));
            }
        });
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        presenter = new UnReadMessagePresenter(this);
        presenter.loadUnreadMessages();
    }

    /**
     * tags "3" 让详情页弹出键盘，回复消息里的那条评论（nickname、postmanId、fatherId）。
     */
    private void openPost(ReadMsgBean bean) {
        // A message without a circle id cannot open a post, so the tap is ignored.
        if (bean == null || bean.getCircle() == null || TextUtils.isEmpty(bean.getCircle().getCircleId())) {
            return;
        }
        Intent intent = new Intent(this, BBSDetailActivity.class);
        intent.putExtra("circleId", bean.getCircle().getCircleId());
        ReadMsgBean.CommentBean comment = bean.getComment();
        // Without a comment, the detail page opens as a plain view, with no reply extras.
        if (comment != null) {
            intent.putExtra("tags", "3");
            intent.putExtra("nickname", comment.getNickname());
            intent.putExtra("postmanId", comment.getPostmanId());
            // The comment's post id is passed as the parent to reply under.
            intent.putExtra("fatherId", comment.getCirclePostId());
        }
        startActivity(intent);
    }

    @Override
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessages(List<ReadMsgBean> circleMessages) {
        // A null and an empty result are handled alike.
        if (circleMessages == null || circleMessages.isEmpty()) {
            showEmptyView();
        } else {
            adapter.setBeans(circleMessages);
        }
        // The loading indicator is dismissed on both paths.
        onLoadFinish();
    }

    @Override
    public void onLoadFinish() {
        dismissLoading();
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void netError() {
        ToastUtils.showShort(R.string.net_connect_error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending loads so no callback reaches a destroyed activity.
        presenter.cancel();
    }
}
