/*
 * Builds one TextView tab per adapter page inside a horizontal LinearLayout and keeps it in step
 * with a ViewPager it listens to. Tapping a tab sets the pager's page; the pager's callbacks then
 * move currentTab and currentPositionOffset. From those two fields the strip scrolls the current
 * tab towards the centre and onDraw places the underline. The tabs are built from the adapter
 * present when setViewPager or setTabWidth runs, so later page changes in the adapter appear only
 * after one of them is called again.
 */
package com.tellalor.app.ui.trade.ckchart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable strip of tabs bound to a ViewPager: one tab per page, titled by the adapter's page
 * titles. The indicator follows the pager while it scrolls, and tapping a tab turns to its page.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int TEXT_SELECTED = Color.parseColor("#FF5151");
    private static final int TEXT_UNSELECTED = Color.parseColor("#666666");

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    /**
     * In dp; 0 lets each tab wrap its title.
     */
    private int tabWidth;
    /**
     * In dp; 0 makes the indicator as wide as its tab.
     */
    private int indicatorWidth;
    private int currentTab;
    /**
     * Fraction of the way from currentTab to the next page while the pager scrolls; 0 when
     * settled.
     */
    private float currentPositionOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill-viewport stretches the tab row to at least the view's width, so a few tabs still
        // span the strip.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A container normally skips its own onDraw; this lets the indicator be drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(TEXT_SELECTED);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setTabWidth(int tabWidthDp) {
        this.tabWidth = tabWidthDp;
        notifyDataSetChanged();
    }

    public void setIndicatorWidth(int indicatorWidthDp) {
        this.indicatorWidth = indicatorWidthDp;
        invalidate();
    }

    public void setViewPager(ViewPager vp) {
        this.viewPager = vp;
        // Removing first means calling this twice with the same pager registers the listener only
        // once.
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        // Taken before the tabs are built so updateTabStyles colours the right tab.
        currentTab = vp.getCurrentItem();
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // Rebuilds all tabs from scratch, dropping their old click listeners; with no pager or
        // adapter the strip is left empty.
        tabsContainer.removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(title == null ? "" : title);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            LinearLayout.LayoutParams lp;
            // A fixed width in dp converted to pixels; otherwise each tab wraps its title with 12
            // dp padding on each side.
            if (tabWidth > 0) {
                lp = new LinearLayout.LayoutParams((int) (tabWidth * density), LinearLayout.LayoutParams.MATCH_PARENT);
            } else {
                int padding = (int) (12 * density);
                tab.setPadding(padding, 0, padding, 0);
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changing the page makes the pager call onPageSelected, which restyles the
                    // tabs; the listener hears onTabUnselected for the old tab before onTabSelect
                    // for the new one.
                    if (viewPager.getCurrentItem() != position) {
                        int previous = viewPager.getCurrentItem();
                        viewPager.setCurrentItem(position);
                        if (listener != null) {
                            listener.onTabUnselected(previous);
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            tabsContainer.addView(tab, lp);
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == currentTab ? TEXT_SELECTED : TEXT_UNSELECTED);
            tab.setSelected(i == currentTab);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a scroll the pager reports the page at the left plus the offset towards the next,
        // so the indicator and scroll follow the finger. Text colours change only in
        // onPageSelected.
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        currentPositionOffset = 0;
        updateTabStyles();
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Keeps the current tab roughly centred in the strip.
     */
    private void scrollToCurrentTab() {
        // Guards against a current tab beyond the built tabs, e.g. before the adapter is set.
        if (currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        int offset = (int) (currentPositionOffset * tab.getWidth());
        // Puts the tab's centre at the view's centre, moved along by the scroll offset; e.g. a tab
        // at left 400 and 100 wide in a 360 px strip gives 400 - 130 = 270. The result is floored
        // at 0 for the first tabs.
        int target = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Mid-scroll, both edges slide linearly toward the next tab's edges: at offset 0.5 from a
        // tab at 100–180 to one at 180–300, the indicator spans 140–240.
        if (currentPositionOffset > 0 && currentTab < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentTab + 1);
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        float density = getResources().getDisplayMetrics().density;
        // A set width is capped at the tab width and centred in it; e.g. 20 dp at density 2 gives
        // 40 px, starting at 140 + (100 - 40) / 2 = 170 in the span above.
        float width = indicatorWidth > 0 ? Math.min(indicatorWidth * density, right - left) : right - left;
        float start = left + (right - left - width) / 2f;
        // A 2 dp bar along the bottom edge of the strip.
        float height = 2 * density;
        canvas.drawRect(start, getHeight() - height, start + width, getHeight(), indicatorPaint);
    }
}
