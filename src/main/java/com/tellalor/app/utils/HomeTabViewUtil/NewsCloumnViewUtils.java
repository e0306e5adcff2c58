/*
 * Removes the layout's children, then inflates one news-column row per item. Each row gets its
 * picture, title and creation time, plus praise and comment counts formatted through string
 * resources. A null list leaves the layout empty, and a null layout makes the call do nothing.
 */
package com.tellalor.app.utils.HomeTabViewUtil;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.ui.home.bean.HomeMessageItem;
import com.tellalor.app.utils.ImageUtil;

import java.util.List;

/**
 * Rows of the news column ("日报") of the home tab, drawn straight into a LinearLayout: picture,
 * title, time, praise count (highlighted once the user praised it) and comment count.
 */
public class NewsCloumnViewUtils {

    public static void refreshEconomicViews(LinearLayout layout, List<HomeMessageItem.DataBeanX.DataBean> items) {
        if (layout == null) {
            return;
        }
        layout.removeAllViews();
        if (items == null) {
            return;
        }
        Context context = layout.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (HomeMessageItem.DataBeanX.DataBean item : items) {
            View row = inflater.inflate(R.layout.item_news_column, layout, false);
            ImageView picture = (ImageView) row.findViewById(R.id.iv_news_pic);
            if (TextUtils.isEmpty(item.getImage())) {
                // Without an image the picture view takes no space and no load is started.
                picture.setVisibility(View.GONE);
            } else {
                ImageUtil.display(context, item.getImage(), picture, R.mipmap.other_empty);
            }
            ((TextView) row.findViewById(R.id.tv_news_title)).setText(item.getTitle());
            ((TextView) row.findViewById(R.id.tv_news_time)).setText(item.getCreateTime());
            TextView praise = (TextView) row.findViewById(R.id.tv_news_praise);
            // The count is the format argument of utils_news_praise; the comment count below works
            // the same way with utils_news_comment.
            praise.setText(context.getString(R.string.utils_news_praise, item.getPraiseCounts()));
            // The praise view is selected only when isPraise is exactly 1; any other value leaves
            // it unselected.
            praise.setSelected(item.isPraise == 1);
            ((TextView) row.findViewById(R.id.tv_news_comment)).setText(context.getString(R.string.utils_news_comment, item.getCommentNum()));
            layout.addView(row);
        }
    }
}
