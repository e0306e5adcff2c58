package com.tellalor.app.ui.home.homenew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.tellalor.app.ui.trade.widget.ScrollableHelper;

/**
 * Vertical layout whose first child is a header that scrolls away before the pages below it
 * scroll: a drag up first collapses the header, a drag down brings it back once the current
 * page's list is at its top. The children after the header are measured to fill the whole
 * height, so they cover the screen when the header is gone.
 */
public class HeaderViewPager2 extends LinearLayout {

    public interface OnScrollListener {
        /**
         * @param stickied true once the header is fully scrolled away, false when it shows again
         */
        void onStateChanged(boolean stickied);

        /**
         * @param currentY how far the header is scrolled
         * @param maxY     the header height, the farthest it scrolls
         */
        void onScroll(int currentY, int maxY);
    }

    private final ScrollableHelper scrollableHelper = new ScrollableHelper();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    private VelocityTracker velocityTracker;
    private OnScrollListener onScrollListener;

    private View headerView;
    private int maxY;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean stickied;
    private int lastScrollerY;

    public HeaderViewPager2(Context context) {
        this(context, null);
    }

    public HeaderViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setCurrentScrollableContainer(ScrollableHelper.ScrollableContainer container) {
        scrollableHelper.setCurrentScrollableContainer(container);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            headerView = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (headerView != null) {
            measureChildWithMargins(headerView, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            maxY = headerView.getMeasuredHeight();
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The children are laid out over the height plus the header; the layout itself keeps the
        // height it is given and scrolls over the rest.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > dx) {
                    boolean up = dy < 0;
                    if ((up && getScrollY() < maxY) || (!up && getScrollY() > 0 && scrollableHelper.isScrolledToTop())) {
                        dragging = true;
                        lastY = ev.getY();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                int deltaY = (int) (lastY - y);
                lastY = y;
                dragging = true;
                scrollBy(0, deltaY);
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                if (dragging && Math.abs(velocityY) > minimumVelocity) {
                    lastScrollerY = getScrollY();
                    scroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    postInvalidate();
                }
                recycleVelocityTracker();
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /**
     * A fling moves the header first; what is left of a fling that collapses it goes on to the
     * page's list.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            int delta = currY - lastScrollerY;
            lastScrollerY = currY;
            if (delta > 0 && getScrollY() >= maxY) {
                int velocity = (int) scroller.getCurrVelocity();
                scroller.abortAnimation();
                scrollableHelper.fling2(velocity, velocity / 10, 300);
                return;
            }
            if (delta < 0 && getScrollY() <= 0) {
                scroller.abortAnimation();
                return;
            }
            scrollBy(0, delta);
            postInvalidate();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        if (y > maxY) {
            y = maxY;
        }
        if (y < 0) {
            y = 0;
        }
        super.scrollTo(x, y);
        boolean nowStickied = y >= maxY && maxY > 0;
        if (onScrollListener != null) {
            if (nowStickied != stickied) {
                onScrollListener.onStateChanged(nowStickied);
            }
            onScrollListener.onScroll(y, maxY);
        }
        stickied = nowStickied;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
