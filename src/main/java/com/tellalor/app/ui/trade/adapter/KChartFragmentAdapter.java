/*
 * Supplies the quote screen's chart pages from a fragment list set by the caller, with titles from
 * a parallel array matched by index.
 */
package com.tellalor.app.ui.trade.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the quote screen's charts: one fragment per tab title, in the same order.
 */
public class KChartFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Empty by default, so getPageTitle works before setTitles; any page without a title gets an
     * empty string.
     */
    private String[] titles = new String[0];
    private List<Fragment> fragments = new ArrayList<>();

    public KChartFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * This does not refresh the pager. Set the titles before setFragments, which does refresh it.
     */
    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.length ? titles[position] : "";
    }
}
