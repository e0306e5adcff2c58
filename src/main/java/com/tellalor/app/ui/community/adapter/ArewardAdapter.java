/*
 * Feeds a ListView with reward rows, each showing an avatar, nickname and score. The list is
 * either replaced or extended through updateData, which then redraws; getView reuses row views and
 * fills them from the current list.
 */
package com.tellalor.app.ui.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.ui.community.bean.ArewardListBean;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.ImageUtil;
import com.tellalor.app.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子的打赏列表：打赏人的头像、昵称和打赏积分。
 */
public class ArewardAdapter extends BaseAdapter {

    private final Context context;
    /**
     * May be null; getCount then reports 0 rows.
     */
    private List<ArewardListBean.DataBeanX.DataBean.RewardListBean> dataList;

    public ArewardAdapter(Context context, List<ArewardListBean.DataBeanX.DataBean.RewardListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * hasMoreData 为 true 时追加到末尾，否则替换整个列表。
     */
    public void updateData(boolean hasMoreData, List<ArewardListBean.DataBeanX.DataBean.RewardListBean> dataList) {
        if (hasMoreData) {
            if (this.dataList == null) {
                this.dataList = new ArrayList<>();
            }
            this.dataList.addAll(dataList);
        } else {
            this.dataList = dataList;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id is only meaningful until the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated only when no recycled view is available; their child views are
            // looked up again on each call.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_areward, parent, false);
        }
        ArewardListBean.DataBeanX.DataBean.RewardListBean bean = dataList.get(position);
        CircleImageView headImage = (CircleImageView) convertView.findViewById(R.id.civ_head);
        TextView nameText = (TextView) convertView.findViewById(R.id.tv_name);
        TextView scoreText = (TextView) convertView.findViewById(R.id.tv_score);
        // The avatar field is appended to the base head-image URL to build the full address.
        ImageUtil.display(AndroidUtil.getHeadImgUrl() + bean.getUserAvatar(), headImage, R.mipmap.iv_no_image);
        nameText.setText(bean.getNickname());
        scoreText.setText(context.getString(R.string.areward_score, bean.getScore()));
        return convertView;
    }
}
