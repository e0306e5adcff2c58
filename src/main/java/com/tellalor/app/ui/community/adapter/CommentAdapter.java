/*
 * Shows a post's comments in a ListView and turns a tap on a row's praise area into a callback
 * with that row's position. The adapter holds the reply list, the poster's nickname and the
 * listener. setReplies and addReplies change the list, and each setter redraws, so data and host
 * name can arrive in either order. getView rebinds every shown field of a recycled row, so no
 * text, mark or icon from an earlier reply survives. The adapter never changes a reply itself, so
 * a new praise state shows only after the caller updates that reply and refreshes.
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

import com.tellalor.app.R;
import com.tellalor.app.ui.community.bean.BbsCommenListInfo;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.ImageUtil;
import com.tellalor.app.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情的评论列表：头像、昵称（楼主带标记）、时间、内容和点赞。点赞只在未赞过时回调。
 */
public class CommentAdapter extends BaseAdapter {

    public interface CommentClickListener {
        void onPraiseClick(int position);
    }

    private final Context context;
    /**
     * Starts empty so getCount works before any data arrives, and it is never null because
     * setReplies replaces null with a new list.
     */
    private List<BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean> replies = new ArrayList<>();
    private String hostNickname;
    private CommentClickListener commentClickListener;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    public List<BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean> getReplies() {
        return replies;
    }

    public void setReplies(List<BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean> replies) {
        // The given list is kept as it is, not copied, so a later addReplies appends to that same
        // list object.
        this.replies = replies != null ? replies : new ArrayList<BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean>();
        notifyDataSetChanged();
    }

    public void addReplies(List<BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean> more) {
        if (more != null) {
            replies.addAll(more);
        }
        notifyDataSetChanged();
    }

    /**
     * Each reply's nickname is compared with this value by string equality to decide which rows
     * get the poster mark. A null or empty value hides the mark on every row.
     */
    public void setHostNickname(String hostNickname) {
        this.hostNickname = hostNickname;
        notifyDataSetChanged();
    }

    public void setCommentClickListener(CommentClickListener listener) {
        this.commentClickListener = listener;
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Holder reuse: the child views are looked up once per inflated row, then read back from
        // the tag on later binds.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean reply = replies.get(position);
        // The avatar URL is the head-image base from AndroidUtil joined directly to the reply's
        // avatar value, and iv_no_image is the fallback image.
        ImageUtil.display(AndroidUtil.getHeadImgUrl() + reply.getUserAvatar(), holder.headImage, R.mipmap.iv_no_image);
        holder.nameText.setText(reply.getNickname());
        // Visibility is set both ways so a recycled row that showed the mark hides it again. For
        // example, with host "Lin", a reply by "Lin" gives VISIBLE and a reply by "Ann" gives
        // GONE.
        holder.hostText.setVisibility(!TextUtils.isEmpty(hostNickname) && hostNickname.equals(reply.getNickname())
                ? View.VISIBLE : View.GONE);
        // An empty or null post time clears the field instead of being passed to splitDate.
        holder.timeText.setText(TextUtils.isEmpty(reply.getPostTime()) ? "" : AndroidUtil.splitDate(reply.getPostTime()));
        holder.contentText.setText(reply.getPostContent());
        holder.praiseText.setText(String.valueOf(reply.getPraiseCounts()));
        // isPraise 1 means already praised and picks the pressed icon; any other value shows the
        // normal icon.
        holder.praiseImage.setImageResource(reply.getIsPraise() == 1 ? R.mipmap.ic_support_pressdown : R.mipmap.ic_support_normal);
        // A new listener replaces the one from the row's previous reply, so the captured position
        // and reply match what the row now shows.
        holder.praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so it may be set after rows are drawn. A
                // reply already praised (isPraise 1) sends no callback.
                if (commentClickListener != null && reply.getIsPraise() != 1) {
                    commentClickListener.onPraiseClick(position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        CircleImageView headImage;
        TextView nameText;
        TextView hostText;
        TextView timeText;
        TextView contentText;
        View praiseLayout;
        ImageView praiseImage;
        TextView praiseText;

        ViewHolder(View view) {
            headImage = (CircleImageView) view.findViewById(R.id.civ_head);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            hostText = (TextView) view.findViewById(R.id.tv_host);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            praiseLayout = view.findViewById(R.id.ll_praise);
            praiseImage = (ImageView) view.findViewById(R.id.iv_praise);
            praiseText = (TextView) view.findViewById(R.id.tv_praise);
        }
    }
}
