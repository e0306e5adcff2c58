/*
 * Backs a RecyclerView ranking list. Each row shows a position badge, a shortened nickname, the
 * getProfitRatio text, two amounts suffixed with 元 and an avatar. The held list is the only data:
 * RecyclerView calls onCreateViewHolder to inflate item_rank_content and onBindViewHolder to fill
 * it from the item at the same position.
 */
package com.tellalor.app.ui.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellalor.app.R;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.ui.community.bean.RankInfoEntity;
import com.tellalor.app.utils.ImageUtil;
import com.tellalor.app.widget.CircleImageView;

import java.util.List;

public class DiscoveryRankAdapter extends RecyclerView.Adapter<DiscoveryRankAdapter.ViewHolder>{

    private Context context;
    /**
     * Held by reference; a null list shows no rows.
     */
    private List<RankInfoEntity.DataBean> dataList;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;

    public DiscoveryRankAdapter(Context context, List<RankInfoEntity.DataBean> dataList, OnItemClickListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.itemClickListener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return dataList==null?0:dataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Inflating with the parent but attachToRoot false applies the RecyclerView's layout
        // params without adding the view, which RecyclerView does itself.
        View itemView = inflater.inflate(R.layout.item_rank_content,parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position){
        RankInfoEntity.DataBean dataBean = dataList.get(position);

        // The badge is chosen by position from the ten rankIcons entries, so position 0 gets
        // ranking_one and position 9 gets ranking_ten; a position of ten or more falls outside the
        // array and throws ArrayIndexOutOfBoundsException.
        holder.img_rank.setImageResource(rankIcons[position]);
        setTruncatedText(holder.tv_name,dataBean.getNickname());
        holder.tv_yinglilv.setText(dataBean.getProfitRatio());
        holder.tv_yingli.setText(dataBean.getProfit()+"元");
        holder.tv_benjin.setText(dataBean.getDespoit()+"元");
        // The avatar URL is ApiUrls.secondHost followed by the item's avatar path.
        ImageUtil.display(ApiUrls.secondHost+dataBean.getUserAvatar(),holder.img_head,R.mipmap.iv_no_image);
    }

    public void refreshRank(int position,String is_op){
        if (is_op.equals("1")){
        }
        notifyDataSetChanged();
    }

    // badge for each of the first ten ranks
    private int[] rankIcons = {R.mipmap.ranking_one,R.mipmap.ranking_two,R.mipmap.ranking_three,R.mipmap.ranking_four,R.mipmap.ranking_five,R.mipmap.ranking_six,R.mipmap.ranking_seven,R.mipmap.ranking_eight,R.mipmap.ranking_nine,R.mipmap.ranking_ten};
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_rank) ImageView img_rank;
        @BindView(R.id.tv_name) TextView tv_name;
        @BindView(R.id.tv_yingli) TextView tv_yingli;
        @BindView(R.id.tv_benjin) TextView tv_benjin;
        @BindView(R.id.tv_yinglilv) TextView tv_yinglilv;
        @BindView(R.id.img_head) CircleImageView img_head;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Names longer than six characters keep the first six plus "...". For example, a
     * nine-character name shows as its first six characters and "...", while a six-character name
     * shows whole.
     */
    private void setTruncatedText(TextView textView, String name) {
        if (!TextUtils.isEmpty(name)) {
            if (name.length() > 6) {
                textView.setText(name.substring(0, 6) + "...");
            } else {
                textView.setText(name);
            }
        }
    }
    public interface OnItemClickListener{
        void onItemClick(String dataId,int position);
    }
}
