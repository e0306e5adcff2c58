/*
 * Fills a list of users with an avatar, a nickname and highlighted post and fan counts. getView
 * reuses rows through a ViewHolder stored in the view tag and reads the item at the same index.
 * updateData either appends a page or replaces the list, then triggers a redraw.
 */
package com.tellalor.app.ui.community.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellalor.app.R;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.ui.community.bean.FabulousListBean;
import com.tellalor.app.utils.ImageUtil;
import com.tellalor.app.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FabulousAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and may be null, in which case getCount returns 0.
     */
    private List<FabulousListBean.DataBeanX.DataBean> dataList;

    public FabulousAdapter(Context context, List<FabulousListBean.DataBeanX.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList!=null?dataList.size():0;
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fabulous,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        FabulousListBean.DataBeanX.DataBean dataBean = dataList.get(i);
        // The avatar URL is ApiUrls.apiHost followed by the item's avatar path.
        ImageUtil.display(context,ApiUrls.apiHost+dataBean.getUserAvatar(),holder.civHead,R.mipmap.iv_no_image);
        if (!TextUtils.isEmpty(dataBean.getNickname())){
            holder.tvName.setText(dataBean.getNickname());
        }
        if (!TextUtils.isEmpty(dataBean.getFansNum())){
            // The count is formatted into the fans_num string. A ForegroundColorSpan in
            // color_FFBC37 then covers index 4 to the end, so the first four characters keep the
            // default color. EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at
            // its edges.
            SpannableStringBuilder content = new SpannableStringBuilder(context.getString(R.string.fans_num,dataBean.getFansNum()));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_FFBC37));
            content.setSpan(foregroundColorSpan,4,content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvFans.setText(content);
        }
        if (!TextUtils.isEmpty(dataBean.getPostNum())){
            // Same highlighting as the fan count, using post_num and tvPost.
            SpannableStringBuilder content = new SpannableStringBuilder(context.getString(R.string.post_num,dataBean.getPostNum()));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_FFBC37));
            content.setSpan(foregroundColorSpan,4,content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvPost.setText(content);
        }

        return convertView;
    }

    /**
     * When hasMoreData is true, the given page is appended, creating the list first if none is
     * held. When it is false, the held list is replaced by reference. Either way
     * notifyDataSetChanged makes the list redraw.
     */
    public void updateData(boolean hasMoreData,List<FabulousListBean.DataBeanX.DataBean> dataList){
        if (hasMoreData){
            if (this.dataList==null){
                this.dataList = new ArrayList<>();
            }
            this.dataList.addAll(dataList);
        }else {
            this.dataList = dataList;
        }
        notifyDataSetChanged();
    }

    /**
     * Field names and ids must match FabulousAdapter$ViewHolder_ViewBinding and the views in
     * item_fabulous.
     */
    static class ViewHolder{
        @BindView(R.id.civ_head) CircleImageView civHead;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_post) TextView tvPost;
        @BindView(R.id.tv_fans) TextView tvFans;
        @BindView(R.id.iv_follow) ImageView ivFollow;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
