/*
 * Shows message entries in a ListView, where each entry carries a comment, a reply and a circle
 * part. getView reuses rows through a ButterKnife holder kept as the view tag. It fills the
 * avatar, name, text and time from the comment, and the content text from the reply's text, or the
 * circle's content if there is no reply text. setBeans swaps in a whole new list and redraws.
 */
package com.tellalor.app.ui.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellalor.app.R;
import com.tellalor.app.ui.community.bean.ReadMsgBean;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.DateUtil;
import com.tellalor.app.utils.ImageUtil;
import com.tellalor.app.widget.CircleImageView;

import java.util.List;

public class ReadMsgAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and may be null. getCount then reports 0, so getView is not called on it.
     */
    private List<ReadMsgBean> beans;

    public ReadMsgAdapter(Context context, List<ReadMsgBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans != null ? beans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the list by reference; passing null shows an empty list.
     */
    public void setBeans(List<ReadMsgBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Binding clears each field first, then sets those whose values are non-empty.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the layout params on the row's root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_unreadmsg_list_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ReadMsgBean bean = beans.get(position);
        ReadMsgBean.CommentBean commentBean = bean.getComment();
        // A null comment leaves avatar, name, reply and time at their cleared defaults.
        viewHolder.civHead.setImageResource(R.mipmap.iv_no_image);
        viewHolder.tvName.setText("");
        viewHolder.tvReply.setText("");
        viewHolder.tvTiem.setText("");
        if (commentBean != null) {
            if (!TextUtils.isEmpty(commentBean.getUserAvatar())) {
                // The avatar is loaded only when its path is non-empty. Otherwise the iv_no_image
                // default set above stays.
                ImageUtil.display(AndroidUtil.getHeadImgUrl() + commentBean.getUserAvatar(), viewHolder.civHead, R.mipmap.iv_no_image);
            }
            if (!TextUtils.isEmpty(commentBean.getNickname())) {
                viewHolder.tvName.setText(commentBean.getNickname());
            }
            if (!TextUtils.isEmpty(commentBean.getPostContent())) {
                viewHolder.tvReply.setText(commentBean.getPostContent());
            }
            if (!TextUtils.isEmpty(commentBean.getPostTime())) {
                // The raw post time is reformatted by DateUtil.dataToHHMM before display.
                viewHolder.tvTiem.setText(DateUtil.dataToHHMM(commentBean.getPostTime()));
            }
        }

        ReadMsgBean.ReplyBean replyBean = bean.getReply();
        viewHolder.tvContentText.setText("");
        // The reply's text takes priority. The circle's content is used only when the reply is
        // null or its text is empty, and if both are empty the view stays blank.
        if (replyBean != null && !TextUtils.isEmpty(replyBean.getPostContent())) {
            viewHolder.tvContentText.setText(replyBean.getPostContent());
        } else {
            ReadMsgBean.CircleBean circleBean = bean.getCircle();
            if (circleBean != null && !TextUtils.isEmpty(circleBean.getContent())) {
                viewHolder.tvContentText.setText(circleBean.getContent());
            }
        }
        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields through ReadMsgAdapter$ViewHolder_ViewBinding. Each id
     * must exist in item_unreadmsg_list_layout.
     */
    static class ViewHolder {
        @BindView(R.id.civ_head)
        CircleImageView civHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_fabulous)
        ImageView ivFabulous;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.tv_tiem)
        TextView tvTiem;
        @BindView(R.id.iv_contentImg)
        ImageView ivContentImg;
        @BindView(R.id.tv_contentText)
        TextView tvContentText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
