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
import com.tellalor.app.ui.community.contract.MyToFriendContract;
import com.tellalor.app.ui.community.presenter.MyToFriendPresenter;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.ImageUtil;
import com.tellalor.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注列表（参数 "attentionlist"）。每行可取消关注或重新关注此人，点行进入其主页。
 */
public class MyToFriendFragment extends BaseFragment implements MyToFriendContract.MyToFriendView {

    private MyToFriendPresenter presenter;
    private List<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.AttentionRecBean> attentionList = new ArrayList<>();
    private AttentionAdapter adapter;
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
        presenter = new MyToFriendPresenter(this);
        if (getArguments() != null && getArguments().getSerializable("attentionlist") != null) {
            attentionList = (List<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.AttentionRecBean>) getArguments().getSerializable("attentionlist");
        }
        ListView listView = (ListView) rootView.findViewById(R.id.lv_listView);
        emptyView = rootView.findViewById(R.id.tv_empty);
        listView.setEmptyView(emptyView);
        adapter = new AttentionAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), BBSMineActivity.class);
                intent.putExtra("customerId", attentionList.get(position).getPostmanId());
                startActivity(intent);
            }
        });
        if (attentionList.isEmpty()) {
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
     * MyFriendActivity 重新加载后发来新的关注列表。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unchecked")
    public void attentionListEvent(KeyValue event) {
        if ("to_mytofriend_event_attlist".equals(event.key)) {
            attentionList = event.value != null ? (List<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.AttentionRecBean>) event.value
                    : new ArrayList<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.AttentionRecBean>();
            adapter.notifyDataSetChanged();
            onLoadFinished();
        }
    }

    @Override
    public String getUserId() {
        return AndroidUtil.getToken(getActivity());
    }

    @Override
    public String getTargetUserId() {
        return selectedPostmanId;
    }

    @Override
    public void showAttention(CircleHomeAttention attention) {
        if (attention == null || attention.getData() == null || attention.getData().getData() == null
                || TextUtils.isEmpty(attention.getData().getData().getAttention())) {
            return;
        }
        int state = "1".equals(attention.getData().getData().getAttention()) ? 1 : 0;
        for (CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.AttentionRecBean followed : attentionList) {
            if (selectedPostmanId.equals(followed.getPostmanId())) {
                followed.setIsAttention(state);
            }
        }
        adapter.notifyDataSetChanged();
        // 关注数变了，请 MyFriendActivity 重新加载两个列表
        EventBus.getDefault().post(new KeyValue("to_myfriend_event_dataupdate", null));
    }

    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    private void onLoadFinished() {
        if (attentionList.isEmpty()) {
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

    private class AttentionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return attentionList.size();
        }

        @Override
        public Object getItem(int position) {
            return attentionList.get(position);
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
            final CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.AttentionRecBean followed = attentionList.get(position);
            ImageUtil.display(AndroidUtil.getHeadImgUrl() + followed.getUserAvatar(),
                    (ImageView) convertView.findViewById(R.id.civ_head), R.mipmap.iv_no_image);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(followed.getNickname());
            ImageView followImage = (ImageView) convertView.findViewById(R.id.iv_follow);
            followImage.setImageResource(followed.getIsAttention() == 1 ? R.mipmap.already_recommend_gray : R.mipmap.add_recommend);
            followImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPostmanId = followed.getPostmanId();
                    presenter.loadData();
                }
            });
            return convertView;
        }
    }
}
