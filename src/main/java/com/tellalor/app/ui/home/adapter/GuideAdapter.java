/*
 * Pages through a fixed list of ready-made views, adding each to the container when its page is
 * shown and removing it when the page is destroyed. Only the last page gets a click listener,
 * which reports its position to an optional OnItemClickListener.
 */
package com.tellalor.app.ui.home.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuideAdapter extends PagerAdapter{
    private List<View> views;
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public GuideAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The same view object is reused whenever its page is recreated. This works because
        // destroyItem has already removed it from the container.
        View view = views.get(position);
        container.addView(view);
        if (position == views.size()-1){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so it may be set after the page was
                    // created; with none set, the tap does nothing.
                    if (null != listener){
                        listener.onItemClick(position);
                    }
                }
            });
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
