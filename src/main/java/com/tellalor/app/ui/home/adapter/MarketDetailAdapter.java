/*
 * Binds maps keyed by string to list-view rows, one row per map, each showing an icon, title,
 * status, description and publication date. setItems replaces the adapter's own list and triggers
 * a redraw. getView reads each value by key and converts it with toString. Inflated rows keep
 * their child views in a ViewHolder tag, so reused rows are only rebound.
 */
package com.tellalor.app.ui.home.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 行情资讯详情(列表)适配器
 */
public class MarketDetailAdapter extends BaseAdapter {

    /**
     * Each map needs non-null values under title, statusName, description, publicDateInfo and
     * icon. A missing key yields null, and the toString calls in getView then throw
     * NullPointerException.
     */
    private List<Map<String, Object>> items = new ArrayList<>();
    Activity activity;
    LayoutInflater inflater;

    public MarketDetailAdapter(Activity act) {
        this.activity = act;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Rows built here are the only source of the holder read back from the tag in the else
        // branch.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_hangqingdetail, null);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.tv_description);
            holder.publicDateText = (TextView) convertView.findViewById(R.id.tv_publicDateInfo);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An empty title skips setText, so a reused row keeps the text it showed for an earlier
        // item. The status, description and date fields below behave the same way.
        if (!TextUtils.isEmpty(items.get(position).get("title").toString())) {
            //标题
            holder.titleText.setText(items.get(position).get("title").toString());
        }

        if (!TextUtils.isEmpty(items.get(position).get("statusName").toString())) {
            //状态
            holder.statusText.setText(items.get(position).get("statusName").toString());
        }

        if (!TextUtils.isEmpty(items.get(position).get("description").toString())) {
            //描述
            holder.descriptionText.setText(items.get(position).get("description").toString());
        }

        if (!TextUtils.isEmpty(items.get(position).get("publicDateInfo").toString())) {
            //发布日期
            holder.publicDateText.setText(items.get(position).get("publicDateInfo").toString());
        }

        // The icon value is turned into a string and passed with iv_no_image as the fallback
        // resource.
        ImageUtil.display(items.get(position).get("icon").toString(), holder.iconImage, R.mipmap.iv_no_image);

        return convertView;
    }

    /**
     * Clears before copying, so entries from an earlier call never remain. A null list throws
     * NullPointerException in addAll after the clear.
     */
    public void setItems(List<Map<String, Object>> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    class ViewHolder {
        private ImageView iconImage;
        private TextView  titleText, statusText, descriptionText, publicDateText;
    }

}
