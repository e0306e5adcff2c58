/*
 * Draws an intraday price chart: a filled price line and an average line over a time axis, scaled
 * so the previous close sits on the middle gridline, with price and percent labels at the top,
 * middle and bottom edges. setData copies the points and the axis. onDraw rebuilds the whole
 * picture from them each time, working out the symmetric range before any label or path. Touches
 * go from onTouchEvent through the GestureDetector to select or clearSelection. Those two update
 * selectedIndex, which onDraw reads to place the crosshair, and report to the listener held by the
 * KLineChartController singleton.
 */
package com.tellalor.app.ui.trade.ckchart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tellalor.app.ui.trade.bean.MinuteHourBean;
import com.tellalor.app.ui.trade.ckchart.utils.KLineChartController;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Minute chart (分时): the price line and its average over the times given, around the previous
 * close, which sits on the middle gridline. Prices are labelled on the left, the change against
 * the previous close on the right, times along the bottom. With touch enabled, a tap or a long
 * press shows a crosshair and hands the point to KLineChartController's screen listener.
 */
public class MinuteHourView extends View {

    private static final int COLOR_RISE = Color.parseColor("#FF5151");
    private static final int COLOR_FALL = Color.parseColor("#16AF0D");
    private static final int COLOR_GRID = Color.parseColor("#E6E6E6");
    private static final int COLOR_TEXT = Color.parseColor("#888888");
    private static final int COLOR_PRICE = Color.parseColor("#4A90E2");
    private static final int COLOR_FILL = Color.parseColor("#224A90E2");
    private static final int COLOR_AVERAGE = Color.parseColor("#F5A623");
    private static final int COLOR_CROSS = Color.parseColor("#555555");

    /**
     * Points in drawing order; the i-th point is placed on the i-th slot of the time axis, so a
     * partly filled session leaves the right side empty.
     */
    private final List<MinuteHourBean> beans = new ArrayList<>();
    private final List<String> times = new ArrayList<>();
    private double preClose;
    /**
     * Digits after the point for the price labels; stays 4 until setData picks it per symbol.
     */
    private int decimals = 4;
    /**
     * Whether touches pick points and report them to the screen.
     */
    private boolean touchEnabled = true;
    /**
     * Landscape keeps margins for the labels outside the plot; portrait writes them inside it.
     */
    private boolean landscape;
    /**
     * Index into beans of the crosshair point, or -1 for none; onDraw indexes beans with it
     * directly, so every write keeps it below beans.size().
     */
    private int selectedIndex = -1;
    /**
     * True from a long press until the finger lifts or the gesture is cancelled; while set, moves
     * drag the crosshair.
     */
    private boolean longPressing;

    private final float density;
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint averagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    public MinuteHourView(Context context) {
        this(context, null);
    }

    public MinuteHourView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MinuteHourView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        gridPaint.setColor(COLOR_GRID);
        gridPaint.setStrokeWidth(1);
        dashPaint.setColor(COLOR_TEXT);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));
        textPaint.setColor(COLOR_TEXT);
        textPaint.setTextSize(10 * density);
        pricePaint.setColor(COLOR_PRICE);
        pricePaint.setStyle(Paint.Style.STROKE);
        pricePaint.setStrokeWidth(1.2f * density);
        fillPaint.setColor(COLOR_FILL);
        fillPaint.setStyle(Paint.Style.FILL);
        averagePaint.setColor(COLOR_AVERAGE);
        averagePaint.setStyle(Paint.Style.STROKE);
        averagePaint.setStrokeWidth(1 * density);
        crossPaint.setColor(COLOR_CROSS);
        crossPaint.setStrokeWidth(1);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                longPressing = true;
                select(e.getX());
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap toggles: it clears an existing crosshair, otherwise it places one.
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
     * Copies the points, the full time axis they are placed on, and the previous close. Decimals
     * are 3 for USDJPY and 4 for every other symbol.
     */
    public void setData(List<MinuteHourBean> data, List<String> timeAxis, double preClose, String symbol) {
        beans.clear();
        times.clear();
        if (data != null) {
            beans.addAll(data);
        }
        if (timeAxis != null) {
            times.addAll(timeAxis);
        }
        this.preClose = preClose;
        this.decimals = "USDJPY".equals(symbol) ? 3 : 4;
        // A selection that still fits the new data is kept, so a refresh while the crosshair is
        // shown does not hide it.
        if (selectedIndex >= beans.size()) {
            selectedIndex = -1;
        }
        invalidate();
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
        invalidate();
    }

    private float plotLeft() {
        // Landscape reserves room for the widest expected price label to the left of the plot; the
        // plot right edge likewise reserves room for a percent label.
        return landscape ? textPaint.measureText("000.0000") + 4 * density : 0;
    }

    private float plotRight() {
        return landscape ? getWidth() - textPaint.measureText("-00.00%") - 4 * density : getWidth();
    }

    private float plotTop() {
        return 4 * density;
    }

    private float plotBottom() {
        return getHeight() - 16 * density;
    }

    private int slots() {
        // Slot count is the longer of the axis and the data, at least 2 so xOf never divides by
        // zero.
        return Math.max(Math.max(times.size(), beans.size()), 2);
    }

    /**
     * Spreads slots evenly with the first on the left edge and the last on the right; e.g. a 300
     * px plot with 241 slots puts slot 120 at x = 150.
     */
    private float xOf(int i) {
        return plotLeft() + (plotRight() - plotLeft()) * i / (slots() - 1);
    }

    private void select(float x) {
        if (beans.isEmpty()) {
            return;
        }
        // Inverse of xOf, rounded to the nearest slot: x = 150 on that plot gives round(150 / 300
        // * 240) = 120. The result is clamped to existing points, so touching the empty right part
        // picks the last point.
        int i = Math.round((x - plotLeft()) / (plotRight() - plotLeft()) * (slots() - 1));
        selectedIndex = Math.max(0, Math.min(beans.size() - 1, i));
        invalidate();
        KLineChartController.OnActivityMinuteLineOnTouchListener listener =
                KLineChartController.getInstance().getActivityOnMinuteLineOnTouchListener();
        if (listener != null) {
            listener.onValueSelected(beans.get(selectedIndex));
        }
    }

    private void clearSelection() {
        selectedIndex = -1;
        invalidate();
        KLineChartController.OnActivityMinuteLineOnTouchListener listener =
                KLineChartController.getInstance().getActivityOnMinuteLineOnTouchListener();
        if (listener != null) {
            listener.onNothingSelected();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        // Keeps the parent, such as a scrolling list or pager, from taking the gesture while the
        // finger is on the chart; released again on up or cancel.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        // The detector does not report moves after a long press, so the drag is followed here.
        if (longPressing && event.getAction() == MotionEvent.ACTION_MOVE) {
            select(event.getX());
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Only a long-press selection disappears on lift; one made by a tap stays until the
            // next tap.
            if (longPressing) {
                longPressing = false;
                clearSelection();
            }
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = plotLeft();
        float right = plotRight();
        float top = plotTop();
        float bottom = plotBottom();
        float height = bottom - top;
        if (height <= 0 || right <= left) {
            return;
        }
        // Five evenly spaced rows; the middle one is skipped because the dashed previous-close
        // line is drawn there.
        for (int row = 0; row <= 4; row++) {
            if (row == 2) {
                continue;
            }
            float y = top + height * row / 4;
            canvas.drawLine(left, y, right, y, gridPaint);
        }
        for (int col = 0; col <= 4; col++) {
            float x = left + (right - left) * col / 4;
            canvas.drawLine(x, top, x, bottom, gridPaint);
        }
        Path middle = new Path();
        middle.moveTo(left, top + height / 2);
        middle.lineTo(right, top + height / 2);
        canvas.drawPath(middle, dashPaint);

        // Range symmetric around the previous close, so it always sits in the middle.
        double base = preClose;
        // Without a usable previous close the first price becomes the centre line.
        if (base <= 0 && !beans.isEmpty()) {
            base = beans.get(0).price;
        }
        // The half range is the largest distance of any price, or any positive average, from the
        // base, so every point fits. E.g. base 1.1000 and a farthest price of 1.1022 give max
        // 1.1022, min 1.0978 and labels "+0.20%" / "-0.20%".
        double maxDiff = 0;
        for (MinuteHourBean bean : beans) {
            maxDiff = Math.max(maxDiff, Math.abs(bean.price - base));
            if (bean.average > 0) {
                maxDiff = Math.max(maxDiff, Math.abs(bean.average - base));
            }
        }
        // A flat series would give a zero range and a division by zero in scale; it is widened to
        // 0.1% of the base, e.g. 0.0011 for a base of 1.1, or to 1 when the base is 0.
        if (maxDiff == 0) {
            maxDiff = base == 0 ? 1 : Math.abs(base) * 0.001;
        }
        double max = base + maxDiff;
        double min = base - maxDiff;

        // Labels: price on the left, change in percent on the right.
        float textSize = textPaint.getTextSize();
        String[] prices = {format(max, decimals), format(base, decimals), format(min, decimals)};
        // Percent labels are left blank when the base is 0, since the change cannot be expressed
        // against it.
        String[] percents = base == 0 ? new String[]{"", "", ""} : new String[]{
                String.format(Locale.US, "+%.2f%%", maxDiff * 100 / base),
                "0.00%",
                String.format(Locale.US, "-%.2f%%", maxDiff * 100 / base)};
        int[] colors = {COLOR_RISE, COLOR_TEXT, COLOR_FALL};
        // Baselines for the top, middle and bottom labels: the top one hangs below the plot top,
        // the middle one is roughly centred on the dashed line, and the bottom one sits just above
        // the plot bottom.
        float[] ys = {top + textSize, top + height / 2 + textSize / 2, bottom - 2 * density};
        for (int k = 0; k < 3; k++) {
            textPaint.setColor(colors[k]);
            // In landscape the price is right-aligned into the left margin and the percent starts
            // in the right margin; in portrait both are drawn inside the plot edges.
            float priceX = landscape ? left - textPaint.measureText(prices[k]) - 2 * density : left + 2 * density;
            canvas.drawText(prices[k], priceX, ys[k], textPaint);
            float percentX = landscape ? right + 2 * density : right - textPaint.measureText(percents[k]) - 2 * density;
            canvas.drawText(percents[k], percentX, ys[k], textPaint);
        }
        // Restored because the label loop leaves the paint in the colour of the last label.
        textPaint.setColor(COLOR_TEXT);

        // Times at the start, middle and end of the axis.
        if (!times.isEmpty()) {
            String firstTime = times.get(0);
            // The middle label is the axis midpoint by index, e.g. entry 120 of 241, centred under
            // the plot; the first label is left-aligned and the last right-aligned.
            String midTime = times.get(times.size() / 2);
            String lastTime = times.get(times.size() - 1);
            float y = getHeight() - 4 * density;
            canvas.drawText(firstTime, left, y, textPaint);
            canvas.drawText(midTime, (left + right - textPaint.measureText(midTime)) / 2, y, textPaint);
            canvas.drawText(lastTime, right - textPaint.measureText(lastTime), y, textPaint);
        }

        if (beans.isEmpty()) {
            return;
        }
        double scale = height / (max - min);
        Path pricePath = new Path();
        Path fillPath = new Path();
        Path averagePath = new Path();
        boolean averageStarted = false;
        for (int i = 0; i < beans.size(); i++) {
            float x = xOf(i);
            float y = (float) (top + (max - beans.get(i).price) * scale);
            // Computed for every point but only used when the average is positive.
            float ay = (float) (top + (max - beans.get(i).average) * scale);
            if (i == 0) {
                pricePath.moveTo(x, y);
                // The fill starts on the bottom edge, rises to the first price, follows the line
                // and drops back to the bottom at the last point, so close() shades the area under
                // the line.
                fillPath.moveTo(x, bottom);
                fillPath.lineTo(x, y);
            } else {
                pricePath.lineTo(x, y);
                fillPath.lineTo(x, y);
            }
            // Points with no positive average are skipped, and the line starts at the first
            // positive one, so it is joined straight across any gap.
            if (beans.get(i).average > 0) {
                if (!averageStarted) {
                    averagePath.moveTo(x, ay);
                    averageStarted = true;
                } else {
                    averagePath.lineTo(x, ay);
                }
            }
        }
        fillPath.lineTo(xOf(beans.size() - 1), bottom);
        fillPath.close();
        canvas.drawPath(fillPath, fillPaint);
        canvas.drawPath(pricePath, pricePaint);
        canvas.drawPath(averagePath, averagePaint);

        if (selectedIndex >= 0) {
            MinuteHourBean bean = beans.get(selectedIndex);
            float x = xOf(selectedIndex);
            float y = (float) (top + (max - bean.price) * scale);
            canvas.drawLine(x, top, x, bottom, crossPaint);
            canvas.drawLine(left, y, right, y, crossPaint);
            // The marker on the selected price uses the stroked price paint, so it is drawn as a
            // ring.
            canvas.drawCircle(x, y, 3 * density, pricePaint);
        }
    }

    private static String format(double value, int decimals) {
        // Builds the pattern from the digit count, e.g. 4 gives "%.4f"; Locale.US keeps the point
        // as decimal separator.
        return String.format(Locale.US, "%." + decimals + "f", value);
    }
}
