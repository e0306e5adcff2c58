package com.tellalor.app.ui.trade.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A vertical layout whose first child is a header that collapses as the content is dragged up:
 * while scrolling is on, an upward drag first scrolls the header out of sight and only then
 * reaches the list below; a downward drag brings the header back once that list is at its top.
 * With scrolling off (no rows to scroll), the layout stays still.
 */
public class ScrollableLayout extends LinearLayout {

    /**
     * Off until setScroll(true), so by default every touch goes straight to the children.
     */
    private boolean scrollEnabled;
    private final int touchSlop;
    private float lastY;
    /**
     * downY is where the gesture began and anchors the slop test; lastY is where the last scroll
     * step ended, so each move scrolls only the new distance.
     */
    private float downY;
    private boolean dragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Turning scrolling off also shows the header again.
     */
    public void setScroll(boolean scroll) {
        this.scrollEnabled = scroll;
        if (!scroll) {
            scrollTo(0, 0);
        }
    }

    /**
     * The header's height is the whole scroll range; with no children it is 0 and nothing can
     * move.
     */
    private int maxScroll() {
        return getChildCount() == 0 ? 0 : getChildAt(0).getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content below the header gets the full height, so it fills the view once the
        // header has scrolled away.
        if (getChildCount() > 1) {
            View content = getChildAt(getChildCount() - 1);
            // Measured again at the parent's full height, exactly, whatever the first pass gave
            // it.
            measureChild(content, widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Moves within the touch slop stay with the children, so taps and small jitters
                // still reach them.
                if (Math.abs(dy) > touchSlop) {
                    boolean up = dy < 0;
                    // An upward drag is taken only while part of the header still shows. A
                    // downward drag is taken only while the header is partly hidden and the inner
                    // list cannot scroll further up; otherwise the list scrolls itself.
                    if ((up && getScrollY() < maxScroll()) || (!up && getScrollY() > 0 && isContentAtTop())) {
                        dragging = true;
                        // Restarting from the capture point keeps the first step from jumping by
                        // the slop distance already travelled.
                        lastY = ev.getY();
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Example: lastY 500 and a move to 480 give delta 20, so the header scrolls up 20
                // px.
                int delta = (int) (lastY - ev.getY());
                lastY = ev.getY();
                // Clamped to 0 through header height, so the header never leaves a gap or
                // overshoots.
                int target = Math.max(0, Math.min(maxScroll(), getScrollY() + delta));
                scrollTo(0, target);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        // Returns true so the rest of the gesture keeps coming here.
        return true;
    }

    private boolean isContentAtTop() {
        // Only the last child is searched. With no children getChildAt(-1) gives null, and the
        // content counts as at its top.
        View scrollable = findScrollable(getChildAt(getChildCount() - 1));
        return scrollable == null || !scrollable.canScrollVertically(-1);
    }

    private static View findScrollable(View view) {
        // Hidden views are skipped; the first match in depth-first order wins.
        if (view == null || view.getVisibility() != VISIBLE) {
            return null;
        }
        // Only AbsListView and ScrollView count. Any other scrolling view is not found, and the
        // content is taken to be at its top.
        if (view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
