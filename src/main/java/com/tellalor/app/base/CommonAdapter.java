package com.tellalor.app.base;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one list of items; subclasses only write getView. Setting, adding or clearing
 * the items redraws the list.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    /**
     * Never null. setDatas copies into it, so later changes to the caller's list do not show.
     */
    protected List<T> mData = new ArrayList<>();

    /**
     * Replaces the items; null clears them.
     */
    public void setDatas(List<T> datas) {
        mData.clear();
        if (datas != null) {
            mData.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Same as setDatas: a first page replaces what was shown.
     */
    public void refreshDatas(List<T> datas) {
        setDatas(datas);
    }

    /**
     * Appends a next page to the items.
     */
    public void loadMoreDatas(List<T> datas) {
        // A null page adds nothing but still redraws.
        if (datas != null) {
            mData.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void clearDatas() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever items are inserted or removed.
        return position;
    }
}
