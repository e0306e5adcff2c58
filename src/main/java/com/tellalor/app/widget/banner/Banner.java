/*
 * Puts a ViewPager and a dot row in one FrameLayout and drives paging with one self-reposting
 * runnable on the view's message queue. start() sets the started flag. Touch handling and
 * reattachment reschedule the runnable only while that flag is set, and detaching always removes
 * it. The dots are not tied to the adapter's count: changeIndicatorStyle must be called with the
 * page count, and the page-change listener repaints them through selectDot.
 */
package com.tellalor.app.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A picture carousel: a ViewPager of the adapter's pages with a row of dots over its bottom edge
 * marking the current page. start() makes it move to the next page every 3 seconds, back to the
 * first after the last; a finger on it pauses that until it is lifted.
 */
public class Banner extends FrameLayout {

    /** Where the dots sit along the bottom edge. */
    public enum Rule {
        CENTER, RIGHT
    }

    /**
     * The same delay is used between automatic steps and after a finger is lifted or the view is
     * reattached.
     */
    private static final long FLING_INTERVAL_MILLIS = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final int dotSize;
    private Rule rule = Rule.CENTER;
    /**
     * Both margins stay 0 until changeIndicatorStyle sets them; placeIndicator reads them from
     * here.
     */
    private int bottomMargin;
    private int sideMargin;
    /**
     * Set by start(); dispatchTouchEvent and onAttachedToWindow reschedule paging only when it is
     * true.
     */
    private boolean started;

    private final Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            // With no adapter the count is taken as 0.
            int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            // With zero or one page nothing moves, but the runnable still reposts itself, so
            // paging begins once more pages exist.
            if (count > 1) {
                // Example: 4 pages on page 3 gives next 0, so setCurrentItem(0, false) jumps back
                // without scrolling past every page; on page 1 it gives 2 with a smooth scroll.
                int next = (viewPager.getCurrentItem() + 1) % count;
                viewPager.setCurrentItem(next, next != 0);
            }
            // Reposting itself keeps one loop going until removeCallbacks stops it.
            postDelayed(this, FLING_INTERVAL_MILLIS);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 6dp is converted to pixels and used as each dot's width and height; the margins
        // below add half of it on each side, so dots sit dotSize apart.
        dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        // Added after the pager, so it is drawn over it.
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        // This relies on the indicator already holding FrameLayout LayoutParams from addView
        // above; it applies CENTER with zero margins.
        placeIndicator();
    }

    public void setAdapter(AutoFlingPagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public void setRule(Rule rule) {
        this.rule = rule;
        placeIndicator();
    }

    /**
     * Rebuilds the dots: one per page (count), the row bottomMargin px above the bottom edge and,
     * for Rule.RIGHT, sideMargin px from the right edge.
     */
    public void changeIndicatorStyle(int count, int bottomMargin, int sideMargin) {
        this.bottomMargin = bottomMargin;
        this.sideMargin = sideMargin;
        // Old dots are dropped so repeated calls do not pile up.
        indicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
            lp.leftMargin = dotSize / 2;
            lp.rightMargin = dotSize / 2;
            indicator.addView(dot, lp);
        }
        // A single dot, or none, is hidden entirely.
        indicator.setVisibility(count > 1 ? VISIBLE : GONE);
        placeIndicator();
        // The new dots have no background until selectDot paints them to match the current page.
        selectDot(viewPager.getCurrentItem());
    }

    /** Starts the automatic paging (again from now on if it was running). */
    public void start() {
        started = true;
        // Removing first means a second start() restarts the interval instead of queuing a second
        // runnable, which would double the pace.
        removeCallbacks(flingRunnable);
        postDelayed(flingRunnable, FLING_INTERVAL_MILLIS);
    }

    private void placeIndicator() {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | (rule == Rule.RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = bottomMargin;
        // A sideMargin is ignored under CENTER.
        lp.rightMargin = rule == Rule.RIGHT ? sideMargin : 0;
        indicator.setLayoutParams(lp);
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // A position past the last dot leaves every dot half-transparent.
            shape.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicator.getChildAt(i).setBackground(shape);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (started) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // A finger down pauses paging. On lift or cancel a full interval is counted again
                // from that moment. The event still goes to super, so the pager can be swiped.
                removeCallbacks(flingRunnable);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(flingRunnable);
                postDelayed(flingRunnable, FLING_INTERVAL_MILLIS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paging resumes after reattachment only if start() was called before.
        if (started) {
            removeCallbacks(flingRunnable);
            postDelayed(flingRunnable, FLING_INTERVAL_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop while the view is off the window.
        removeCallbacks(flingRunnable);
        super.onDetachedFromWindow();
    }
}
