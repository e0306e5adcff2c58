/*
 * Backs a ListView of messages held in an internal list, which setMessages replaces and
 * addMessages extends, each followed by notifyDataSetChanged. Each row shows a title, a time, the
 * content and a dot driven by the read flag. A row can switch from single-line content to a full
 * AlignTextView, with the expanded state kept as an int tag (0 or 1) on the row's arrow layout.
 * Tapping a row hands a type-3 item to the click listener as a notice; for other types it reports
 * a read item and toggles expansion. While drawing rows, getView also asks the load-more listener
 * for more data once the visible end nears the end of the list.
 */
package com.tellalor.app.ui.user.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.ui.user.bean.MessageListBean;
import com.tellalor.app.ui.user.widget.AlignTextView;
import com.tellalor.app.widget.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    /**
     * getMessages returns this same list object, so changes made through it are seen by the
     * adapter.
     */
    private List<MessageListBean.DataBean> messages = new ArrayList<>();
    private OnLoadMoreListener loadMoreListener = null;
    /**
     * List size at the moment load-more last fired; -1 means it has not fired since the last
     * reset, and setMessages puts it back to -1.
     */
    private int loadMoreCount = -1;
    /**
     * Queried in getView for the last visible position that decides when to load more.
     */
    ListView listView;
    OnMessageClickListener clickListener;
    LayoutInflater inflater;
    Activity activity;
    public MessageAdapter(Activity activity, ListView listView) {
        this.listView = listView;
        this.activity=activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MessageViewHolder finalHolder = null;
        // A new row gets its holder filled by id lookups and stored as the view's tag; a recycled
        // row reads the holder back from the tag.
        if (convertView == null) {
            finalHolder = new MessageViewHolder();
            convertView = inflater.inflate(R.layout.msglist_item, null);
            finalHolder.titleText = (TextView) convertView.findViewById(R.id.tv_notice_title);

            finalHolder.timeText = (TextView) convertView.findViewById(R.id.tv_notice_time);

            finalHolder.contentText = (TextView) convertView.findViewById(R.id.tv_notice_content);
            finalHolder.unreadDot = convertView.findViewById(R.id.viewpoint);
            finalHolder.arrowLayout = (RelativeLayout) convertView.findViewById(R.id.rel_arrow);
            finalHolder.arrowImage = (ImageView) convertView.findViewById(R.id.iv_arrow);
            finalHolder.lineFrame = (LinearLayout) convertView.findViewById(R.id.lineframe);
            finalHolder.expandText= (AlignTextView) convertView.findViewById(R.id.align_text_view);
            finalHolder.avatarImage = (CircleImageView) convertView.findViewById(R.id.iv_wallet);
            convertView.setTag(finalHolder);
        } else {
            finalHolder = (MessageViewHolder) convertView.getTag();
        }

        // The title and time are written for every row; the content for types other than 3, and
        // cleared for type 3.
        finalHolder.titleText.setText(messages.get(position).getTitle());
        finalHolder.timeText.setText(messages.get(position).getCreateTime() + "");
        if(messages.get(position).getType()!=3) {
            finalHolder.contentText.setText(messages.get(position).getContent());
        } else {
            finalHolder.contentText.setText("");
        }
        if(messages.get(position).getIsRead()==1){
            finalHolder.unreadDot.setVisibility(View.VISIBLE);
        }else{
            finalHolder.unreadDot.setVisibility(View.GONE);
        }

        // A freshly inflated row has no tag yet, so it starts collapsed (0); unboxing a null tag
        // in the cast below would throw.
        if (finalHolder.arrowLayout.getTag() == null) {
            finalHolder.arrowLayout.setTag(0);
        }

        // Restores the look for the stored state: 1 shows the full text view with the close icon,
        // 0 shows the single-line content with the open icon.
        if ((int) finalHolder.arrowLayout.getTag() == 1) {
            finalHolder.arrowImage.setImageResource(R.mipmap.message_close);
            finalHolder.contentText.setVisibility(View.GONE);
            finalHolder.expandText.setVisibility(View.VISIBLE);
            if(messages.get(position).getType()!=3)
                finalHolder.expandText.setText(messages.get(position).getContent());
        } else {
            finalHolder.arrowImage.setImageResource(R.mipmap.message_open);
            finalHolder.contentText.setSingleLine(true);
            finalHolder.contentText.setVisibility(View.VISIBLE);
            finalHolder.expandText.setVisibility(View.GONE);
        }

        if(messages.get(position).getType()==3){
            //公告 显示进入箭头
            finalHolder.arrowImage.setImageResource(R.mipmap.arrow_enter_right);
        }
        // Final copy so the click listener below can reach this row's views.
        final MessageViewHolder holder=finalHolder;
        finalHolder.lineFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type-3 items go to onNoticeClick and never expand. Other items report
                // onMessageRead when isRead is 1, then flip the tag between 0 and 1 and update the
                // icon and views to match. clickListener is called without a null check, so it
                // must be set before any tap.
                if(messages.get(position).getType()==3) {
                clickListener.onNoticeClick(position, messages.get(position).getTitle(), messages.get(position).getContent());
                }else {
                    if (messages.get(position).getIsRead() == 1) {
                        clickListener.onMessageRead(position);
                    }
                    if ((int) holder.arrowLayout.getTag() == 0) {
                        holder.arrowLayout.setTag(1);
                        holder.arrowImage.setImageResource(R.mipmap.message_close);
                        holder.contentText.setVisibility(View.GONE);
                        holder.expandText.setVisibility(View.VISIBLE);
                        holder.expandText.setText(messages.get(position).getContent());
                    } else {
                        holder.arrowLayout.setTag(0);
                        holder.arrowImage.setImageResource(R.mipmap.message_open);
                        holder.contentText.setSingleLine(true);
                        holder.contentText.setVisibility(View.VISIBLE);
                        holder.expandText.setVisibility(View.GONE);
                    }
                }
            }
        });

        // When the last visible position is within two rows of the end, loadMoreListener, if set,
        // is called once for each list size.
        final int lastPosition = listView.getLastVisiblePosition();
        // Example: with 20 messages, a last visible position from 18 to 20 fires once and stores
        // 20 in loadMoreCount. Later draws are skipped until addMessages or setMessages changes
        // the size.
        if (loadMoreListener != null && loadMoreCount != this.getCount()
                && (this.getCount() - 2 <= lastPosition) && (lastPosition <= this.getCount())) {
            loadMoreCount = this.getCount();
            loadMoreListener.onLoadMore(position);
        }

        return convertView;
    }


    public void setOnMessageClickListener(OnMessageClickListener clickListener){
        this.clickListener=clickListener;
    }

    class MessageViewHolder {
        LinearLayout lineFrame;
            TextView titleText;
            TextView timeText;
            TextView contentText;
        RelativeLayout arrowLayout;
        ImageView arrowImage;
        View unreadDot;
        AlignTextView expandText;
        CircleImageView avatarImage;
        }

    /**
     * 添加数据
     **/
    public void addMessages(List<MessageListBean.DataBean> newMessages) {
        // Appends and redraws. loadMoreCount is left alone, so the next load can fire only after
        // the list size has changed.
        messages.addAll(newMessages);
        notifyDataSetChanged();
    }

    /**
     * 重设置数据
     **/
    public void setMessages(List<MessageListBean.DataBean> newMessages) {
        // Resetting loadMoreCount to -1 lets load-more fire again even when the new list has the
        // same size as the old one.
        messages.clear();
        loadMoreCount = -1;
        messages.addAll(newMessages);
        notifyDataSetChanged();
    }

    /**
     * 获得消息列表
     **/
    public List<MessageListBean.DataBean> getMessages() {
        return messages;
    }

    /**
     * 加载更多回调
     **/
    public interface OnLoadMoreListener {
        public void onLoadMore(Integer position);
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Parses time as epoch milliseconds and formats it with the fixed pattern; a non-numeric
     * string makes the Long constructor throw NumberFormatException.
     */
    public String formatTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 hh:mm");
        long lt = new Long(time);
        Date date = new Date(lt);
        String format = sdf.format(date);
        return format;
    }

    /**
     * onNoticeClick receives the title and content of a type-3 item; onMessageRead receives the
     * position of a non-notice item whose isRead is 1.
     */
    public interface OnMessageClickListener{
        public void onMessageRead(int position);
        public void onNoticeClick(int position,String title,String content);
    }
}
