/*
 * Shows the user's messages and keeps a local copy of them as one JSON string in preferences under
 * "messagejson". On each resume it reloads that copy and asks the presenter for messages after the
 * last cached id. New ones are appended, the whole list is saved again, and the adapter gets it in
 * reverse, newest first. Tapping an item marks it read through the presenter. When the presenter
 * reports success, showOperationResult marks the item read in both the adapter and the cache. The
 * "清空" action wipes the cache and loads again.
 */
package com.tellalor.app.ui.user.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.ui.common.UserLoadH5Activity;
import com.tellalor.app.ui.user.adapter.MessageAdapter;
import com.tellalor.app.ui.user.bean.MessageListBean;
import com.tellalor.app.utils.SPUtil;
import com.tellalor.app.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity implements MessageContract.MessageView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_service)
    TextView tv_service;

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.line_none_msg)
    LinearLayout line_none_msg;

    @BindView(R.id.listview)
    ListView listview;

     /**
      * Holds the reversed copy built in showMessageList, so its positions run opposite to
      * messages.
      */
     MessageAdapter adapter;

    /**
     * This is an index into the adapter's newest-first list, not into messages. onMessageRead and
     * onNoticeClick set it and showOperationResult reads it.
     */
    int selectedPosition = 0;

    String lastMessageId = "";

    /**
     * Kept in storage order: the server's results are appended, so the last element is the newest
     * message and gives the cursor for the next request.
     */
    List<MessageListBean.DataBean> messages = new ArrayList<>();


    private MessagePresenterImpl presenter = new MessagePresenterImpl(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    public void initView() {
        mTvTitle.setText("消息");
        tv_service.setText("清空");
        tv_service.setVisibility(View.VISIBLE);

        adapter = new MessageAdapter(this, listview);
        listview.setAdapter(adapter);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setLoadMoreListener(new MessageAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(Integer pageIndex) {
            }
        });

        tv_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wiping both the stored JSON and the in-memory list means loadMessages finds no
                // cache and requests with an empty id.
                SPUtil.setString(MessageListActivity.this, "messagejson", "");
                messages.clear();
                loadMessages();
            }
        });

        adapter.setOnMessageClickListener(new MessageAdapter.OnMessageClickListener() {
            @Override
            public void onMessageRead(int position) {
                List<MessageListBean.DataBean> data = adapter.getMessages();
                if (data != null) {
                    Log.e("pos*****", position + "");
                    selectedPosition = position;
                    // The id is turned into a String by concatenation before it goes to the
                    // presenter.
                    presenter.markMessageRead(data.get(position).getMessageId() + "");
                }
            }

            @Override
            public void onNoticeClick(int position, String title, String url) {
                // The item's url and title open in the in-app web page first; the item is then
                // marked read the same way as a plain tap.
                Intent intent = new Intent(MessageListActivity.this, UserLoadH5Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("webview_url",  url);
                bundle.putString("activity_title",  title);
                bundle.putString("tag", "");
                intent.putExtras(bundle);
                startActivity(intent);

                List<MessageListBean.DataBean> data = adapter.getMessages();
                selectedPosition = position;
                presenter.markMessageRead(data.get(position).getMessageId() + "");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so returning from the web page fetches
        // anything that arrived meanwhile.
        loadMessages();
    }

    public void loadMessages(){
        String messageJsonStr = SPUtil.getString(this, "messagejson", "");
        if (!TextUtils.isEmpty(messageJsonStr)) {
            Gson gson = new Gson();
            try {
                // A non-empty cache replaces the in-memory list outright, so the later append
                // never adds to entries that are already held. If parsing fails, the previous list
                // stays.
                messages = gson.fromJson(messageJsonStr, new TypeToken<List<MessageListBean.DataBean>>() {
                }.getType());


            } catch (JsonSyntaxException e) {
            }
        }

        if (messages.size() > 0) {
            String msgid = "";
            try {
                // The cursor is the id of the last cached element. For example, cached ids [5, 6,
                // 7] send "7". If reading it throws, an empty id is sent instead.
                msgid = messages.get(messages.size() - 1).getMessageId() + "";
            } catch (Exception e) {
            }
            presenter.loadMessageList(msgid);
        } else {
            presenter.loadMessageList("");
        }
    }


    @Override
    public void showMessageList(MessageListBean messageList) {
        if (messageList != null && messageList.getData() != null) {
            for (int i =  0; i < messageList.getData().size(); i ++) {
                // Server results go to the end, after the cached ones, keeping oldest-first
                // storage order.
                messages.add(messageList.getData().get(i));
            }

            // The merged list is saved before display, so the next resume's cursor already
            // includes these results.
            saveMessages();

            List<MessageListBean.DataBean> data = new ArrayList<MessageListBean.DataBean>();

            // Reverses for display: messages [5, 6, 7] becomes data [7, 6, 5].
            for (int i = messages.size() -1; i >= 0; i --) {
                data.add(messages.get(i));
            }

            // The empty-state panel shows only when the merged list has nothing in it.
            if (data.size() == 0) {
                line_none_msg.setVisibility(View.VISIBLE);
            } else {
                line_none_msg.setVisibility(View.GONE);
            }


            adapter.setMessages(data);
        }
    }



    @Override
    public void showOperationResult(BaseEntity result) {
        if (result != null) {
            List<MessageListBean.DataBean> data = adapter.getMessages();
            // A read flag of 2 is what this screen writes for a read message; selectedPosition
            // points into the adapter's reversed list.
            data.get(selectedPosition).setIsRead(2);
            adapter.notifyDataSetChanged();

            //更新本地数据
            for (int i = 0; i < messages.size(); i++) {
                // The matching cached entry is found by message id, marked read the same way, and
                // the whole list is saved again after each match.
                if (data.get(selectedPosition).getMessageId() == messages.get(i).getMessageId()) {
                    messages.get(i).setIsRead(2);
                    saveMessages();
                }
            }
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter's pending requests when the screen is destroyed.
        presenter.cancel();
    }

    /**
     * Overwrites the entire cache with the current list and returns the JSON string it stored.
     */
    private String saveMessages() {
        Gson gson = new Gson();
        String str = gson.toJson(messages);
        Log.e("test", str);
        SPUtil.setString(this, "messagejson", str);
        return str;
    }
}
