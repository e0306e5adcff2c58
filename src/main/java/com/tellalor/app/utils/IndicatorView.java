/*
 * Draws count dots centred in the view, the dot at index current in SELECTED_COLOR and the rest in
 * NORMAL_COLOR. setViewPager reads the page count and current page, and its page listener updates
 * current and redraws. onMeasure and onDraw compute the row width with the same formula from
 * radius and spacing.
 */
package com.tellalor.app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of a ViewPager, the current page's dot filled with the accent
 * colour.
 */
public class IndicatorView extends View {

    private static final int SELECTED_COLOR = 0xFF3A7BD5;
    private static final int NORMAL_COLOR = 0xFFCCCCCC;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count;
    private int current;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // 4 dp radius and 10 dp gap in pixels: at density 2 these are 8 px and 20 px.
        radius = 4 * density;
        spacing = 10 * density;
    }

    /** Follows the pager; call it after the pager has its adapter. */
    public void setViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        // The count is read once, at this call; a pager without an adapter gives zero dots.
        count = adapter != null ? adapter.getCount() : 0;
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        // requestLayout is needed because the measured width depends on count, which has just been
        // set.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 3 dots at density 2: 3·16 + 2·20 = 88 px plus padding. The max keeps zero dots from
        // adding a negative gap.
        int width = (int) (count * 2 * radius + Math.max(count - 1, 0) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = count * 2 * radius + Math.max(count - 1, 0) * spacing;
        // x starts at the centre of the first dot so the row is centred horizontally; each step
        // moves 2·radius + spacing, 36 px at density 2.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? SELECTED_COLOR : NORMAL_COLOR);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + spacing;
        }
    }
}
