/*
 * Vertical layout that pairs a RadioGroup tab bar with a ViewPager it creates itself. setup must
 * run before addTab or setCurrentTab, because it creates the pager and adapter they use. Tab
 * checks move the pager, and page changes check the matching tab. Both directions count only
 * RadioButton children, so tab index i maps to page i.
 */
package com.tellalor.app.ui.community.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签加分页的 Fragment 容器。布局里放一个 RadioGroup，其中每个 RadioButton 是一个标签；
 * setup 在给定位置插入 ViewPager，addTab 按顺序为每个标签登记一个 Fragment（及其参数）。
 * 点击标签翻到对应页，翻页时选中对应标签。Fragment 在首次布局时才创建，所以 addTab 之后
 * 往参数 Bundle 里放的数据也能被 Fragment 读到。
 */
public class FragmentPagerTabGroup extends LinearLayout {

    /**
     * Parallel lists: entry i of each describes page i.
     */
    private final List<Class<? extends Fragment>> fragmentClasses = new ArrayList<>();
    private final List<Bundle> fragmentArgs = new ArrayList<>();
    private ViewPager viewPager;
    private TabPagerAdapter adapter;
    private RadioGroup tabs;

    public FragmentPagerTabGroup(Context context) {
        this(context, null);
    }

    public FragmentPagerTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * @param pagerIndex ViewPager 在本布局中的位置（子 View 序号），如 1 表示放在标签栏下方
     */
    public void setup(int pagerIndex) {
        // Only the first RadioGroup child becomes the tab bar. Without one, paging still works but
        // no tab is checked.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RadioGroup) {
                tabs = (RadioGroup) getChildAt(i);
                break;
            }
        }
        viewPager = new ViewPager(getContext());
        // FragmentPagerAdapter tags its fragments with the container's id, so the new pager needs
        // an id before the adapter is attached.
        viewPager.setId(View.generateViewId());
        // The index is clamped to the child count, so a large value appends at the end. Height 0
        // with weight 1 lets the pager fill the space left by the other children.
        addView(viewPager, Math.min(pagerIndex, getChildCount()), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        adapter = new TabPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                checkTab(position);
            }
        });
        if (tabs != null) {
            tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int index = tabIndexOf(checkedId);
                    // The range check ignores buttons that have no page. The current-item check
                    // ends the loop: checkTab checks a tab after a page change, this listener
                    // fires, and the page already matches.
                    if (index >= 0 && index < adapter.getCount() && viewPager.getCurrentItem() != index) {
                        viewPager.setCurrentItem(index);
                    }
                }
            });
        }
    }

    public void addTab(Class<? extends Fragment> fragmentClass, Bundle args) {
        fragmentClasses.add(fragmentClass);
        fragmentArgs.add(args);
        // Notifying lets the pager show pages added after setup.
        adapter.notifyDataSetChanged();
    }

    public void setCurrentTab(int index) {
        // Checks the tab directly as well, so the bar stays in step even when the pager reports no
        // page change, such as when the index is already current.
        viewPager.setCurrentItem(index);
        checkTab(index);
    }

    private void checkTab(int index) {
        if (tabs == null) {
            return;
        }
        // count numbers only RadioButton children. With children button, divider, button, index 1
        // checks the third child.
        int count = 0;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View child = tabs.getChildAt(i);
            if (child instanceof RadioButton) {
                if (count == index) {
                    ((RadioButton) child).setChecked(true);
                    return;
                }
                count++;
            }
        }
    }

    /**
     * Inverse of checkTab: returns the RadioButton position for a checked id, or -1 when no button
     * has that id. Only called from the listener set when tabs exists.
     */
    private int tabIndexOf(int checkedId) {
        int count = 0;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View child = tabs.getChildAt(i);
            if (child instanceof RadioButton) {
                if (child.getId() == checkedId) {
                    return count;
                }
                count++;
            }
        }
        return -1;
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        TabPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Fragment.instantiate sets the Bundle stored by addTab as the fragment's arguments,
            // and the adapter calls getItem only when no fragment with the pager-based tag already
            // exists.
            return Fragment.instantiate(getContext(), fragmentClasses.get(position).getName(), fragmentArgs.get(position));
        }

        @Override
        public int getCount() {
            return fragmentClasses.size();
        }
    }
}
