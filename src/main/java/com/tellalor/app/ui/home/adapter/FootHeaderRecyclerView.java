/*
 * Wraps a RecyclerView adapter so that fixed header and footer layouts, given as layout resource
 * ids, appear before and after its items. Headers and footers must be added before setAdapter.
 * setAdapter wraps the given adapter in HeaderFooterAdapter only when at least one was added, and
 * adding one after a plain adapter was set throws IllegalStateException. The wrapper uses each
 * header or footer layout id as that row's view type. It inflates that layout directly and shifts
 * positions by the header count before delegating to the wrapped adapter.
 */
package com.tellalor.app.ui.home.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FootHeaderRecyclerView extends RecyclerView {
    /**
     * Layout resource ids in display order; each id is also the view type of its row.
     */
    List<Integer> headerViews = new ArrayList<>();
    List<Integer> footViews = new ArrayList<>();
    /**
     * The adapter last passed to super.setAdapter, either the caller's own or its wrapper;
     * verifyBeforeSetAdapter inspects it.
     */
    private Adapter currentAdapter;

    public FootHeaderRecyclerView(Context context) {
        super(context);
    }

    public FootHeaderRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FootHeaderRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(@LayoutRes int viewResId) {
        verifyBeforeSetAdapter();
        headerViews.add(viewResId);
    }

    /**
     * Adding is allowed when no adapter is set yet or when the wrapper is already in place. The
     * wrapper reads headerViews and footViews on every call, so it picks up later additions.
     */
    private void verifyBeforeSetAdapter() {
        if (currentAdapter == null) {

        } else if (currentAdapter instanceof HeaderFooterAdapter) {

        } else {
            throw new IllegalStateException("please call addHeaderView or addFootView before setAdapter");
        }
    }

    public void addFootView(@LayoutRes int viewResId) {
        verifyBeforeSetAdapter();
        footViews.add(viewResId);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (footViews.size() == 0 && headerViews.size() == 0)
            super.setAdapter(adapter);
        else {
            adapter = new HeaderFooterAdapter(adapter);
            super.setAdapter(adapter);
        }

        currentAdapter = adapter;
    }

    private class HeaderFooterAdapter extends Adapter {
        Adapter wrappedAdapter;

        public HeaderFooterAdapter(Adapter adapter) {
            this.wrappedAdapter = adapter;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Rows whose view type is a header or footer layout id get a bare holder around the
            // inflated layout. The wrapped adapter's own view types must never equal any of these
            // ids, or its rows would be inflated from that layout instead.
            if (headerViews.contains(viewType) || footViews.contains(viewType))
                return new ViewHolder(inflater.inflate(viewType, parent, false)) {
                };
            else
                return wrappedAdapter.createViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header/footer holders are not passed to the wrapped adapter; item positions are
            // shifted past the headers, so with one header, position 1 binds wrapped item 0.
            int itemPosition = position - headerViews.size();
            if (itemPosition >= 0 && itemPosition < wrappedAdapter.getItemCount())
                wrappedAdapter.onBindViewHolder(holder, itemPosition);
        }

        @Override
        public int getItemCount() {
            // Example: 2 headers, 3 wrapped items and 1 footer give 6 rows.
            return wrappedAdapter.getItemCount() + headerViews.size() + footViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            // With that example, positions 0 and 1 return the two header ids, positions 2 to 4 map
            // to wrapped items 0 to 2, and position 5 returns footViews.get(5 - 2 - 3), the first
            // footer.
            if (position < headerViews.size()) {
                return headerViews.get(position);
            } else if (position >= headerViews.size() && position < (wrappedAdapter.getItemCount() + headerViews.size())) {
                return wrappedAdapter.getItemViewType(position - headerViews.size());
            } else if (position < getItemCount() - footViews.size()) {
                throw new RuntimeException("unknown error position");
            } else {
                return footViews.get(position - headerViews.size() - wrappedAdapter.getItemCount());
            }
        }
    }
}
