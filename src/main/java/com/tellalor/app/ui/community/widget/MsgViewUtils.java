/*
 * Static helpers that resize and relabel a MsgView badge through its layout params. Both methods
 * do nothing on a null view. Both assume the badge sits in a RelativeLayout, since its params are
 * cast to RelativeLayout.LayoutParams.
 */
package com.tellalor.app.ui.community.widget;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout.LayoutParams;

public class MsgViewUtils {
    /**
     * 设置消息数目
     */
    public static void setBadgeCount(MsgView badgeTextView, int msgCnt) {
        if (badgeTextView != null) {
            LayoutParams layoutParams = (LayoutParams) badgeTextView.getLayoutParams();
            DisplayMetrics dm = badgeTextView.getResources().getDisplayMetrics();
            badgeTextView.setVisibility(View.VISIBLE);
            // Zero or negative counts show a 5dp dot with no text and no stroke; the view is made
            // visible in every branch.
            if (msgCnt <= 0) {
                badgeTextView.setStrokeWidth(0);
                badgeTextView.setText("");
                layoutParams.width = (int) (5 * dm.density);
                layoutParams.height = (int) (5 * dm.density);
                badgeTextView.setLayoutParams(layoutParams);
            } else {
                // Any positive count gets an 18dp tall badge, e.g. 54 px at density 3.0.
                layoutParams.height = (int) (18 * dm.density);

                if (msgCnt > 0 && msgCnt < 10) {
                    // Single digits get a fixed 18dp square, so one-digit badges are round-sized
                    // regardless of text width.
                    layoutParams.width = (int) (18 * dm.density);
                    badgeTextView.setText("" + msgCnt);
                } else if (msgCnt > 9 && msgCnt < 100) {
                    // Two-digit counts wrap their content with 6dp side padding, so the badge
                    // widens to fit the text.
                    layoutParams.width = LayoutParams.WRAP_CONTENT;
                    badgeTextView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                    badgeTextView.setText("" + msgCnt);
                } else {
                    // Counts of 100 and above keep the same wrapped width and padding but always
                    // show the label 99+.
                    layoutParams.width = LayoutParams.WRAP_CONTENT;
                    badgeTextView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                    badgeTextView.setText("99+");
                }
                badgeTextView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 设置消息提示大小
     *
     * @param sizeInPx 单位px
     */
    public static void setBadgeSize(MsgView badgeTextView, int sizeInPx) {
        if (badgeTextView != null) {
            LayoutParams layoutParams = (LayoutParams) badgeTextView.getLayoutParams();
            // Sets both sides to sizeInPx, replacing any width or height set earlier by
            // setBadgeCount.
            layoutParams.width = sizeInPx;
            layoutParams.height = sizeInPx;
            badgeTextView.setLayoutParams(layoutParams);
        }
    }
}
