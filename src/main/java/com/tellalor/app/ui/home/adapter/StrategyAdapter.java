/*
 * Shows strategy entries held as untyped maps in item_strategy rows, caching views in a
 * StrategyViewHolder in each row's tag. parseList turns a JSON array into such maps, and setData
 * replaces the items and refreshes the list. getView reads the "analystName" and "type" keys to
 * set the name and to choose between an arrow image and a text tag.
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tellalor.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StrategyAdapter extends BaseAdapter{
	Activity activity;
	LayoutInflater inflater;
    /**
     * Each map is one entry; getView reads only its "analystName" and "type" keys.
     */
    private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

	public StrategyAdapter(Activity activity) {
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
		StrategyViewHolder holder = null;
		if (convertView == null) {
			holder = new StrategyViewHolder();
			convertView = inflater
					.inflate(R.layout.item_strategy, null);
			holder.pictureView = (ImageView) convertView.findViewById(R.id.iv_xm_picture);
			holder.nameText = (TextView) convertView.findViewById(R.id.celv_name);
			holder.tagText = (TextView) convertView.findViewById(R.id.tv_celue);
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content);
			convertView.setTag(holder);
		} else {
			holder = (StrategyViewHolder) convertView.getTag();
		}

		// A missing name leaves the reused row's previous name in place.
		if (items.get(position).get("analystName")!=null) {
			holder.nameText.setText(items.get(position).get("analystName").toString());
		}
		// Only a non-null, non-empty "type" selects the icon or label.
		if (items.get(position).get("type")!=null&&!TextUtils.isEmpty(items.get(position).get("type").toString())) {
			// Values are compared through toString, so a type parsed as the number 2 or the string
			// "2" selects the same branch. Types 1 and 2 show an image and hide the tag, and types
			// 3 and 4 show a text tag and hide the image. Any other non-empty value changes
			// neither view.
			if("2".equals(items.get(position).get("type").toString())){
				holder.pictureView.setImageResource(R.mipmap.iv_green_fall);
				holder.tagText.setVisibility(View.GONE);
				holder.pictureView.setVisibility(View.VISIBLE);
			}else if("3".equals(items.get(position).get("type").toString())){
				holder.tagText.setVisibility(View.VISIBLE);
				holder.pictureView.setVisibility(View.GONE);
				holder.tagText.setText("即时策略");
			}else if("1".equals(items.get(position).get("type").toString())){
				holder.pictureView.setImageResource(R.mipmap.iv_red_rise);
				holder.tagText.setVisibility(View.GONE);
				holder.pictureView.setVisibility(View.VISIBLE);
			}else if("4".equals(items.get(position).get("type").toString())){
				holder.tagText.setVisibility(View.VISIBLE);
				holder.pictureView.setVisibility(View.GONE);
				holder.tagText.setText("历史策略");
			}
		}else{
			// A null or empty type only hides the image; the tag text keeps whatever visibility it
			// had.
			holder.pictureView.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Any parse exception yields an empty list instead of propagating. The result is not stored,
	 * so callers pass it on to setData.
	 */
	public List<Map<String,Object>> parseList(String json){
		List<Map<String,Object>> maps = null;
		try{
			maps = JSON.parseObject(json, new TypeReference<List<Map<String, Object>>>() {});
		}catch (Exception e){
			maps = new ArrayList<Map<String,Object>>();
		}
		return maps;
	}

	/**
	 * Expects a non-null list, since addAll is called on it directly.
	 */
	public void setData(List<Map<String,Object>> data) {
        items.clear();
		items.addAll(data);
        notifyDataSetChanged();
    }

	class StrategyViewHolder {
		ImageView pictureView;
		TextView nameText;
		TextView tagText;
		LinearLayout contentLayout;
	}
}
