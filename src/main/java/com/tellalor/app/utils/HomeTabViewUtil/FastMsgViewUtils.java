package com.tellalor.app.utils.HomeTabViewUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.ui.home.bean.NewsFlashData;
import com.tellalor.app.utils.DateUtil;

import java.util.List;

/**
 * The 7x24 news flash of the home tab, drawn straight into a LinearLayout: a time line, each
 * flash with its time and text.
 */
public class FastMsgViewUtils {

    /**
     * A null layout does nothing; a null list clears it.
     */
    public static void refreashDatas(List<NewsFlashData.NewsFlashDataX.NewsFlashBean> items, LinearLayout layout) {
        if (layout == null) {
            return;
        }
        // Clearing comes before the null check, so a null list empties the timeline.
        layout.removeAllViews();
        if (items == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(layout.getContext());
        for (NewsFlashData.NewsFlashDataX.NewsFlashBean item : items) {
            // The row layout also draws the time line, so each flash brings its own segment.
            View row = inflater.inflate(R.layout.item_fast_msg, layout, false);
            ((TextView) row.findViewById(R.id.tv_fast_time)).setText(DateUtil.dataToHHMM(item.publishTime));
            ((TextView) row.findViewById(R.id.tv_fast_content)).setText(item.content);
            // A publishTime not in "yyyy-MM-dd HH:mm:ss" is shown as it came.
            layout.addView(row);
        }
    }
}
