/*
 * Shows a list of InformationCommentBean comments in adapter_topic rows, caching one
 * CommentViewHolder in each row's tag. setDatas and clearDatas replace the inherited mData and
 * refresh the list. getView reuses or creates a row and hands the item to bind, which fills the
 * avatar, name, time, content and role. setCurrentUser stores a nickname that bind compares with
 * each comment's nickname to show the upstairs icon, then refreshes so visible rows are bound
 * again. Avatar taps go to the listener given through setIconClickListener, which is read at tap
 * time.
 */
package com.tellalor.app.ui.home.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.base.CommonAdapter;
import com.tellalor.app.base.callback.onIconClickListener;
import com.tellalor.app.ui.home.bean.InformationCommentBean;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.ImageUtil;
import com.tellalor.app.utils.ViewHelper;
import com.tellalor.app.widget.CircleImageView;

import java.util.List;

public class CommentAdapter extends CommonAdapter<InformationCommentBean> {
	

	/**
	 * Nickname compared with each comment's nickname in bind; while it is null the upstairs icon's
	 * visibility is never changed.
	 */
	private String currentUser = null;
	//头像点击回调
	private onIconClickListener iconListener;
	public interface OnCommentReplyListener{
		void onCommentReply(Integer postmanId);
	}
	public void setIconClickListener(onIconClickListener iconClickListener){
		this.iconListener = iconClickListener;
	}
	public void setCurrentUser(String currentUser){
		this.currentUser = currentUser;
		notifyDataSetChanged();
	}

	/**
	 * A null list is ignored and leaves the current rows in place. Otherwise the elements are
	 * copied one by one into mData, so later changes to the caller's list do not reach the
	 * adapter.
	 */
	@Override
	public void setDatas(List<InformationCommentBean> mData) {
		if (mData != null) {
			this.mData.clear();
			for (int i = 0; i < mData.size(); i++) {
				this.mData.add(mData.get(i));
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public void clearDatas() {
		this.mData.clear();
		notifyDataSetChanged();
	}
	
	class CommentViewHolder{
		LinearLayout supportLayout;
		CircleImageView headerView;//头像
		TextView nameText;//用户昵称
		TextView timeText;//发布时间
		TextView contentText;//评论内容
		TextView statusText;//身份
		ImageView upstairsIcon;//楼主标志
		public CommentViewHolder(View convertView){
			supportLayout = (LinearLayout) convertView.findViewById(R.id.support_iv);
			headerView = (CircleImageView) convertView.findViewById(R.id.header_img);
			nameText = (TextView) convertView.findViewById(R.id.user_name);
			timeText = (TextView) convertView.findViewById(R.id.announce_time);
			contentText = (TextView) convertView.findViewById(R.id.content);
			statusText = (TextView) convertView.findViewById(R.id.status);
			upstairsIcon = (ImageView) convertView.findViewById(R.id.img_upstairs);//楼主标志
		}
		
		public void bind(final InformationCommentBean item, View convertView, int position){

			ImageUtil.display(AndroidUtil.getHeadImgUrl()+item.getUserAvatar(), headerView, R.mipmap.iv_no_image);
			ViewHelper.safelySetText(nameText, item.getNickname());
			ViewHelper.safelySetText(timeText, AndroidUtil.splitDateNew(item.getModifyTime()));
			//显示评论内容
			if(!TextUtils.isEmpty(item.getReplyNickname())){
				// When there is a reply target, the content becomes HTML: a reply prefix, then the
				// target's nickname inside a font tag with a fixed color, then a colon and the
				// comment text.
				contentText.setText(Html.fromHtml("回复<font color='#878787'>" + item.getReplyNickname()+ "</font>" + ": " + item.getCommentContent()));
			}else{
				ViewHelper.safelySetText(contentText, item.getCommentContent());
			}
			//楼主
			if(convertView!=null&&currentUser!=null){
				if(item.getNickname().equals(currentUser)){
					upstairsIcon.setVisibility(View.VISIBLE);
				}else{
					upstairsIcon.setVisibility(View.GONE);
				}
			}

			// The role view is cleared when the role is empty, so a recycled row does not keep the
			// previous comment's role.
			if(!TextUtils.isEmpty(item.getUserRole())){
				ViewHelper.safelySetText(statusText, item.getUserRole());
			}else{
				ViewHelper.safelySetText(statusText,"");
			}

			// The support layout is hidden for every comment. The avatar click listener is
			// replaced on each bind so it captures this row's item, and it passes the postman id
			// only when a listener has been set.
			supportLayout.setVisibility(View.GONE);
			//头像监听
			headerView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(iconListener!=null){
						iconListener.clickIcon(item.getPostmanId());
					}
				}
			});
		}
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_topic, null);
			holder = new CommentViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		holder.bind(getItem(position), convertView, position);
		return convertView;
	}

}
