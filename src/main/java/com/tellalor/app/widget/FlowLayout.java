/*
 * Lays RadioGroup children out in wrapped rows. onMeasure and onLayout run the same wrap rule over
 * the visible children, using margin-inclusive widths and heights. Each row is as tall as its
 * tallest child. The two passes must keep identical rules, or children would be placed on rows
 * other than the ones the height was measured for. GONE children take no space in either pass.
 */
package com.tellalor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * A RadioGroup whose buttons flow left to right and wrap onto a new row when the next one does not
 * fit, keeping each child's margins. Only one button is checked at a time, as in any RadioGroup.
 */
public class FlowLayout extends RadioGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        // With an unspecified width, maxWidth is unbounded, so every child stays on a single row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding;

        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the group's full spec, ignoring space already used in
            // the row. Only the wrap test decides placement.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            // Inside a RadioGroup subclass, LayoutParams means RadioGroup.LayoutParams, which
            // carries margins.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 guard means a child wider than the row goes alone on a row instead of
            // leaving an empty row above it. With a row of 300 and children 120, 120 and 120, the
            // third starts at x = 240, and 360 > 300, so it wraps.
            if (x > 0 && x + childWidth > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
            // The reported width is that of the widest row, not the last one.
            usedWidth = Math.max(usedWidth, x);
        }
        int width = usedWidth + horizontalPadding;
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize caps both sizes at an AT_MOST limit and takes the given size when it is
        // EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The row width here comes from the final bounds. It matches the measure pass when those
        // bounds equal the measured spec.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + childWidth > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            // The margin is added to the position. The child gets its measured size, with margins
            // kept outside it.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = getPaddingTop() + y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
        }
    }
}
