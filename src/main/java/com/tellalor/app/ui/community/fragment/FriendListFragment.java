/*
 * Base for a fans or followed-users list. It reads the first list from the fragment arguments and
 * shows it through an inner adapter. Replacement lists arrive as EventBus KeyValue events and are
 * swapped in. Tapping a row opens BBSMineActivity for that user. Tapping the follow icon stores
 * the user in selectedPostmanId and calls the subclass's follow(). When showAttention receives the
 * result, it updates the matching rows, redraws, and posts a request to reload both lists.
 * EventBus registration lasts from initView to onDestroyView.
 */
package com.tellalor.app.ui.community.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.event.KeyValue;
import com.tellalor.app.ui.community.activity.BBSMineActivity;
import com.tellalor.app.ui.community.bean.CircleHomeAttention;
import com.tellalor.app.ui.community.bean.CircleMineItem;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.ImageUtil;
import com.tellalor.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 粉丝列表与关注列表共用的部分：列表（参数 listKey()），MyFriendActivity 重新加载后发来的新列表（事件 eventKey()），
 * 每行的关注/取消关注（follow()），点行进入其主页。
 */
public abstract class FriendListFragment extends BaseFragment {

    /**
     * Starts empty so the adapter and the empty check work when no argument list is given.
     * initView and friendListEvent replace the reference; showAttention changes items in place.
     */
    protected List<? extends CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.FansRecBean> friends = new ArrayList<>();
    /**
     * Created in initView; friendListEvent and showAttention assume it exists.
     */
    private FriendAdapter adapter;
    private View emptyView;
    /**
     * 正在关注/取消关注的用户
     */
    protected String selectedPostmanId = "";

    /** 参数里的列表名 */
    protected abstract String listKey();

    /** MyFriendActivity 发来新列表的事件名 */
    protected abstract String eventKey();

    /** 对 selectedPostmanId 切换关注 */
    protected abstract void follow();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_friend_list;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        // Paired with unregister in onDestroyView, so list events are received only while this
        // view exists.
        EventBus.getDefault().register(this);
        // The Serializable argument is cast without checking element types. A missing or null
        // argument keeps the empty default.
        if (getArguments() != null && getArguments().getSerializable(listKey()) != null) {
            friends = (List<? extends CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.FansRecBean>) getArguments().getSerializable(listKey());
        }
        ListView listView = (ListView) rootView.findViewById(R.id.lv_listView);
        emptyView = rootView.findViewById(R.id.tv_empty);
        // The ListView toggles emptyView itself as the adapter count changes; showEmptyView only
        // forces it visible.
        listView.setEmptyView(emptyView);
        adapter = new FriendAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), BBSMineActivity.class);
                // Reads the field at tap time, so after an event swaps the list, the position
                // indexes into the new list.
                intent.putExtra("customerId", friends.get(position).getPostmanId());
                startActivity(intent);
            }
        });
        if (friends.isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the base teardown happens first; no events are delivered after this.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unchecked")
    public void friendListEvent(KeyValue event) {
        // Every subscriber receives every KeyValue event, so the key check keeps only this list's
        // updates and ignores the rest.
        if (eventKey().equals(event.key)) {
            // A null value clears the list instead of keeping stale rows. The empty view then
            // shows through onLoadFinished.
            friends = event.value != null ? (List<? extends CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.FansRecBean>) event.value
                    : new ArrayList<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.FansRecBean>();
            adapter.notifyDataSetChanged();
            onLoadFinished();
        }
    }

    public String getToken() {
        return AndroidUtil.getToken(getActivity());
    }

    public void showAttention(CircleHomeAttention attention) {
        // Returns without changing rows or posting the reload when any level of the response is
        // missing or the attention value is empty.
        if (attention == null || attention.getData() == null || attention.getData().getData() == null
                || TextUtils.isEmpty(attention.getData().getData().getAttention())) {
            return;
        }
        // Only "1" counts as following. Any other non-empty value, such as "0" or "2", becomes
        // state 0.
        int state = "1".equals(attention.getData().getData().getAttention()) ? 1 : 0;
        // Updates every row with the matching id, so duplicate entries for one user stay
        // consistent.
        for (CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.FansRecBean friend : friends) {
            if (selectedPostmanId.equals(friend.getPostmanId())) {
                friend.setIsAttention(state);
            }
        }
        // Redraws so the follow icon in getView reflects the new state at once.
        adapter.notifyDataSetChanged();
        // 关注数变了，请 MyFriendActivity 重新加载两个列表
        EventBus.getDefault().post(new KeyValue("to_myfriend_event_dataupdate", null));
    }

    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Only ever makes the empty view visible. Hiding it again when rows return is left to the
     * ListView's empty-view handling.
     */
    public void onLoadFinished() {
        if (friends.isEmpty()) {
            showEmptyView();
        }
    }

    public void showToast(String msg) {
        // Drops null or empty messages instead of showing a blank toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    public void netError() {
        ToastUtils.showShort(R.string.net_connect_error);
    }

    /**
     * Reads the friends field on every call, so a swapped list appears after notifyDataSetChanged.
     */
    private class FriendAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return friends.size();
        }

        @Override
        public Object getItem(int position) {
            return friends.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id; ids are not stable across list swaps.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are, so every view below is reset for the current
            // item, including the icon's click listener.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend, parent, false);
            }
            final CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.FansRecBean friend = friends.get(position);
            // The avatar field is a path appended to AndroidUtil.getHeadImgUrl(), with
            // R.mipmap.iv_no_image passed as the placeholder.
            ImageUtil.display(AndroidUtil.getHeadImgUrl() + friend.getUserAvatar(),
                    (ImageView) convertView.findViewById(R.id.civ_head), R.mipmap.iv_no_image);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(friend.getNickname());
            ImageView followImage = (ImageView) convertView.findViewById(R.id.iv_follow);
            // isAttention 1 shows the already-followed icon and any other value shows the add
            // icon, matching the 1/0 mapping in showAttention.
            followImage.setImageResource(friend.getIsAttention() == 1 ? R.mipmap.already_recommend_gray : R.mipmap.add_recommend);
            followImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records which user the follow call targets. The subclass presenters read it
                    // back through their contract getters.
                    selectedPostmanId = friend.getPostmanId();
                    follow();
                }
            });
            return convertView;
        }
    }
}
