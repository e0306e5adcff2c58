/*
 * Lays out one equal-weight TextView per tab entity and paints an indicator bar under the current
 * tab in dispatchDraw. currentTab is the shared state: clicks, setCurrentTab and setTabData change
 * it, updateTabStyles recolours the children from it, and showFragment shows the fragment at the
 * same index. Fragments are managed only after the fragment form of setTabData has run; before
 * that, showFragment does nothing. Listener callbacks come only from tab clicks.
 */
package com.tellalor.app.ui.trade.ckchart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row of equal-width text tabs with an indicator under the current one. Given fragments and a
 * container, it also shows the current tab's fragment and hides the others.
 */
public class CommonTabLayout extends LinearLayout {

    private static final int TEXT_SELECTED = Color.parseColor("#333333");
    private static final int TEXT_UNSELECTED = Color.parseColor("#888888");
    private static final int INDICATOR_COLOR = Color.parseColor("#FF5151");

    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Index into both tabEntities and the child views; it starts at 0 and falls back to 0 when a
     * new tab list is too short for it.
     */
    private int currentTab;
    /**
     * In dp; 0 makes the indicator as wide as its tab.
     */
    private int indicatorWidth;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTabSelectListener listener;

    /**
     * Both stay null until the fragment form of setTabData runs, and showFragment returns early
     * while either is null.
     */
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(INDICATOR_COLOR);
    }

    public void setIndicatorWidth(int indicatorWidthDp) {
        this.indicatorWidth = indicatorWidthDp;
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the tabs from the list; the current tab is kept if it still exists.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        tabEntities.clear();
        if (tabEntitys != null) {
            tabEntities.addAll(tabEntitys);
        }
        // Example: with tab 3 current, a new list of 2 entries resets it to 0, while a list of 5
        // keeps tab 3.
        if (currentTab >= tabEntities.size()) {
            currentTab = 0;
        }
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            // A width of 0 with weight 1 gives every tab an equal share of the row, whatever the
            // length of its title.
            addView(createTab(i, tabEntities.get(i).getTabTitle()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabStyles();
    }

    /**
     * Tabs plus their fragments: every fragment is added to the container at once, and only the
     * current tab's one is shown. The fragment list must follow the tab order.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentActivity fa, int containerViewId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fa.getSupportFragmentManager();
        this.fragments = fragments;
        // Every fragment is added once and hidden here, so later tab switches only need show and
        // hide on fragments already in the container.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (!fragment.isAdded()) {
                transaction.add(containerViewId, fragment);
            }
            transaction.hide(fragment);
        }
        // commitAllowingStateLoss lets this run even after the activity has saved its state, at
        // the risk that the change is lost if that state is restored.
        transaction.commitAllowingStateLoss();
        setTabData(tabEntitys);
        // setTabData just above may have reset currentTab, so the visible fragment is chosen only
        // after it has run.
        showFragment();
    }

    /**
     * Makes the tab current without telling the listener.
     */
    public void setCurrentTab(int currentTab) {
        // Out-of-range indexes are ignored, and so is every index while there are no tabs.
        if (currentTab < 0 || currentTab >= tabEntities.size()) {
            return;
        }
        this.currentTab = currentTab;
        updateTabStyles();
        showFragment();
    }

    private TextView createTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setText(title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with tab 1 current, clicking tab 2 first makes tab 2 current, then
                // calls onTabUnselected(1) and onTabSelect(2); clicking tab 1 again calls only
                // onTabReselect(1).
                if (currentTab != position) {
                    // Captured before setCurrentTab overwrites currentTab, so the unselect
                    // callback gets the old index.
                    int previous = currentTab;
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabUnselected(previous);
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
        return tab;
    }

    private void updateTabStyles() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only TextView children are recoloured, but every child gets its selected state.
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == currentTab ? TEXT_SELECTED : TEXT_UNSELECTED);
            }
            child.setSelected(i == currentTab);
        }
        // Redraws so that the indicator moves under the new current tab.
        invalidate();
    }

    private void showFragment() {
        if (fragmentManager == null || fragments == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Fragment i is paired with tab i; if currentTab has no fragment at its index, every
        // fragment ends up hidden.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == currentTab) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // No indicator while there are no tabs, because currentTab is then 0 and there are no
        // children.
        if (currentTab >= getChildCount()) {
            return;
        }
        View tab = getChildAt(currentTab);
        float density = getResources().getDisplayMetrics().density;
        // Example at density 2: an indicatorWidth of 20 gives 40px, capped at the tab's width and
        // centred, so a 100px tab at left 200 gets a bar from 230 to 270.
        float width = indicatorWidth > 0 ? indicatorWidth * density : tab.getWidth();
        if (width > tab.getWidth()) {
            width = tab.getWidth();
        }
        float left = tab.getLeft() + (tab.getWidth() - width) / 2f;
        // The bar is 2dp tall and sits on the bottom edge of the layout.
        float height = 2 * density;
        canvas.drawRect(left, getHeight() - height, left + width, getHeight(), indicatorPaint);
    }
}
