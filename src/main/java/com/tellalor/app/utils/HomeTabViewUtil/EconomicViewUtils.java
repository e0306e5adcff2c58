/*
 * For each calendar item, inflates one row into the given LinearLayout and fills it. The row gets
 * a picture through ImageUtil, the title and a coloured direction label. It also gets the
 * previous, expected and actual values through setValue, the day and time on two lines, and a star
 * rating. Each call first removes every child, so the layout shows only the rows of the latest
 * list.
 */
package com.tellalor.app.utils.HomeTabViewUtil;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.ui.home.bean.FinanceCalendar;
import com.tellalor.app.utils.ImageUtil;

import java.util.List;

/**
 * Economic-calendar rows of the home tab, drawn straight into a LinearLayout (it sits in a
 * scrolling page, so no ListView) in the row layout of the calendar list.
 */
public class EconomicViewUtils {

    public static void refreshEconomicViews(LinearLayout layout, List<FinanceCalendar.DataBeanX.DataBean> items) {
        if (layout == null) {
            return;
        }
        // Clearing comes before the null check, so a null list leaves the layout empty rather than
        // keeping old rows.
        layout.removeAllViews();
        if (items == null) {
            return;
        }
        Context context = layout.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (FinanceCalendar.DataBeanX.DataBean item : items) {
            // Inflated with the layout as parent but not attached, so the row's LinearLayout
            // params come from its XML before addView adds it.
            View row = inflater.inflate(R.layout.adapter_economiccalendar, layout, false);
            ImageUtil.display(context, item.getSymbolAvatar(), (ImageView) row.findViewById(R.id.iv_gq), R.mipmap.bg_rank_header);
            ((TextView) row.findViewById(R.id.tv_article_title)).setText(item.getTitle());
            TextView direction = (TextView) row.findViewById(R.id.tv_article_direction);
            // An empty direction or "0" hides the label with INVISIBLE, which, unlike GONE, keeps
            // its space in the row.
            if (TextUtils.isEmpty(item.getDirection()) || TextUtils.equals(item.getDirection(), "0")) {
                direction.setVisibility(View.INVISIBLE);
            } else {
                direction.setVisibility(View.VISIBLE);
                direction.setText(item.getDirection());
                // 利空 is tested first, so a text holding both 利空 and 利多 takes color_00ce64; any
                // text with neither takes color_FFCA02.
                if (item.getDirection().contains("利空")) {
                    direction.setTextColor(context.getResources().getColor(R.color.color_00ce64));
                } else if (item.getDirection().contains("利多")) {
                    direction.setTextColor(context.getResources().getColor(R.color.color_ff5376));
                } else {
                    direction.setTextColor(context.getResources().getColor(R.color.color_FFCA02));
                }
            }
            setValue(context, (TextView) row.findViewById(R.id.tv_article_current), item.getPreviousValue());
            setValue(context, (TextView) row.findViewById(R.id.tv_article_expect), item.getProspectiveValue());
            setValue(context, (TextView) row.findViewById(R.id.tv_article_actual), item.getActualValue());
            // Without a finance time, both time views keep the text the row layout gives them.
            if (!TextUtils.isEmpty(item.getFinanceTime())) {
                // "yyyy-MM-dd HH:mm": the day and the time go to separate lines
                String[] parts = item.getFinanceTime().split(" ");
                ((TextView) row.findViewById(R.id.tv_article_time)).setText(parts[0]);
                ((TextView) row.findViewById(R.id.tv_article_time2)).setText(parts.length > 1 ? parts[1] : "");
            }
            ((RatingBar) row.findViewById(R.id.ratingbar_article)).setRating(item.getStarLevel());
            layout.addView(row);
        }
    }

    /** An empty value shows "---" in grey. */
    private static void setValue(Context context, TextView view, String value) {
        // Null and empty values both count as missing.
        if (TextUtils.isEmpty(value)) {
            view.setText("---");
            view.setTextColor(context.getResources().getColor(R.color.color_878787));
        } else {
            view.setText(value);
            view.setTextColor(context.getResources().getColor(R.color.color_323232));
        }
    }
}
