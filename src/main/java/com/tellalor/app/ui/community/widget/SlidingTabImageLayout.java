/*
 * Horizontal scroll view holding a row of tabs built in code, each an icon above a title, kept in
 * step with an optional ViewPager. A tab click goes first to an optional listener. Otherwise it
 * selects the tab, which moves the pager, restyles every tab and scrolls the chosen one toward the
 * center. Pager scroll callbacks update currentTab and currentOffset, from which onDraw places the
 * indicator between the current and next tab. Page selection restyles the tabs and recenters.
 */
package com.tellalor.app.ui.community.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 可横向滑动的图文标签栏，与 ViewPager 联动：每个标签是一个图标加一行文字，选中时显示 mainPic，
 * 未选中时显示 minorPic；当前标签下方画一条指示线，随翻页移动。
 */
public class SlidingTabImageLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * 标签被点击。返回 true 表示已处理，不再切换页面。
     */
    public interface OnTabClickListener {
        /**
         * pos is the tab's index in the row. Returning false lets the tab switch as usual.
         */
        boolean onTabClick(View view, int pos);
    }

    private static final int COLOR_SELECTED = Color.parseColor("#008EFF");
    private static final int COLOR_NORMAL = Color.parseColor("#323232");

    /**
     * The only child of the scroll view. Child i is tab i and, once a pager is set, matches page
     * i.
     */
    private final LinearLayout tabsContainer;
    /**
     * Parallel to the tab views: element 0 is the selected icon path and element 1 the unselected
     * one.
     */
    private final List<String[]> tabPics = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 2 dp converted to px once, at construction.
     */
    private final int indicatorHeight;
    private ViewPager viewPager;
    private OnTabClickListener tabClickListener;
    /**
     * Index of the tab the indicator starts from, and of the tab styled as selected.
     */
    private int currentTab;
    /**
     * Fraction from 0 to 1 of the way from currentTab to the next tab during a drag. It moves only
     * the indicator.
     */
    private float currentOffset;
    /**
     * 标签宽度与指示线宽度，单位 px；0 表示按内容
     */
    private int tabWidth;
    private int indicatorWidth;

    public SlidingTabImageLayout(Context context) {
        this(context, null);
    }

    public SlidingTabImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to the view's width when the tabs are narrower.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Needed because a ViewGroup skips onDraw by default, and the indicator is drawn there.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Matching the parent's height lets each tab fill the height of the bar.
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(COLOR_SELECTED);
        indicatorHeight = dp2px(2);
    }

    public void addTab(String title, String mainPic, String minorPic) {
        // The index is captured when the tab is added, so tabs must be added in page order.
        final int position = tabsContainer.getChildCount();
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(dp2px(8), dp2px(4), dp2px(8), dp2px(6));

        ImageView icon = new ImageView(getContext());
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        tab.addView(icon, new LinearLayout.LayoutParams(dp2px(24), dp2px(24)));

        TextView text = new TextView(getContext());
        text.setText(title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine(true);
        tab.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first and can stop the switch by returning true.
                if (tabClickListener != null && tabClickListener.onTabClick(v, position)) {
                    return;
                }
                setCurrentTab(position);
            }
        });
        // Uses a tab width set earlier if there is one, otherwise the tab wraps its content. Tabs
        // added before setTabWidth are resized there.
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(tabWidth > 0 ? tabWidth : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Stored at the same index as the tab view, which updateTabStyles relies on.
        tabPics.add(new String[]{mainPic, minorPic});
        // Restyles every tab so the new one gets the right color and icon at once.
        updateTabStyles();
    }

    /**
     * @param tabWidth 每个标签的宽度，单位 dp
     */
    public void setTabWidth(int tabWidth) {
        // Converted to px, so 80 dp at density 2 becomes 160 px. It is applied to existing tabs
        // here and to later ones in addTab.
        this.tabWidth = dp2px(tabWidth);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            ViewGroup.LayoutParams lp = tab.getLayoutParams();
            lp.width = this.tabWidth;
            tab.setLayoutParams(lp);
        }
    }

    /**
     * @param indicatorWidth 指示线宽度，单位 dp
     */
    public void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = dp2px(indicatorWidth);
        // Redraws so onDraw uses the new width.
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Takes the pager's current page so the styles match what is shown. The listener
        // registered above keeps the bar in step with later swipes.
        currentTab = viewPager.getCurrentItem();
        updateTabStyles();
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        // Resetting the offset makes the indicator jump to the tab instead of sitting between two
        // tabs.
        currentOffset = 0;
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        updateTabStyles();
        scrollToTab(position);
        invalidate();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    /**
     * Reapplies the color and icon to every tab, because the previously selected tab must switch
     * back to its unselected icon.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) tabsContainer.getChildAt(i);
            ImageView icon = (ImageView) tab.getChildAt(0);
            TextView text = (TextView) tab.getChildAt(1);
            boolean selected = i == currentTab;
            text.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            // An empty path hides the icon, leaving the title alone in the tab.
            String pic = selected ? tabPics.get(i)[0] : tabPics.get(i)[1];
            if (TextUtils.isEmpty(pic)) {
                icon.setVisibility(GONE);
            } else {
                icon.setVisibility(VISIBLE);
                // Stored paths are appended to AndroidUtil.getImgUrl(), with R.mipmap.iv_no_image
                // passed as the placeholder.
                ImageUtil.display(AndroidUtil.getImgUrl() + pic, icon, R.mipmap.iv_no_image);
            }
        }
    }

    private void scrollToTab(int position) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centers the tab. A tab at left 300 with width 100 in a 400 px view scrolls to 300 -
            // 150 = 150. smoothScrollTo clamps values outside the scroll range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing before any tab is added or when currentTab is out of range.
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        // Null after the last tab, so the indicator then stays under the current tab.
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (currentOffset > 0f && next != null) {
            // Moves both edges toward the next tab. With tab 0 spanning 0-100, the next tab
            // 100-220 and offset 0.5, the indicator spans 50-160.
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        float center = (left + right) / 2;
        // A fixed width is centered under the moving span; 0 uses the interpolated tab width.
        float width = indicatorWidth > 0 ? indicatorWidth : right - left;
        // Drawn along the bottom edge of the view, indicatorHeight px tall.
        canvas.drawRect(center - width / 2, getHeight() - indicatorHeight, center + width / 2, getHeight(), indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a drag, position is the page at the left and offset is the share toward position
        // + 1, which is exactly what onDraw interpolates.
        currentTab = position;
        currentOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        // Styles and scrolling change only on selection, not on every scroll frame.
        updateTabStyles();
        scrollToTab(position);
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which becomes 5.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
