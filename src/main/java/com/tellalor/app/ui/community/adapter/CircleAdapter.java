/*
 * Feeds a list of community circle posts. Each row shows the poster's avatar, name and role label,
 * the text, a picture grid, the time, praise, comment and reward counts and, when there are
 * comments, a one-entry reply list. The DataBean list is the shared state: setDataList replaces
 * it, appendData and clearData change it in place, and each triggers notifyDataSetChanged so that
 * getView runs again. getView recycles rows through a ViewHolder kept in the view tag, then
 * bindContent fills the views and bindClickListeners forwards taps to the four optional callbacks.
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
import com.tellalor.app.ui.community.bean.CircleHomeItem;
import com.tellalor.app.ui.home.bean.Reply;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.ImageUtil;
import com.tellalor.app.widget.AllListView;
import com.tellalor.app.widget.CircleImageView;
import com.tellalor.app.widget.gridimage.NineGridImageView;
import com.tellalor.app.widget.gridimage.NineGridImageViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class CircleAdapter extends BaseAdapter {

    /**
     * May be null, in which case getCount reports 0. The list passed in is held by reference, so
     * the caller's list and this adapter see each other's changes.
     */
    private List<CircleHomeItem.DataBeanX.DataBean> dataList;
    private LayoutInflater inflater;

    public CircleAdapter(Context context, List<CircleHomeItem.DataBeanX.DataBean> dataList) {
        this.dataList = dataList;
        this.inflater = LayoutInflater.from(context);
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

    public List<CircleHomeItem.DataBeanX.DataBean> getDataList() {
        return dataList;
    }

    /**
     * Replaces the whole list by reference; a null list shows no rows, since getCount then returns
     * 0.
     */
    public void setDataList(List<CircleHomeItem.DataBeanX.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Adds a page of items to the end, creating the list first if none is held; a null or empty
     * page leaves the list alone and skips the refresh.
     */
    public void appendData(List<CircleHomeItem.DataBeanX.DataBean> dataList){
        if (this.dataList==null){
            this.dataList = new ArrayList<>();
        }
        if (dataList!=null&&dataList.size()>0){
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the held list in place, which also empties any caller list it shares; a null or
     * already empty list causes no refresh.
     */
    public void clearData(){
        if (dataList!=null&&dataList.size()>0){
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // With no row to recycle, inflate item_circle_layout, bind its views into a new holder and
        // store the holder in the tag, so reuse skips the id lookups.
        if (convertView==null){
            convertView = inflater.inflate(R.layout.item_circle_layout,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Content and listeners are rebound on every call because a recycled row still carries the
        // previous item's state and click closures.
        final CircleHomeItem.DataBeanX.DataBean bean = dataList.get(position);
        bindContent(bean,holder);
        bindClickListeners(bean,holder);

        return convertView;
    }


    private void bindContent(CircleHomeItem.DataBeanX.DataBean data,ViewHolder holder){
        // The avatar URL is AndroidUtil.getHeadImgUrl() followed by the item's avatar path, with
        // iv_no_image passed as the placeholder.
        ImageUtil.display(AndroidUtil.getHeadImgUrl()+data.getUserAvatar(),holder.civUserHead,R.mipmap.iv_no_image);
        setTextOrHide(holder.UserName,data.getNickname());
        setTextOrHide(holder.tvContent,data.getContent());
        // With pictures, a fresh grid adapter is installed that prefixes each path with
        // AndroidUtil.getImgUrl() and casts each entry to String; without pictures, setImagesData
        // receives null instead of the previous item's list.
        if (data.getPicList()!=null&&data.getPicList().size()>0){
            holder.ngivGridView.setAdapter(new NineGridImageViewAdapter() {
                @Override
                protected void onDisplayImage(Context context, ImageView imageView, Object o) {
                    displayImage(context,imageView,(String)o);
                }

                protected void displayImage(Context context, ImageView imageView, String url) {
                    ImageUtil.display(AndroidUtil.getImgUrl()+url, imageView, R.mipmap.other_empty);
                }
            });
            holder.ngivGridView.setImagesData(data.getPicList());
        }else {
            holder.ngivGridView.setImagesData(null);
        }
        setTextOrHide(holder.tvUserLabel,data.getUserRole());
        // isAttention 2 hides the follow icon but keeps its space; 1 shows already_recommend_gray,
        // and any other value, for example 0, shows add_recommend.
        if (data.getIsAttention()==2){//自己
            holder.ivFollow.setVisibility(View.INVISIBLE);
        }else {
            holder.ivFollow.setVisibility(View.VISIBLE);
            holder.ivFollow.setImageResource(data.getIsAttention()==1?R.mipmap.already_recommend_gray:R.mipmap.add_recommend);
        }
        setTextOrHide(holder.tvTime,AndroidUtil.splitDate(data.getModifyTime()));
        // isPraise 0 draws ic_support_done with color_b2b2b2 text; any other value draws
        // ic_support with color_008EFF text.
        if (data.getIsPraise()==0){
            holder.ivSupportImg.setImageResource(R.mipmap.ic_support_done);
            holder.tvSupportText.setTextColor(holder.tvSupportText.getResources().getColor(R.color.color_b2b2b2));
        }else {
            holder.ivSupportImg.setImageResource(R.mipmap.ic_support);
            holder.tvSupportText.setTextColor(holder.tvSupportText.getResources().getColor(R.color.color_008EFF));
        }
        // Counts are joined to an empty string so that setText receives text; a bare int would
        // call the setText(int) overload, which looks up a string resource id.
        holder.tvSupportText.setText(""+data.getPraiseCounts());
        holder.tvReply.setText(""+data.getCommentNum());
        if (data.isExceptional()){//已打赏
            holder.tvReward.setTextColor(holder.tvSupportText.getResources().getColor(R.color.color_008EFF));
            holder.ivRewardImg.setImageResource(R.mipmap.ic_areward_small_pressed);
        }else {//没有打赏
            holder.tvReward.setTextColor(holder.tvSupportText.getResources().getColor(R.color.color_b2b2b2));
            holder.ivRewardImg.setImageResource(R.mipmap.ic_areward_small_nomal);
        }
        holder.tvReward.setText(""+data.exceptionalNum);

        // Only the exact string "1" shows ivEssence; any other non-empty value hides it.
        if (!TextUtils.isEmpty(data.getIfHot())){
            if (data.getIfHot().equals("1")){
                holder.ivEssence.setVisibility(View.VISIBLE);
            }else {
                holder.ivEssence.setVisibility(View.INVISIBLE);
            }
        }
        // With at least one comment, the row previews a single Reply built from getNicknamePraise
        // and getPostContent, in a new ReplyListAdapter on each bind. With none, the divider keeps
        // its space and the list is GONE.
        if (data.getCommentNum()>0){
            Reply replyData = new Reply();
            replyData.user_name = data.getNicknamePraise();
            replyData.content = data.getPostContent();
            ArrayList<Reply> replyDataList = new ArrayList<>();
            replyDataList.add(replyData);
            ReplyListAdapter replyListAdapter = new ReplyListAdapter();
            replyListAdapter.setDatas(replyDataList);
            holder.lvListView.setAdapter(replyListAdapter);
            holder.vLine.setVisibility(View.VISIBLE);
            holder.lvListView.setVisibility(View.VISIBLE);
        }else {
            holder.vLine.setVisibility(View.INVISIBLE);
            holder.lvListView.setVisibility(View.GONE);

        }
    }

    /**
     * Each bind builds new listeners so that each closure captures the current bean. The callback
     * fields are read at click time, so a callback set after rows are shown still works, and taps
     * are ignored while it is null.
     */
    private void bindClickListeners(final CircleHomeItem.DataBeanX.DataBean bean, ViewHolder holder){
        holder.civUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (headClickListener!=null){
                    headClickListener.onHead(bean.getPostmanId());
                }
            }
        });
        holder.ivFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (followClickListener!=null){
                    followClickListener.onFollow(bean.getPostmanId());
                }
            }
        });
        holder.llSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //未点赞才能点赞
                if (supportClickListener!=null&&bean.getIsPraise()==0){
                    supportClickListener.onSupport(bean.getCircleId());
                }
            }
        });
        holder.llReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A reward tap needs both the circle id and the poster id to be non-empty.
                // onReward receives the poster id, circle id, avatar path and nickname as
                // targetId, postId, headUrl and targetName.
                if (rewardClickListener!=null&&!TextUtils.isEmpty(bean.getCircleId())&&!TextUtils.isEmpty(bean.getPostmanId())){
                    rewardClickListener.onReward(bean.getPostmanId(),bean.getCircleId(),bean.getUserAvatar(),bean.getNickname());
                }
            }
        });
    }
    /**
     * Null or empty text clears the view and makes it INVISIBLE, so the layout keeps its space.
     * Non-empty text makes the view visible again, undoing an earlier hide on a recycled row.
     */
    private void setTextOrHide(TextView textView,CharSequence text){
        if (!TextUtils.isEmpty(text)){
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }else {
            textView.setText("");
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Field names must match the assignments in CircleAdapter$ViewHolder_ViewBinding, and each id
     * must exist in item_circle_layout.
     */
    static class ViewHolder{
        @BindView(R.id.civ_userHead) CircleImageView civUserHead;
        @BindView(R.id.tv_userName) TextView UserName;
        @BindView(R.id.tv_userLabel) TextView tvUserLabel;
        @BindView(R.id.iv_essence) ImageView ivEssence;
        @BindView(R.id.iv_follow) ImageView ivFollow;
        @BindView(R.id.tv_content) TextView tvContent;
        @BindView(R.id.ngiv_gridView) NineGridImageView ngivGridView;
        @BindView(R.id.tv_time) TextView tvTime;
        @BindView(R.id.ll_support) View llSupport;
        @BindView(R.id.iv_supportImg) ImageView ivSupportImg;
        @BindView(R.id.tv_supportText) TextView tvSupportText;
        @BindView(R.id.tv_reply) TextView tvReply;
        @BindView(R.id.v_line) View vLine;
        @BindView(R.id.lv_listView) AllListView lvListView;
        @BindView(R.id.ll_reward) View llReward;
        @BindView(R.id.tv_reward) TextView tvReward;
        @BindView(R.id.iv_rewardImg) ImageView ivRewardImg;

        ViewHolder(View itemView){
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnHeadClickListener{
        void onHead(String id);
    }
    public interface OnFollowClickListener2{
        void onFollow(String id);
    }
    public interface OnSupportClickListener{
        void onSupport(String id);
    }
    public interface OnRewardClickListener{
        void onReward(String targetId,String postId,String headUrl,String targetName);
    }
    private OnHeadClickListener headClickListener;
    public void setOnHeadClickListener(OnHeadClickListener onHeadClickListener){
        this.headClickListener = onHeadClickListener;
    }
    private OnFollowClickListener2 followClickListener;
    public void setOnFollowClickListener(OnFollowClickListener2 onFollowClickListener){
        this.followClickListener = onFollowClickListener;
    }
    private OnSupportClickListener supportClickListener;
    public void setOnSupportClickListener(OnSupportClickListener onSupportClickListener){
        this.supportClickListener = onSupportClickListener;
    }
    private OnRewardClickListener rewardClickListener;
    public void setOnRewardClickListener(OnRewardClickListener onRewardClickListener){
        this.rewardClickListener = onRewardClickListener;
    }
}
