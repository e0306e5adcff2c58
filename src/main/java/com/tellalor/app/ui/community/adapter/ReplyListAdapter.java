/*
 * Builds one text line per Reply in the form "name：content", coloring the name and its colon while
 * the content keeps the default color. A null list shows no rows.
 */
package com.tellalor.app.ui.community.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.ui.home.bean.Reply;

import java.util.List;

/**
 * 帖子列表里的回复预览，每行"昵称：内容"，昵称着色。
 */
public class ReplyListAdapter extends BaseAdapter {

    private List<Reply> datas;

    public void setDatas(List<Reply> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // There is no view holder, so the text view is looked up again on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_reply, parent, false);
        }
        TextView contentText = (TextView) convertView.findViewById(R.id.tv_reply_content);
        Reply reply = datas.get(position);
        SpannableStringBuilder text = new SpannableStringBuilder();
        // A missing name adds no prefix and no color, so the line is just the content. If both
        // parts are empty the row shows blank text.
        if (!TextUtils.isEmpty(reply.user_name)) {
            text.append(reply.user_name).append("：");
            // The span covers only what the builder holds so far, which is the name plus the
            // full-width colon; "Ann" gives a span from 0 to 4. Because the bounds are exclusive,
            // content appended afterwards stays uncolored.
            text.setSpan(new ForegroundColorSpan(parent.getResources().getColor(R.color.color_008EFF)),
                    0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(reply.content)) {
            text.append(reply.content);
        }
        contentText.setText(text);
        return convertView;
    }
}
