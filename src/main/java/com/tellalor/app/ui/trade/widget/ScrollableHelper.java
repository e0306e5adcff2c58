/*
 * Reports whether the scrollable view supplied by a registered container is at its top, and flings
 * that view. A caller must register a ScrollableContainer first, because the container is asked
 * for its view on every call. isScrolledToTop picks a check by view type: AdapterView, then
 * ScrollView, then RecyclerView. It throws if no container or view is set, or if the view is of
 * any other type. fling2 does the same kind of type dispatch, but quietly does nothing for types
 * it does not handle.
 */
package com.tellalor.app.ui.trade.widget;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

public class ScrollableHelper {
    private ScrollableContainer container;
    /**
     * Read once when the helper is created; fling2 uses it to choose between AbsListView.fling and
     * smoothScrollBy.
     */
    private int sdkVersion = Build.VERSION.SDK_INT;

    public interface ScrollableContainer {
        View getScrollableView();
    }

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /**
     * The view is fetched anew on each call, so if the container switches its inner view, the
     * helper follows without being registered again.
     */
    private View getCurrentScrollableView() {
        return container == null ? null : container.getScrollableView();
    }

    public boolean isScrolledToTop() {
        View scrollableView = getCurrentScrollableView();
        if (scrollableView == null) {
            throw new NullPointerException("You should call ScrollableHelper.setCurrentScrollableContainer() to set ScrollableContainer.");
        }
        if (scrollableView instanceof AdapterView) {
            return isAdapterViewAtTop((AdapterView) scrollableView);
        } else if (scrollableView instanceof ScrollView) {
            return isScrollViewAtTop((ScrollView) scrollableView);
        } else if (scrollableView instanceof RecyclerView) {
            return isRecyclerViewAtTop((RecyclerView) scrollableView);
        } else {
            throw new IllegalStateException("scrollableView must be a instance of AdapterView|ScrollView|RecyclerView");
        }
    }

    private static boolean isAdapterViewAtTop(AdapterView adapterView) {
        if (adapterView != null) {
            int firstVisiblePosition = adapterView.getFirstVisiblePosition();
            View view = adapterView.getChildAt(0);
            // An adapter view with no children counts as at the top. Otherwise the first position
            // must be 0 and the first child's top must be exactly 0. For example, position 0 with
            // a child top of -12 returns false.
            return view == null || firstVisiblePosition == 0 && view != null && view.getTop() == 0;
        }
        return false;
    }

    private static boolean isScrollViewAtTop(ScrollView scrollView) {
        // The check uses "<= 0" so that a negative overscroll value still counts as at the top.
        return scrollView != null && scrollView.getScrollY() <= 0;
    }

    private static boolean isRecyclerViewAtTop(RecyclerView recyclerView) {
        // Reads the list's vertical scroll offset, since the view's own scrollY stays zero.
        return recyclerView != null &&  recyclerView.computeVerticalScrollOffset() <= 0;
    }

    @SuppressLint("NewApi")
    public void fling2(int velocityY,int smoothScrollBy, int durationMillis) {
        View scrollableView = getCurrentScrollableView();
        if (scrollableView instanceof AbsListView) {
            AbsListView listView = (AbsListView) scrollableView;
            if (sdkVersion >= 21) {
                listView.fling(velocityY);
            } else {
                listView.smoothScrollBy(smoothScrollBy, durationMillis);
            }
        } else if (scrollableView instanceof ScrollView) {
            ScrollView scrollView = (ScrollView) scrollableView;
            scrollView.fling(velocityY);
        }
    }
}
