/*
 * Shows a list of HomeNews1Bean.DataBean news entries in item_homenews1 rows, caching the
 * looked-up views in a NewsViewHolder stored as each row's tag. setData replaces the items and
 * refreshes the list. getView fills in origin, time and content, picks a tag label and background
 * from the types value, and rebuilds a strip of product rows from the comma-separated effect
 * value. showProductIcon turns one currency-pair code into a name and an image inside each product
 * row.
 */
package com.tellalor.app.ui.home.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.ui.payment.bean.HomeNews1Bean;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsAdapter extends BaseAdapter{
	Activity activity;
	LayoutInflater inflater;
    /**
     * Replaced only through setData; getCount and getView index straight into it.
     */
    private List<HomeNews1Bean.DataBean> items = new ArrayList<HomeNews1Bean.DataBean>();

	public HomeNewsAdapter(Activity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsViewHolder holder = null;
		if (convertView == null) {
			holder = new NewsViewHolder();
			convertView = inflater
					.inflate(R.layout.item_homenews1, null);
			holder.originText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tagLayout = (RelativeLayout) convertView.findViewById(R.id.rel_gly);
			holder.tagText = (TextView) convertView.findViewById(R.id.tv_gly);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
			holder.linesLayout = (LinearLayout) convertView.findViewById(R.id.lines_gq);
			convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}

		// Origin, time and content are set only when non-empty; an empty value leaves whatever
		// text the reused row already shows.
		if (!TextUtils.isEmpty((items.get(position)).getOrigin())) {
			holder.originText.setText((items.get(position)).getOrigin());
		}

		if (!TextUtils.isEmpty((items.get(position)).getPublishTime())) {
			holder.timeText.setText((items.get(position)).getPublishTime());
		}
		if (!TextUtils.isEmpty((items.get(position)).getContent())) {
			holder.contentText.setText((items.get(position)).getContent());
		}
		// types is turned into a string by concatenation, so an Integer 1 and a String "1" both
		// match the first label. A null types becomes "null", which is non-empty, so it falls
		// through to the third label and the other background.
		if (!TextUtils.isEmpty(""+ items.get(position).getTypes())) {
			if("1".equals(""+ items.get(position).getTypes())){
				holder.tagText.setText("定购策略");
				holder.tagLayout.setBackgroundResource(R.drawable.bg_button_news2);
			}else if("2".equals(""+ items.get(position).getTypes())){
				holder.tagText.setText("决策分析");
				holder.tagLayout.setBackgroundResource(R.drawable.bg_button_news2);
			}else{
				holder.tagText.setText("公告");
				holder.tagLayout.setBackgroundResource(R.drawable.bg_button_news1);
			}

			// Content is set again here without the emptiness check, so whenever this branch runs
			// it overwrites the text, even with an empty value.
			holder.contentText.setText(items.get(position).getContent());
		}
		// effect is split on commas and each piece gets its own inflated item_homenews_gq row. For
		// example "GBPUSD,EURUSD" gives two rows, while "GBPUSD," gives one because String.split
		// drops trailing empty strings.
		if (!TextUtils.isEmpty(""+ items.get(position).getEffect())) {
			String effect = "" + items.get(position).getEffect();
			if(effect.contains(",")){
				String[] split = effect.split(",");
				// Clearing first keeps a reused row from piling up product rows left over from
				// earlier positions.
				holder.linesLayout.removeAllViews();
				for(int i=0;i<split.length;i++){
					View viewone = LayoutInflater.from(activity).inflate(R.layout.item_homenews_gq, null);
					ImageView iv1_product_picture = (ImageView) viewone.findViewById(R.id.iv1_product_picture);
					TextView tv1_product_name = (TextView) viewone.findViewById(R.id.tv1_product_name);
					showProductIcon(""+split[i],tv1_product_name,iv1_product_picture);
					holder.linesLayout.addView(viewone);
				}
			}else{
				View viewone = LayoutInflater.from(activity).inflate(R.layout.item_homenews_gq, null);
				ImageView iv1_product_picture = (ImageView) viewone.findViewById(R.id.iv1_product_picture);
				TextView tv1_product_name = (TextView) viewone.findViewById(R.id.tv1_product_name);
				showProductIcon("" + items.get(position).getEffect(),tv1_product_name,iv1_product_picture);
				holder.linesLayout.removeAllViews();
				holder.linesLayout.addView(viewone);
			}
		}
		return convertView;
	}

	public void setData(List<HomeNews1Bean.DataBean> results) {
		items.clear();
		items.addAll(results);
		notifyDataSetChanged();
	}

	class NewsViewHolder {
		TextView originText;
		RelativeLayout tagLayout;
		TextView tagText;
		TextView timeText;
		TextView contentText;
		LinearLayout linesLayout;
	}public void showProductIcon(String id,TextView tv1_product_name,ImageView iv1_product_picture) {
		if(TextUtils.equals(id,"GBPUSD")){
			tv1_product_name.setText("英镑");
			iv1_product_picture.setImageResource(R.mipmap.gq1);
		}else if(TextUtils.equals(id,"AUDUSD")){
			tv1_product_name.setText("澳元");
			iv1_product_picture.setImageResource(R.mipmap.gq6);
		}else if(TextUtils.equals(id,"USDJPY")){
			tv1_product_name.setText("日元");
			iv1_product_picture.setImageResource(R.mipmap.gq3);
		}else if(TextUtils.equals(id,"EURUSD")){
			tv1_product_name.setText("欧元");
			iv1_product_picture.setImageResource(R.mipmap.gq2);
		}
	}
}
