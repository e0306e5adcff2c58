package com.tellalor.app.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter of a {@link Banner}: one page per item of the list given to setData. A subclass
 * makes a page's view (instantiateView) and fills it with its item (bindView).
 */
public abstract class AutoFlingPagerAdapter extends PagerAdapter {

    /**
     * Keeps its own copy of the items, so later changes to the caller's list reach the pages only
     * through another setData call.
     */
    private final List<Object> data = new ArrayList<>();

    /** Replaces the items; the pages are rebuilt. A null list empties the banner. */
    public void setData(List<?> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public abstract View instantiateView(Context context);

    public abstract void bindView(Object item, View view, int position);

    public abstract String getTitle(int position);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page's view is itself the key object that instantiateItem returns and destroyItem
        // removes.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = instantiateView(container.getContext());
        bindView(data.get(position), view, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // New data rebinds every page.
        return POSITION_NONE;
    }
}
