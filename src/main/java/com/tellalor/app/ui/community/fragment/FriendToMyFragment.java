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
import com.tellalor.app.ui.community.contract.FriendToMyContract;
import com.tellalor.app.ui.community.presenter.FriendToMyPresenter;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.ImageUtil;
import com.tellalor.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 粉丝列表（参数 "fanslist"）。每行可关注或取消关注此粉丝，点行进入其主页。
 */
public class FriendToMyFragment extends BaseFragment implements FriendToMyContract.FriendToMyView {

    private FriendToMyPresenter presenter;
    private List<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.FansRecBean> fansList = new ArrayList<>();
    private FansAdapter adapter;
    private View emptyView;
    /**
     * 正在关注/取消关注的用户
     */
    private String selectedPostmanId = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_friend_list;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        EventBus.getDefault().register(this);
        presenter = new FriendToMyPresenter(this);
        if (getArguments() != null && getArguments().getSerializable("fanslist") != null) {
            fansList = (List<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.FansRecBean>) getArguments().getSerializable("fanslist");
        }
        ListView listView = (ListView) rootView.findViewById(R.id.lv_listView);
        emptyView = rootView.findViewById(R.id.tv_empty);
        listView.setEmptyView(emptyView);
        adapter = new FansAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), BBSMineActivity.class);
                intent.putExtra("customerId", fansList.get(position).getPostmanId());
                startActivity(intent);
            }
        });
        if (fansList.isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.cancel();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MyFriendActivity 重新加载后发来新的粉丝列表。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unchecked")
    public void fansListEvent(KeyValue event) {
        if ("to_friendtomy_event_fanslist".equals(event.key)) {
            fansList = event.value != null ? (List<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.FansRecBean>) event.value
                    : new ArrayList<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.FansRecBean>();
            adapter.notifyDataSetChanged();
            onLoadFinished();
        }
    }

    @Override
    public String getUserId() {
        return AndroidUtil.getToken(getActivity());
    }

    @Override
    public String getKeyword() {
        return selectedPostmanId;
    }

    @Override
    public void showAttention(CircleHomeAttention attention) {
        if (attention == null || attention.getData() == null || attention.getData().getData() == null
                || TextUtils.isEmpty(attention.getData().getData().getAttention())) {
            return;
        }
        int state = "1".equals(attention.getData().getData().getAttention()) ? 1 : 0;
        for (CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.FansRecBean fans : fansList) {
            if (selectedPostmanId.equals(fans.getPostmanId())) {
                fans.setIsAttention(state);
            }
        }
        adapter.notifyDataSetChanged();
        // 关注数变了，请 MyFriendActivity 重新加载两个列表
        EventBus.getDefault().post(new KeyValue("to_myfriend_event_dataupdate", null));
    }

    @Override
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFinished() {
        if (fansList.isEmpty()) {
            showEmptyView();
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
        ToastUtils.showShort(R.string.net_connect_error);
    }

    private class FansAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return fansList.size();
        }

        @Override
        public Object getItem(int position) {
            return fansList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend, parent, false);
            }
            final CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.FansRecBean fans = fansList.get(position);
            ImageUtil.display(AndroidUtil.getHeadImgUrl() + fans.getUserAvatar(),
                    (ImageView) convertView.findViewById(R.id.civ_head), R.mipmap.iv_no_image);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(fans.getNickname());
            ImageView followImage = (ImageView) convertView.findViewById(R.id.iv_follow);
            followImage.setImageResource(fans.getIsAttention() == 1 ? R.mipmap.already_recommend_gray : R.mipmap.add_recommend);
            followImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPostmanId = fans.getPostmanId();
                    presenter.loadData();
                }
            });
            return convertView;
        }
    }
}
