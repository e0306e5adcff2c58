/*
 * Renders a timeline of news entries, each a map holding a time, content text and an optional
 * image URL. setItems replaces the adapter's own list and redraws. getView reuses rows through a
 * ViewHolder tag and clears the time and content text when a value is empty. It hides the image
 * when no URL is present, so a reused row shows nothing left from its earlier item. The divider is
 * hidden for the first row only.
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
 * Shows one row per map, in list order.
 */
public class WorldwideAdapter extends BaseAdapter {

    private List<Map<String, Object>> items = new ArrayList<>();
    Activity activity;
    LayoutInflater inflater;

    public WorldwideAdapter(Activity act) {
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_worldwide, null);
            holder.nineGridImage = (ImageView) convertView.findViewById(R.id.nineGrid);
            holder.dividerView = convertView.findViewById(R.id.view);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //时间分隔线
        if(position == 0){
            // The first row shows no divider. INVISIBLE keeps the divider's space, so the first
            // row lays out like the others.
            holder.dividerView.setVisibility(View.INVISIBLE);
        }else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        // A missing "time" or "contentText" key makes toString throw NullPointerException; empty
        // text clears the recycled row's value.
        if (!TextUtils.isEmpty(items.get(position).get("time").toString())) {
            //时间
            holder.timeText.setText(items.get(position).get("time").toString());
        } else {
            holder.timeText.setText("");
        }

        if (!TextUtils.isEmpty(items.get(position).get("contentText").toString())) {
            //环球见闻内容
            holder.contentText.setText(items.get(position).get("contentText").toString());
        } else {
            holder.contentText.setText("");
        }

        // containsKey is checked first, so a missing imgUrl key hides the image instead of
        // throwing. A key mapped to null still throws NullPointerException in toString.
        if(items.get(position).containsKey("imgUrl")&&!TextUtils.isEmpty(items.get(position).get("imgUrl").toString())){
            holder.nineGridImage.setVisibility(View.VISIBLE);
            //环球见闻图片
            ImageUtil.display(items.get(position).get("imgUrl").toString(), holder.nineGridImage, R.mipmap.iv_no_image);
        }else{
            // GONE removes the image's space, so text-only rows collapse to the text.
            holder.nineGridImage.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Copies instead of keeping the caller's list. A null list throws NullPointerException in
     * addAll after the old items are cleared.
     */
    public void setItems(List<Map<String, Object>> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    class ViewHolder {
        private ImageView nineGridImage;
        private View dividerView;
        private TextView timeText,  contentText;
    }

}
