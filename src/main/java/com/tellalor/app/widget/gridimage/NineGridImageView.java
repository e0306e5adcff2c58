package com.tellalor.app.widget.gridimage;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Up to nine pictures in a grid of three columns of square cells with a small gap; four pictures
 * go in two columns. A single picture takes two thirds of the width. setImagesData with null or an
 * empty list hides the grid. Each cell's picture is loaded by the adapter.
 */
public class NineGridImageView extends ViewGroup {

    /**
     * Items past the ninth are not shown.
     */
    private static final int MAX_COUNT = 9;

    private final int gap;
    private NineGridImageViewAdapter adapter;
    private List<?> imagesData;
    private int columns;
    private int rows;
    private int cellSize;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public void setAdapter(NineGridImageViewAdapter adapter) {
        this.adapter = adapter;
    }

    public void setImagesData(List<?> data) {
        this.imagesData = data;
        removeAllViews();
        if (data == null || data.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int count = Math.min(data.size(), MAX_COUNT);
        // e.g. 1 -> 1 column; 4 -> 2 columns, 2 rows; 5 -> 3 columns, 2 rows.
        columns = count == 1 ? 1 : (count == 4 ? 2 : 3);
        // Rounds up: 7 pictures in 3 columns -> (7 + 2) / 3 = 3 rows.
        rows = (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
            // Cells are loaded only here, so an adapter set after setImagesData fills nothing
            // until data is set again.
            if (adapter != null) {
                adapter.onDisplayImage(getContext(), imageView, data.get(i));
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the spec's size in any mode; heightMeasureSpec is not used.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        if (imagesData == null || getChildCount() == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        if (getChildCount() == 1) {
            // e.g. 300 px inside the padding -> a 200 px square.
            cellSize = inner * 2 / 3;
        } else {
            // Cells are a third of the width whatever the column count, so rows line up.
            cellSize = (inner - gap * 2) / 3;
        }
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // e.g. 96 px cells, 4 px gap, 3 rows -> 96 * 3 + 4 * 2 = 296 px plus padding.
        int height = cellSize * rows + gap * (rows - 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int row = i / columns;
            int column = i % columns;
            // With 2 columns for four pictures, the third column's space stays empty.
            int left = getPaddingLeft() + column * (cellSize + gap);
            int top = getPaddingTop() + row * (cellSize + gap);
            child.layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
