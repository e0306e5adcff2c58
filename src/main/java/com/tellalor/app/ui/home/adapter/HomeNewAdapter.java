/*
 * Lists home news items in a RecyclerView, one item_homenews1 row per HomeNews1Bean.DataBean.
 * setItems stores the list and triggers a full refresh. onCreateViewHolder and onBindViewHolder
 * forward to createItemViewHolder and bindItemViewHolder, whose ViewHolder gets its views through
 * ButterKnife. setCurrencyInfo is a separate helper that fills a label and a flag image for a
 * currency pair code.
 */
package com.tellalor.app.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellalor.app.R;
import com.tellalor.app.ui.payment.bean.HomeNews1Bean;

import java.util.List;

public class HomeNewAdapter extends RecyclerView.Adapter {

    private List<HomeNews1Bean.DataBean> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItemViewHolder((ViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    /**
     * The list reference is kept as given, so later changes to that list show only after another
     * notify call.
     */
    public void setItems(List<HomeNews1Bean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<HomeNews1Bean.DataBean> getItems() {
        return items;
    }

    /**
     * 创建布局
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_homenews1, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 绑定数据
     */
    public void bindItemViewHolder(ViewHolder holder, int position) {
        HomeNews1Bean.DataBean content = items.get(position);
        // Each text is set only when its field is non-empty; otherwise the view keeps whatever
        // text it already had.
        if (!TextUtils.isEmpty(content.getOrigin()))
            holder.tv_name.setText(content.getOrigin());
        if (!TextUtils.isEmpty(content.getPublishTime()))
            holder.tv_time.setText(content.getPublishTime());
        if (!TextUtils.isEmpty(content.getContent()))
            holder.tv_content.setText(content.getContent());
    }


    @Override
    public int getItemCount() {
        // A null list, as before the first setItems, shows no rows.
        return items == null ? 0 : items.size();
    }


    /**
     * Handles four currency pair codes, each with its own label and mipmap image. TextUtils.equals
     * accepts null, and any other code, null included, leaves both views unchanged.
     */
    public void setCurrencyInfo(String currency, TextView textView, ImageView imageView) {
        if (TextUtils.equals(currency, "GBPUSD")) {
            textView.setText("英镑");
            imageView.setImageResource(R.mipmap.gq1);
        } else if (TextUtils.equals(currency, "AUDUSD")) {
            textView.setText("澳元");
            imageView.setImageResource(R.mipmap.gq6);
        } else if (TextUtils.equals(currency, "USDJPY")) {
            textView.setText("日元");
            imageView.setImageResource(R.mipmap.gq3);
        } else if (TextUtils.equals(currency, "EURUSD")) {
            textView.setText("欧元");
            imageView.setImageResource(R.mipmap.gq2);
        }
    }

    /**
     * ButterKnife.bind fills the annotated fields through HomeNewAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_gly)
        TextView tv_gly;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.rel_gly)
        RelativeLayout rel_gly;
        @BindView(R.id.lines_gq)
        LinearLayout lines_gq;

        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
