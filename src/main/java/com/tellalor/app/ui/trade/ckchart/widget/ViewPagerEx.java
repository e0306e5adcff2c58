package com.tellalor.app.ui.trade.ckchart.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off; pages then change only through setCurrentItem,
 * e.g. from a tab strip.
 */
public class ViewPagerEx extends ViewPager {

    private boolean enable = true;

    public ViewPagerEx(Context context) {
        super(context);
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * false stops the pager from reacting to swipes.
     */
    public void isEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false without asking the pager lets every touch, including swipes, pass on to
        // the page's own views.
        return enable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled the pager consumes nothing and stays on its page until setCurrentItem
        // moves it.
        return enable && super.onTouchEvent(ev);
    }
}
