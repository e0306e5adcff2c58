/*
 * Draws candles from a KChartAdapter, placing each candle by its index counted back from the right
 * edge, shifted by scrollOffset, and scaling prices to the highs, lows and averages of the visible
 * candles. The adapter observer, drags, size changes and setOverScrollRange all call clampOffset,
 * which keeps the offset between minus the over-scroll range and the width of the candles that do
 * not fit. selectedIndex, set by taps and long presses, drives the crosshair and the legend. Each
 * select and each clear is reported to the screen listener held by KLineChartController.
 */
package com.tellalor.app.ui.trade.ckchart.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tellalor.app.ui.trade.bean.KLineBean;
import com.tellalor.app.ui.trade.bean.KLineEntity;
import com.tellalor.app.ui.trade.ckchart.utils.KLineChartController;

import java.util.Locale;

/**
 * K-line chart: a candle per entry of its adapter, newest at the right, with the 5, 10 and 20
 * candle moving averages, price gridlines and date labels. Dragging scrolls back in time (the
 * newest candle can be pulled left by the over-scroll range); a tap or a long press shows a
 * crosshair on the candle under the finger and hands it to KLineChartController's screen listener.
 */
public class KChartView extends View {

    private static final int COLOR_RISE = Color.parseColor("#FF5151");
    private static final int COLOR_FALL = Color.parseColor("#16AF0D");
    private static final int COLOR_GRID = Color.parseColor("#E6E6E6");
    private static final int COLOR_TEXT = Color.parseColor("#888888");
    private static final int COLOR_CROSS = Color.parseColor("#555555");
    private static final int COLOR_MA5 = Color.parseColor("#F5A623");
    private static final int COLOR_MA10 = Color.parseColor("#4A90E2");
    private static final int COLOR_MA20 = Color.parseColor("#BD10E0");
    /**
     * Four bands, which gives five gridlines and five price labels.
     */
    private static final int GRID_ROWS = 4;

    private KChartAdapter adapter;
    /**
     * Runs on each adapter setData: it drops a selection past the new end and clamps the offset
     * again for the new candle count.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (selectedIndex >= getCount()) {
                selectedIndex = -1;
            }
            clampOffset();
            invalidate();
        }
    };

    private final float density;
    /**
     * Horizontal pixels per candle (8dp); both scrolling and index lookup step by this width.
     */
    private final float pointWidth;
    private final float topPadding;
    private final float bottomPadding;
    /**
     * In pixels; it stays 0 until setOverScrollRange is called, which keeps the newest candle
     * pinned to the right edge.
     */
    private int overScrollRange;
    /**
     * Pixels the candles are moved right from their rest position, where the newest candle
     * touches the right edge. Negative while the newest candle is pulled left.
     */
    private float scrollOffset;

    /**
     * -1 means no selection; otherwise it is an adapter index.
     */
    private int selectedIndex = -1;
    /**
     * Set from a long press until the finger lifts; while it is set, moves reselect under the
     * finger and onScroll does not scroll.
     */
    private boolean longPressing;

    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint candlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    public KChartView(Context context) {
        this(context, null);
    }

    public KChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        pointWidth = 8 * density;
        topPadding = 18 * density;
        bottomPadding = 18 * density;
        gridPaint.setColor(COLOR_GRID);
        gridPaint.setStrokeWidth(1);
        textPaint.setColor(COLOR_TEXT);
        textPaint.setTextSize(10 * density);
        candlePaint.setStrokeWidth(1 * density);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1 * density);
        crossPaint.setColor(COLOR_CROSS);
        crossPaint.setStrokeWidth(1);
        labelBgPaint.setColor(COLOR_CROSS);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector go on to report scrolls, taps and
                // long presses for the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (longPressing) {
                    return false;
                }
                // distanceX is positive when the finger moves left, so a drag to the right raises
                // the offset and brings older candles into view.
                scrollOffset -= distanceX;
                clampOffset();
                invalidate();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                longPressing = true;
                select(e.getX());
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap toggles: it clears an existing selection rather than moving it to the
                // tapped candle.
                if (selectedIndex >= 0) {
                    clearSelection();
                } else {
                    select(e.getX());
                }
                return true;
            }
        });
    }

    /**
     * The observer moves from the old adapter to the new one, so only the current adapter triggers
     * redraws; the selection and the scroll then start over.
     */
    public void setAdapter(KChartAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        selectedIndex = -1;
        scrollOffset = 0;
        invalidate();
    }

    /**
     * How far, in pixels, the newest candle can be dragged left from the right edge.
     */
    public void setOverScrollRange(int overScrollRange) {
        this.overScrollRange = overScrollRange;
        clampOffset();
        invalidate();
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void clampOffset() {
        // Example: 100 candles at 16px in a 1080px view give a maximum of 1600 - 1080 = 520, which
        // brings the oldest candle exactly to the left edge. When all candles fit, the maximum is
        // 0.
        float maxOffset = Math.max(0, getCount() * pointWidth - getWidth());
        if (scrollOffset > maxOffset) {
            scrollOffset = maxOffset;
        }
        if (scrollOffset < -overScrollRange) {
            scrollOffset = -overScrollRange;
        }
    }

    /**
     * X of the centre of candle i.
     */
    private float xOf(int i) {
        int count = getCount();
        // Example: with width 1080, offset 0, 16px candles and 100 candles, the newest one (i =
        // 99) is centred at 1080 - 16 + 8 = 1072.
        return getWidth() + scrollOffset - (count - i) * pointWidth + pointWidth / 2;
    }

    private int indexAt(float x) {
        int count = getCount();
        // Inverse of xOf: it measures the distance from x to the shifted right edge in candle
        // widths, rounds up, and counts that many back from the end. With the numbers above, x =
        // 1072 gives ceil(0.5) = 1, so index 99. Clamping then maps touches beyond the oldest or
        // newest candle to that end candle.
        int i = count - (int) Math.ceil((getWidth() + scrollOffset - x) / pointWidth);
        if (i < 0) {
            i = 0;
        }
        if (i > count - 1) {
            i = count - 1;
        }
        return i;
    }

    private void select(float x) {
        // With no candles there is nothing to select, and getItem would throw on the empty list.
        if (getCount() == 0) {
            return;
        }
        selectedIndex = indexAt(x);
        invalidate();
        KLineChartController.onActivityKLineOnTouchListener listener =
                KLineChartController.getInstance().getActivityOnKlineOnTouchListener();
        if (listener != null) {
            // The listener gets a fresh KLineBean holding the candle's prices and date, not the
            // adapter's own entity.
            KLineEntity entity = adapter.getItem(selectedIndex);
            KLineBean bean = new KLineBean();
            bean.open = entity.open;
            bean.close = entity.close;
            bean.high = entity.high;
            bean.low = entity.low;
            bean.date = entity.dateStr;
            listener.onValueSelected(bean);
        }
    }

    private void clearSelection() {
        selectedIndex = -1;
        invalidate();
        KLineChartController.onActivityKLineOnTouchListener listener =
                KLineChartController.getInstance().getActivityOnKlineOnTouchListener();
        if (listener != null) {
            listener.onNothingSelected();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // The chart takes its own horizontal drags, so the pager holding it must not page.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The detector recognises scrolls, taps and long presses; the checks below add the
        // long-press follow and the end of the gesture.
        gestureDetector.onTouchEvent(event);
        if (longPressing && event.getAction() == MotionEvent.ACTION_MOVE) {
            select(event.getX());
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Only a long-press selection ends when the finger lifts; a tap selection stays until
            // the next tap.
            if (longPressing) {
                longPressing = false;
                clearSelection();
            }
            if (getParent() != null) {
                // Lets the parent intercept touches again once the gesture is over.
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Always consumes the event, so the rest of the gesture keeps coming to this view.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new width changes the maximum offset, so the offset is clamped again.
        clampOffset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float chartTop = topPadding;
        float chartBottom = getHeight() - bottomPadding;
        float chartHeight = chartBottom - chartTop;
        // A view shorter than its paddings draws nothing, not even the grid.
        if (chartHeight <= 0) {
            return;
        }
        for (int row = 0; row <= GRID_ROWS; row++) {
            float y = chartTop + chartHeight * row / GRID_ROWS;
            canvas.drawLine(0, y, width, y, gridPaint);
        }
        int count = getCount();
        if (count == 0) {
            return;
        }

        // Visible candles and their price range.
        int first = Math.max(0, indexAt(0));
        // indexAt clamps to the data, so first and last are always valid, and the range includes
        // candles cut off at either edge.
        int last = Math.min(count - 1, indexAt(width));
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (int i = first; i <= last; i++) {
            KLineEntity e = adapter.getItem(i);
            max = Math.max(max, e.high);
            min = Math.min(min, e.low);
            // An average of 0 means there are too few candles for it, so it is left out of the
            // range rather than pulling the scale down to zero.
            for (float ma : new float[]{e.ma5, e.ma10, e.ma20}) {
                if (ma > 0) {
                    max = Math.max(max, ma);
                    min = Math.min(min, ma);
                }
            }
        }
        // A flat range, such as a single candle with equal high and low, is widened slightly so
        // the scale below never divides by zero.
        if (max <= min) {
            max = max + Math.abs(max) * 0.001f + 0.0001f;
            min = min - Math.abs(min) * 0.001f - 0.0001f;
        }
        float scale = chartHeight / (max - min);

        // Price labels on the gridlines.
        int decimals = max >= 50 ? 3 : 4;
        // The labels use 3 decimals when the visible top price is 50 or more and 4 otherwise; for
        // example, 110.5 prints as 110.500.
        for (int row = 0; row <= GRID_ROWS; row++) {
            float y = chartTop + chartHeight * row / GRID_ROWS;
            float price = max - (max - min) * row / GRID_ROWS;
            // The top label goes below its line, so it does not run into the legend in the top
            // padding; the others sit above their lines.
            float textY = row == 0 ? y + textPaint.getTextSize() : y - 2 * density;
            canvas.drawText(format(price, decimals), 2 * density, textY, textPaint);
        }

        // Candles.
        float bodyHalf = pointWidth * 0.35f;
        // Each body spans 0.35 of the slot on either side of the centre, leaving a gap between
        // neighbours; a candle whose close equals its open is coloured as a rise.
        for (int i = first; i <= last; i++) {
            KLineEntity e = adapter.getItem(i);
            float x = xOf(i);
            candlePaint.setColor(e.close >= e.open ? COLOR_RISE : COLOR_FALL);
            canvas.drawLine(x, chartTop + (max - e.high) * scale, x, chartTop + (max - e.low) * scale, candlePaint);
            float top = chartTop + (max - Math.max(e.open, e.close)) * scale;
            float bottom = chartTop + (max - Math.min(e.open, e.close)) * scale;
            // A candle whose open equals its close still gets a 1px body, so it stays visible.
            if (bottom - top < 1) {
                bottom = top + 1;
            }
            canvas.drawRect(x - bodyHalf, top, x + bodyHalf, bottom, candlePaint);
        }

        // Moving averages.
        drawMa(canvas, first, last, 0, COLOR_MA5, chartTop, max, scale);
        drawMa(canvas, first, last, 1, COLOR_MA10, chartTop, max, scale);
        drawMa(canvas, first, last, 2, COLOR_MA20, chartTop, max, scale);

        // Dates under the first, middle and last visible candles.
        int[] dateIndexes = {first, (first + last) / 2, last};
        // Each date is centred on its candle and then pushed inside the view; with one visible
        // candle all three indexes match, so the same date is drawn three times in one spot.
        for (int k = 0; k < dateIndexes.length; k++) {
            String date = adapter.getItem(dateIndexes[k]).dateStr;
            if (date == null) {
                continue;
            }
            float textWidth = textPaint.measureText(date);
            float x = xOf(dateIndexes[k]) - textWidth / 2;
            x = Math.max(0, Math.min(width - textWidth, x));
            canvas.drawText(date, x, getHeight() - 5 * density, textPaint);
        }

        // Legend of the averages for the selected or the newest candle.
        KLineEntity legend = adapter.getItem(selectedIndex >= 0 ? selectedIndex : last);
        // Without a selection the legend uses the last visible candle, which is not the newest one
        // while scrolled back; an average still at 0 prints as zeros.
        float legendX = 2 * density;
        float legendY = topPadding - 5 * density;
        // drawLegend returns the x just after its text plus an 8dp gap, so the three entries run
        // left to right.
        legendX = drawLegend(canvas, "MA5:" + format(legend.ma5, decimals), COLOR_MA5, legendX, legendY);
        legendX = drawLegend(canvas, "MA10:" + format(legend.ma10, decimals), COLOR_MA10, legendX, legendY);
        drawLegend(canvas, "MA20:" + format(legend.ma20, decimals), COLOR_MA20, legendX, legendY);

        // Crosshair.
        if (selectedIndex >= 0) {
            // The crosshair meets at the selected candle's close, with the price boxed at the left
            // edge and the date boxed in the bottom strip.
            KLineEntity e = adapter.getItem(selectedIndex);
            float x = xOf(selectedIndex);
            float y = chartTop + (max - e.close) * scale;
            canvas.drawLine(x, chartTop, x, chartBottom, crossPaint);
            canvas.drawLine(0, y, width, y, crossPaint);
            String price = format(e.close, decimals);
            float textWidth = textPaint.measureText(price);
            float textHeight = textPaint.getTextSize();
            RectF box = new RectF(0, y - textHeight / 2 - 2 * density, textWidth + 4 * density, y + textHeight / 2 + 2 * density);
            canvas.drawRect(box, labelBgPaint);
            // textPaint is switched to white for the boxed labels and restored afterwards, because
            // every other text on the chart reuses it.
            int color = textPaint.getColor();
            textPaint.setColor(Color.WHITE);
            canvas.drawText(price, 2 * density, y + textHeight / 2 - 1 * density, textPaint);
            if (e.dateStr != null) {
                float dateWidth = textPaint.measureText(e.dateStr);
                float dateX = Math.max(0, Math.min(width - dateWidth - 4 * density, x - dateWidth / 2 - 2 * density));
                canvas.drawRect(dateX, chartBottom, dateX + dateWidth + 4 * density, getHeight(), labelBgPaint);
                canvas.drawText(e.dateStr, dateX + 2 * density, getHeight() - 5 * density, textPaint);
            }
            textPaint.setColor(color);
        }
    }

    /**
     * which picks the average: 0 for MA5, 1 for MA10 and anything else for MA20. A value of 0
     * breaks the line, so drawing starts at the first candle with a full window, and each later
     * point is joined to the one before it.
     */
    private void drawMa(Canvas canvas, int first, int last, int which, int color, float chartTop, float max, float scale) {
        linePaint.setColor(color);
        float lastX = 0;
        float lastY = 0;
        boolean started = false;
        for (int i = first; i <= last; i++) {
            KLineEntity e = adapter.getItem(i);
            float ma = which == 0 ? e.ma5 : which == 1 ? e.ma10 : e.ma20;
            if (ma <= 0) {
                started = false;
                continue;
            }
            float x = xOf(i);
            float y = chartTop + (max - ma) * scale;
            if (started) {
                canvas.drawLine(lastX, lastY, x, y, linePaint);
            }
            lastX = x;
            lastY = y;
            started = true;
        }
    }

    private float drawLegend(Canvas canvas, String text, int color, float x, float y) {
        int old = textPaint.getColor();
        textPaint.setColor(color);
        canvas.drawText(text, x, y, textPaint);
        textPaint.setColor(old);
        return x + textPaint.measureText(text) + 8 * density;
    }

    /**
     * Locale.US keeps a dot as the decimal sign whatever the device locale.
     */
    private static String format(float value, int decimals) {
        return String.format(Locale.US, "%." + decimals + "f", value);
    }
}
