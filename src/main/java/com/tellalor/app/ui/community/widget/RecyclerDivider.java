/*
 * RecyclerView item decoration that reserves space after each child and paints a drawable divider
 * into it. The constructor picks the drawable and its thickness, and getItemOffsets adds that
 * thickness after each item. onDrawOver paints horizontal lines for vertical lists and vertical
 * lines for horizontal lists. Orientation must be one of the two LinearLayoutManager constants,
 * and setOrientation enforces this.
 */
package com.tellalor.app.ui.community.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerDivider extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;

    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    private static final int SPARE_FLAG  = 1;
    private static final int RESERVED_FLAG = 1;

    /**
     * Single-attribute lookup, so the theme's listDivider sits at index 0 of the obtained
     * TypedArray.
     */
    public final int[] attrs = new int[]{
            android.R.attr.listDivider
    };
    private Drawable divider;
    private int dividerHeight;
    private int dividerWidth;
    private int orientation;

    /**
     * @param orientation 列表方向
     * @param map 分割线资源id，为0时使用主题的listDivider
     */
    public RecyclerDivider(Context context, int orientation, int map) {
        // A map of 0 takes the theme's listDivider and uses its intrinsic height and width as
        // thickness. Any other value is loaded as a drawable resource and drawn 1 px thick in both
        // directions, since both flags are 1.
        if (map == 0) {
            TypedArray a = context.obtainStyledAttributes(attrs);
            divider = a.getDrawable(0);
            a.recycle();
            dividerHeight = divider.getIntrinsicHeight();
            dividerWidth = divider.getIntrinsicWidth();
        } else {
            divider = context.getResources().getDrawable(map);
            dividerHeight = SPARE_FLAG;
            dividerWidth = RESERVED_FLAG;
        }
        setOrientation(orientation);
    }

    /**
     * 设置分割线的方向
     */
    public void setOrientation(int orientation) {
        // Rejects anything other than HORIZONTAL_LIST or VERTICAL_LIST, including when called from
        // the constructor.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A vertical list stacks its children, so its dividers are horizontal lines under each
        // child.
        if (orientation == VERTICAL_LIST) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * 仅绘制横向分割线
     */
    public void drawHorizontal(Canvas c, RecyclerView parent){
        // Each line spans the parent's width inside its left and right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The last attached child is skipped, so it keeps the offset from getItemOffsets but
            // gets no line.
            if (i == childCount - 1) {
                //若此最后一个child不绘制分割线
                continue;
            }
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each line starts below the child's bottom margin and is dividerHeight thick; e.g. a
            // child whose bottom is at y=200 with bottomMargin 8 and dividerHeight 1 gets bounds
            // from 208 to 209.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * 仅绘制纵向分割线
     */
    public void drawVertical(Canvas c, RecyclerView parent) {

        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            // Vertical lines use dividerHeight as their width, and every attached child, including
            // the last, gets one.
            final int right = left + dividerHeight;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Vertical lists reserve dividerHeight below each item, and horizontal lists reserve
        // dividerWidth to its right.
        if (orientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerWidth, 0);
        }
    }
}
