/*
 * Shows the posts on a user's own page in a ListView. The hosting BBSMineActivity pushes data in
 * through updateItems, either appending a page or replacing the whole list. getView recycles rows
 * through a ButterKnife ViewHolder stored as the row tag, bindItem fills the views from the post,
 * and setItemListeners wires taps back to the activity. Likes and rewards are not applied here.
 * The adapter passes the position or the post's fields to the activity, which does the work and
 * must refresh the adapter itself.
 */
package com.tellalor.app.ui.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellalor.app.R;
import com.tellalor.app.ui.community.activity.BBSDetailActivity;
import com.tellalor.app.ui.community.activity.BBSMineActivity;
import com.tellalor.app.ui.community.bean.CircleMineItem;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.DeviceUtils;
import com.tellalor.app.utils.ImageUtil;
import com.tellalor.app.widget.CircleImageView;
import com.tellalor.app.widget.gridimage.NineGridImageView;
import com.tellalor.app.widget.gridimage.NineGridImageViewAdapter;
import com.tellalor.app.widget.listview.AllListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页帖子列表
 */

public class MineListMessageAdapter extends BaseAdapter {
    /**
     * Serves as the context for inflation and resources, and as the receiver of detail, praise and
     * reward calls.
     */
    private BBSMineActivity activity;
    /**
     * Starts as an empty list. updateItems only ever replaces it with a non-null list.
     */
    private List<CircleMineItem.DataBeanX.DataBean.CircleListBean> items;

    public MineListMessageAdapter(BBSMineActivity activity) {
        this.activity = activity;
        this.items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<CircleMineItem.DataBeanX.DataBean.CircleListBean> getItems() {
        return items;
    }

    /**
     * With append true, a null or empty page is ignored, so the last empty page of a load leaves
     * the list unchanged. With append false, the current list is cleared and then, if items is
     * non-null, replaced by the caller's own list object; null leaves an empty list. Don't pass
     * the list from getItems with append false: it is cleared first and then kept, ending up
     * empty.
     */
    public void updateItems(List<CircleMineItem.DataBeanX.DataBean.CircleListBean> items, boolean append) {
        if (append) {
            if (items != null && items.size() > 0) {
                this.items.addAll(items);
            }
        } else {
            this.items.clear();
            if (items != null) {
                this.items = items;
            }
        }
        // Runs in every case so the ListView asks getCount again and rebinds the visible rows.
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout params on item_bbs's root are not
            // applied.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_bbs, null);
            holder = new ViewHolder(convertView);
            // Stored as the tag so a recycled convertView reuses its bound views instead of
            // running ButterKnife.bind again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CircleMineItem.DataBeanX.DataBean.CircleListBean bean = items.get(position);
        // Only row 0 gets the rounded white shape. The others are reset to plain white, because a
        // recycled view may have been row 0 before.
        if (position == 0) {
            convertView.setBackgroundResource(R.drawable.bg_shape_white_corner);
        } else {
            convertView.setBackgroundResource(R.color.white);
        }
        bindItem(bean, holder);
        // Listeners are set on every bind so they capture this position and bean, not those of the
        // post the view showed before.
        setItemListeners(convertView, position, bean, holder);
        return convertView;
    }


    /**
     * 给Item中的view赋值
     */
    private void bindItem(CircleMineItem.DataBeanX.DataBean.CircleListBean data, final ViewHolder holder) {
        // The post's avatar path is appended to the base head-image URL, with iv_no_image as the
        // fallback.
        ImageUtil.display(AndroidUtil.getHeadImgUrl() + data.getUserAvatar(), holder.headerImg, R.mipmap.iv_no_image);
        setTextOrHide(holder.userName, data.getNickname());
        setTextOrHide(holder.status, data.getUserRole());
        // setTextOrHide uses INVISIBLE, not GONE, so an empty name, role or time still keeps its
        // space in the row.
        setTextOrHide(holder.announceTime, AndroidUtil.splitDate(data.getModifyTime()));
        holder.content.setLineSpacing(0f, 1.3f);
        setTextOrHide(holder.content, data.getContent());
        // When isExceptional is true, the reward count is shown in color_008EFF with the pressed
        // icon. Otherwise it uses color_b2b2b2 with the normal icon. Both branches set both views,
        // so recycled rows don't keep the old state.
        if (data.isExceptional()) {
            holder.tvAreward.setTextColor(activity.getResources().getColor(R.color.color_008EFF));
            holder.ivAreward.setImageResource(R.mipmap.ic_areward_small_pressed);
        } else {
            holder.tvAreward.setTextColor(activity.getResources().getColor(R.color.color_b2b2b2));
            holder.ivAreward.setImageResource(R.mipmap.ic_areward_small_nomal);
        }
        // Concatenating with "" turns the count into a string that is never empty. A count of 0
        // shows "0", so tvAreward is never hidden here.
        setTextOrHide(holder.tvAreward, "" + data.getExceptionalNum());
        if (data.getPicList() != null && data.getPicList().size() > 0) {
            List<String> imageUrlList = data.getPicList();
            // A new grid adapter is made on each bind. Each picture path is appended to the base
            // image URL, and other_empty is shown if the image fails or is loading.
            holder.lyMultiImg.setAdapter(new NineGridImageViewAdapter() {
                @Override
                protected void onDisplayImage(Context context, ImageView imageView, Object o) {
                    loadImage(context, imageView, (String) o);
                }

                protected void loadImage(Context context, ImageView imageView, String url) {
                    ImageUtil.display(AndroidUtil.getImgUrl() + url, imageView, R.mipmap.other_empty);
                }
            });
            holder.lyMultiImg.setImagesData(imageUrlList);
        } else {
            // Reset with null when the post has no pictures, since the recycled grid may still
            // hold the previous post's images.
            holder.lyMultiImg.setImagesData(null);
        }
        // A value of 1 selects ic_support and any other value selects ic_support_done. The like
        // tap below only acts when the value is not 1.
        if (data.getIsPraise() == 1) {
            holder.ivHeart.setImageResource(R.mipmap.ic_support);
        } else {
            holder.ivHeart.setImageResource(R.mipmap.ic_support_done);
        }
        // The counts are made into strings by concatenation. setText(int) would treat a number as
        // a string resource id.
        holder.support.setText(data.getPraiseCounts() + "");
        holder.reply.setText(data.getCommentNum() + "");
    }

    /**
     * 给Item中的子view设置监听器
     */
    private void setItemListeners(View convertView, final int position, final CircleMineItem.DataBeanX.DataBean.CircleListBean data, final ViewHolder holder) {
        // A tap anywhere on the row opens BBSDetailActivity, passing the post's id under the
        // "circleId" extra.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), BBSDetailActivity.class);
                intent.putExtra("circleId", data.getCircleId());
                activity.startActivity(intent);
            }
        });
        holder.supportIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DeviceUtils.isFastDoubleClick filters out repeated taps, so one quick double tap
                // sends only one praise request.
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (data.getIsPraise() != 1) {
                        // Only the position is passed, so the activity must look the post up in
                        // this adapter's list, for example through getItems.
                        activity.onPraiseClick(position);
                    }
                }
            }
        });
        holder.llAreward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    // The activity gets the author's avatar path, nickname and the post's circle
                    // id to build the reward dialog.
                    activity.showRewardDialog(data.getUserAvatar(), data.getNickname(), data.getCircleId());
                }
            }
        });
    }

    /**
     * 隐藏空值TextView，非空值设置
     */
    private void setTextOrHide(TextView view, CharSequence text) {
        // Visibility is set back to VISIBLE because a recycled view may have been made INVISIBLE
        // for an earlier post.
        if (!TextUtils.isEmpty(text)) {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        } else {
            // Empty or null text also clears the old text, so nothing stale remains in the hidden
            // view.
            view.setText("");
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * ButterKnife.bind in the constructor fills these package-private fields through
     * MineListMessageAdapter$ViewHolder_ViewBinding. Each id must exist in item_bbs.
     */
    static class ViewHolder {
        @BindView(R.id.iv_follow)
        ImageView ivFollow;
        @BindView(R.id.header_img)
        CircleImageView headerImg;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.iv_essence)
        ImageView ivEssence;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.ly_multi_img)
        NineGridImageView lyMultiImg;
        @BindView(R.id.announce_time)
        TextView announceTime;
        @BindView(R.id.support_user_layout)
        LinearLayout supportUserLayout;
        @BindView(R.id.iv_areward)
        ImageView ivAreward;
        @BindView(R.id.tv_areward)
        TextView tvAreward;
        @BindView(R.id.ll_areward)
        LinearLayout llAreward;
        @BindView(R.id.iv_heart)
        ImageView ivHeart;
        @BindView(R.id.support)
        TextView support;
        @BindView(R.id.support_iv)
        LinearLayout supportIv;
        @BindView(R.id.reply)
        TextView reply;
        @BindView(R.id.ly_separator_comment)
        View lySeparatorComment;
        @BindView(R.id.replay_ll)
        AllListView replayLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
