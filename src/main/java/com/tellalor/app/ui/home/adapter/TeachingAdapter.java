/*
 * Shows Teaching entries in a list as two kinds of rows: a heading row for entries with a
 * non-empty topTitle and a clickable content row for the rest. When no convertView is given,
 * getView inflates the layout for the row's type and stores the matching holder as its tag;
 * otherwise it reuses that tag. Tapping a content row's text calls the onH5ClickListener with the
 * entry's page address and title. setMarginPosition picks one content row whose divider, like the
 * last row's, gets no left margin.
 */
package com.tellalor.app.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellalor.app.R;
import com.tellalor.app.base.CommonAdapter;
import com.tellalor.app.base.callback.onH5ClickListener;
import com.tellalor.app.ui.home.bean.Teaching;

public class TeachingAdapter extends CommonAdapter<Teaching> {
    private onH5ClickListener h5ClickListener;
    /**
     * Filled through TeachingAdapter_ViewBinding when the adapter itself is bound; getView writes
     * to the holders' own mTitle instead.
     */
    @BindView(R.id.title)
    TextView mTitle;
    /**
     * These values are also switch labels and must stay between 0 and getViewTypeCount() - 1 for
     * the list's view recycling.
     */
    private final int titleViewType = 0;
    private final int contentViewType = 1;
    private int marginPosition = 0;

    public void setH5ClickListener(onH5ClickListener h5ClickListener) {
        this.h5ClickListener = h5ClickListener;
    }

    public void setMarginPosition(int marginPosition) {
        this.marginPosition = marginPosition;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A non-empty topTitle makes a heading (type 0); a null or empty one makes a content row
        // (type 1).
        return TextUtils.isEmpty(mData.get(position).topTitle) ? contentViewType : titleViewType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TitleViewHolder titleViewHolder = null;
        ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int itemViewType = getItemViewType(position);
        final Teaching teaching = mData.get(position);
        // getItemViewType separates the two layouts and getViewTypeCount reports 2, so a recycled
        // convertView always comes from the same type. Its tag therefore casts to the holder
        // expected below.
        if (convertView == null) {
            inflater = LayoutInflater.from(parent.getContext());
            switch (itemViewType) {
                case titleViewType:
                    convertView = inflater.inflate(R.layout.item_teaching_title, parent, false);
                    titleViewHolder = new TitleViewHolder(convertView);
                    convertView.setTag(titleViewHolder);
                    break;
                case contentViewType:
                    convertView = inflater.inflate(R.layout.item_teaching_content, parent, false);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                    break;
            }
        } else {
            switch (itemViewType) {
                case titleViewType:
                    titleViewHolder = (TitleViewHolder) convertView.getTag();
                    break;
                case contentViewType:
                    viewHolder = (ViewHolder) convertView.getTag();
                    break;
            }
        }
        switch (itemViewType) {
            case titleViewType:
                titleViewHolder.mTitle.setText(teaching.topTitle);
                break;
            case contentViewType:
                viewHolder.mContent.setText(teaching.getTitle());
                // Example: with marginPosition 3 and 10 entries, the dividers of rows 3 and 9 get
                // a zero left margin. The divider must sit inside a LinearLayout for this cast to
                // hold.
                if (marginPosition == position || position == mData.size() - 1) {
                    LinearLayout.LayoutParams  layoutParams = (LinearLayout.LayoutParams) viewHolder.mView.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    viewHolder.mView.setLayoutParams(layoutParams);
                }
                viewHolder.mContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at tap time, so setH5ClickListener must have been
                        // called before any content row is tapped.
                        h5ClickListener.clickH5Url(teaching.getPageAddress(), teaching.getTitle());
                    }
                });
                break;
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_content)
        TextView mContent;
        @BindView(R.id.text_divider)
        View mView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class TitleViewHolder {
        @BindView(R.id.title)
        TextView mTitle;

        TitleViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
