/*
 * Shows PraiseBean users in item_like_list rows, caching views in a PraiseViewHolder held in each
 * row's tag and filling them through bind. bind sets the avatar, nickname, and the fans and post
 * counts. It also wires the follow button and avatar taps to the two listeners supplied through
 * the setters, both keyed by the item's informationId.
 */
package com.tellalor.app.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.base.CommonAdapter;
import com.tellalor.app.base.callback.OnFollowClickListener;
import com.tellalor.app.base.callback.onIconClickListener;
import com.tellalor.app.ui.home.bean.PraiseBean;
import com.tellalor.app.utils.ImageUtil;
import com.tellalor.app.widget.CircleImageView;

public class PraiseAdapter extends CommonAdapter<PraiseBean> {

    private onIconClickListener iconListener;
    public void setIconClickListener(onIconClickListener iconClickListener){
        this.iconListener = iconClickListener;
    }
    private OnFollowClickListener followListener;
    public void setFollowClickListener(OnFollowClickListener followClickListener){
        this.followListener = followClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PraiseViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like_list, null);
            holder = new PraiseViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PraiseViewHolder) convertView.getTag();
        }
        // bind runs on every call, for new and reused rows alike, so all its texts and listeners
        // are refreshed for this position.
        holder.bind(getItem(position),convertView,position);

        return convertView;
    }

    class PraiseViewHolder {
        CircleImageView avatarView;
        TextView nameText;
        TextView flagText;
        TextView fansText;
        TextView postText;
        ImageView followButton;
        public PraiseViewHolder(View convertView) {
            avatarView = (CircleImageView) convertView.findViewById(R.id.user_img);
            nameText = (TextView) convertView.findViewById(R.id.user_name);
            flagText = (TextView) convertView.findViewById(R.id.flag);
            fansText = (TextView) convertView.findViewById(R.id.tv_attention_num);
            postText = (TextView) convertView.findViewById(R.id.tv_topic_num);
            followButton = (ImageView) convertView.findViewById(R.id.iv_attention);
        }

        /**
         * The listeners are created anew on each bind so they capture this item and position. They
         * read followListener and iconListener at tap time, so setting those after binding still
         * takes effect.
         */
        public void bind(final PraiseBean item,View convertView,final int position) {
            // The avatar value is passed to ImageUtil as is, together with the iv_no_image mipmap
            // resource.
            ImageUtil.display(item.getUserAvatar(), this.avatarView, R.mipmap.iv_no_image);
            nameText.setText(item.getNickname());
            // The counts are concatenated after fixed labels, so a fans count of 12 shows the fans
            // label followed by 12.
            fansText.setText("粉丝数: "+item.getFansNum());
            postText.setText("发帖数: "+item.getPostNum());

            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followListener.clickFollow(item.getInformationId(),position);
                }
            });
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iconListener.clickIcon(item.getInformationId());
                }
            });
        }
    }
}
