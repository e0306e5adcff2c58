/*
 * Turns a list of calendar entries into list-view rows, each showing a flag image, title, date and
 * time, a star rating, a direction label and previous, forecast and actual values. setItems copies
 * the given entries into the adapter's own list and asks the view to redraw. The list view then
 * calls getCount and getView for each visible row. A row is inflated only when none is offered for
 * reuse, and its child views are kept in a ViewHolder stored as the row's tag, so reused rows are
 * only rebound.
 */
package com.tellalor.app.ui.home.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.ui.home.bean.CalendarFBean;
import com.tellalor.app.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 金融日历适配器
 */
public class EconomicCalendarAdapter extends BaseAdapter {

    /**
     * Owned list that setItems copies into instead of keeping the caller's list, so later changes
     * to the caller's list reach the adapter only through another setItems call.
     */
    private List<CalendarFBean.DataBean> items = new ArrayList<>();
    Activity activity;
    LayoutInflater inflater;

    public EconomicCalendarAdapter(Activity act) {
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
        // The position serves as the id, so an id points to a different entry after setItems
        // replaces the list.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null convertView means no row can be reused. Otherwise the holder saved in the tag by
        // an earlier call is read back, which works only because every row handed out was built in
        // this branch.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_economiccalendar, null);
            holder.countryFlag = (ImageView) convertView.findViewById(R.id.iv_gq);
            holder.eventTitle = (TextView) convertView.findViewById(R.id.tv_article_title);
            holder.eventDate = (TextView) convertView.findViewById(R.id.tv_article_time);
            holder.eventTime = (TextView) convertView.findViewById(R.id.tv_article_time2);
            holder.starRating = (RatingBar) convertView.findViewById(R.id.ratingbar_article);
            holder.direction = (TextView) convertView.findViewById(R.id.tv_article_direction);
            holder.previousValue = (TextView) convertView.findViewById(R.id.tv_article_current);
            holder.prospectiveValue = (TextView) convertView.findViewById(R.id.tv_article_expect);
            holder.actualValue = (TextView) convertView.findViewById(R.id.tv_article_actual);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The flag image is requested on every bind, with bg_rank_header passed as the fallback
        // resource.
        ImageUtil.display(activity, items.get(position).getSymbolAvatar() , holder.countryFlag,  R.mipmap.bg_rank_header);
        if (!TextUtils.isEmpty(items.get(position).getTitle())) {
            //标题
            holder.eventTitle.setText(items.get(position).getTitle());
        }
        if (!TextUtils.isEmpty(items.get(position).getTitle())) {
            //方向
            holder.direction.setText(items.get(position).getTitle());
        }
        // An empty direction or the string "0" hides the label with INVISIBLE, which keeps its
        // space in the row so the columns stay aligned.
        if(TextUtils.isEmpty(items.get(position).getDirection()) || TextUtils.equals(items.get(position).getDirection(),"0")){
            //隐藏方向
            holder.direction.setVisibility(View.INVISIBLE);
        }else{
            //显示方向
            holder.direction.setVisibility(View.VISIBLE);
            holder.direction.setText(items.get(position).getDirection());
            // Colour is chosen by substring, and 利空 is checked first: a direction holding both 利空
            // and 利多 takes color_00ce64, one with only 利多 takes color_ff5376, and anything else
            // takes color_FFCA02.
            if(items.get(position).getDirection().contains("利空")){
                holder.direction.setTextColor(activity.getResources().getColor(R.color.color_00ce64));
            }else if(items.get(position).getDirection().contains("利多")){
                holder.direction.setTextColor(activity.getResources().getColor(R.color.color_ff5376));
            }else {
                holder.direction.setTextColor(activity.getResources().getColor(R.color.color_FFCA02));
            }
        }

        //前值
        holder.previousValue.setText(
                 !TextUtils.isEmpty(items.get(position).getPreviousValue())? "" + items.get(position).getPreviousValue() : "---");
        // An empty previous value is shown as "---" in color_878787, and any other value as its
        // own text in color_323232. The forecast and actual columns below follow the same rule.
        if(TextUtils.isEmpty(items.get(position).getPreviousValue())){
            holder.previousValue.setTextColor(activity.getResources().getColor(R.color.color_878787));
        }else{
            holder.previousValue.setTextColor(activity.getResources().getColor(R.color.color_323232));
        }
        //预测值
        holder.prospectiveValue.setText(
                !TextUtils.isEmpty(items.get(position).getProspectiveValue())? "" + items.get(position).getProspectiveValue()  : "---");
        if(TextUtils.isEmpty(items.get(position).getProspectiveValue())){
            holder.prospectiveValue.setTextColor(activity.getResources().getColor(R.color.color_878787));
        }else{
            holder.prospectiveValue.setTextColor(activity.getResources().getColor(R.color.color_323232));
        }
        //实际值
        holder.actualValue.setText(
               !TextUtils.isEmpty(items.get(position).getActualValue())? "" + items.get(position).getActualValue()  : "---");
        if(TextUtils.isEmpty(items.get(position).getActualValue())){
            holder.actualValue.setTextColor(activity.getResources().getColor(R.color.color_878787));
        }else{
            holder.actualValue.setTextColor(activity.getResources().getColor(R.color.color_323232));
        }

        // The finance time is split on single spaces. The first piece goes to the date view and
        // the second to the time view, so "A B" shows A and B. A value without a space leaves str
        // with one element, and reading str[1] then throws ArrayIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(items.get(position).getFinanceTime())) {
            //事件日期
            String[] str = items.get(position).getFinanceTime().split(" ");
            holder.eventDate.setText(str[0]);
            holder.eventTime.setText(str[1]);
        }

        if (!TextUtils.isEmpty("" + items.get(position).getStarLevel())) {
            //星级
            holder.starRating.setRating(items.get(position).getStarLevel());
        }

        return convertView;
    }

    /**
     * Clears first and then copies, so the adapter never mixes entries from two calls. A null list
     * makes addAll throw NullPointerException after the old entries are already gone.
     */
    public void setItems(List<CalendarFBean.DataBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Caches the child views of one inflated row so rebinding skips findViewById.
     */
    class ViewHolder {
        private ImageView countryFlag;
        private TextView eventTitle, eventDate,eventTime, direction, previousValue, prospectiveValue, actualValue;
        private RatingBar starRating;
    }

}
