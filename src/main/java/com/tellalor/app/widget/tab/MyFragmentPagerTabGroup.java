package com.tellalor.app.widget.tab;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical group of tabs over their pages. Its layout holds the tab RadioButtons (directly or in
 * a row inside it), in page order; addFragments gives the pages, and setup(index) adds the pager
 * that shows them at that child position (1: under a tab row that is child 0), filling the rest of
 * the height. Tapping a tab shows its page, swiping checks its tab.
 */
public class MyFragmentPagerTabGroup extends LinearLayout {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<RadioButton> tabs = new ArrayList<>();
    private ViewPager viewPager;

    public MyFragmentPagerTabGroup(Context context) {
        this(context, null);
    }

    public MyFragmentPagerTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addFragments(List<Fragment> list) {
        fragments.addAll(list);
    }

    public void setup(int pagerIndex) {
        // Tabs are gathered afresh on every call, so list index i is tab i and page i; tabs added
        // to the layout before setup are counted.
        tabs.clear();
        collectTabs(this);
        viewPager = new ViewPager(getContext());
        // FragmentPagerAdapter adds its pages into the container with the pager's id and tags them
        // by it, so the pager needs an id; a generated one cannot clash with the layout's own ids.
        viewPager.setId(View.generateViewId());
        // The group's context must be a FragmentActivity, or this cast throws.
        FragmentActivity activity = (FragmentActivity) getContext();
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Height 0 with weight 1: the pager takes whatever height the tabs leave.
        addView(viewPager, pagerIndex, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                checkTab(position);
            }
        });
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            tabs.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
        }
    }

    public void setPagerOffscreenPageLimit(int limit) {
        // Call only after setup; before it viewPager is null.
        viewPager.setOffscreenPageLimit(limit);
    }

    public void setCurrentTab(int position) {
        viewPager.setCurrentItem(position);
        // onPageSelected fires only when the page changes, so the tab is checked here as well,
        // e.g. for the page already shown.
        checkTab(position);
    }

    /**
     * Depth first, in child order, so tabs nested in a row keep their order on screen.
     */
    private void collectTabs(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                tabs.add((RadioButton) child);
            } else if (child instanceof ViewGroup) {
                collectTabs((ViewGroup) child);
            }
        }
    }

    private void checkTab(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            // Every other tab is unchecked explicitly; the buttons need not share a RadioGroup
            // that would do it.
            tabs.get(i).setChecked(i == position);
        }
    }
}
