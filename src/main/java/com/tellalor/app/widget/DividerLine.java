/*
 * Draws divider strips of a set color and thickness over a RecyclerView's children. With VERTICAL
 * orientation it draws a horizontal strip under each child, spanning the parent's padded width;
 * otherwise it draws a vertical strip right of each child, spanning the padded height. Color and
 * size are set after construction, and size starts at 0, which gives strips of zero thickness.
 */
package com.tellalor.app.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自定义 分隔线
 */

public class DividerLine extends RecyclerView.ItemDecoration{
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private Paint paint;
    private int color;
    private int orientation;
    private int size;


    public DividerLine() {
        this(VERTICAL);
    }
    public DividerLine(int orientation) {
        this.orientation = orientation;
        paint = new Paint();
    }



    /**
     * Drawing over the children paints the strips on top of item content, since this class adds no
     * item offsets to reserve space for them.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // VERTICAL means a vertical list, so it takes the path that draws horizontal lines.
        if(orientation == VERTICAL){
            drawHorizontal(c,parent);
        }else{
            drawVertical(c,parent);
        }
    }
    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    public void setSize(int size) {
        this.size = size;
    }

    protected void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each strip starts past the child's right margin and is size pixels wide, from the
            // top padding to the bottom padding.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + size;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    protected void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each strip starts below the child's bottom margin; with bottom 120, margin 0 and
            // size 2, it covers y 120 to 122.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + size;
            c.drawRect(left,top,right,bottom,paint);
        }

    }
}
