/*
 * Lays out AlphaTabView children in a horizontal row and keeps exactly one of them shown as
 * selected. After inflation, each tab child is numbered and given a click handler that selects it
 * first and then reports its number to the listener. currentItem survives between calls and is
 * re-applied once the children are known.
 */
package com.tellalor.app.library.widget.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom tab bar: a row holding {@link AlphaTabView} children, numbered 0, 1, 2 ... in their
 * order (hidden tabs keep their number). A tap selects the tab and then tells the
 * OnTabSelectedListener its number; setTabCurrenItem selects one without telling the listener.
 */
public class AlphaTabsIndicator extends LinearLayout {

    private final List<AlphaTabView> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int currentItem;

    public AlphaTabsIndicator(Context context) {
        this(context, null);
    }

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tabs.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AlphaTabView) {
                // Numbering uses the count of tabs found so far, so non-tab children take no
                // number.
                final int position = tabs.size();
                tabs.add((AlphaTabView) child);
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selects before notifying, so the listener sees the new tab already
                        // highlighted.
                        setTabCurrenItem(position);
                        if (listener != null) {
                            listener.onTabSelected(position);
                        }
                    }
                });
            }
        }
        // Applies any selection made before inflation finished, or tab 0 by default.
        setTabCurrenItem(currentItem);
    }

    public void setOnTabChangedListner(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * No range check: an out-of-range position is still stored, but it leaves every tab
     * unselected.
     */
    public void setTabCurrenItem(int position) {
        currentItem = position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setIconAlpha(i == position ? 1f : 0f);
        }
    }

    public int getCurrentItemPos() {
        return currentItem;
    }
}
