package com.tellalor.app.ui.trade.ckchart.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lightning chart (闪电图): the latest prices, oldest at the left, as one line across the view.
 * Each inserted price drops the oldest one and the line slides left to it; the last price is
 * marked and labelled, the previous close is a dashed line, and the price axis has a set number
 * of rows.
 */
public class AnimLightningView extends View {

    private static final int COLOR_GRID = Color.parseColor("#E6E6E6");
    private static final int COLOR_TEXT = Color.parseColor("#888888");
    private static final int COLOR_LINE = Color.parseColor("#4A90E2");
    private static final int COLOR_RISE = Color.parseColor("#FF5151");
    private static final int COLOR_FALL = Color.parseColor("#16AF0D");

    private final List<Float> prices = new ArrayList<>();
    private double preClose;
    private int decimals = 4;
    /**
     * Number of gridlines, and price labels, on the price axis.
     */
    private int yNum = 5;
    /**
     * 0..1 while the line slides after an insert; 1 when still.
     */
    private float progress = 1f;
    private ValueAnimator animator;

    private final float density;
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AnimLightningView(Context context) {
        this(context, null);
    }

    public AnimLightningView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimLightningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        gridPaint.setColor(COLOR_GRID);
        gridPaint.setStrokeWidth(1);
        dashPaint.setColor(COLOR_TEXT);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));
        textPaint.setColor(COLOR_TEXT);
        textPaint.setTextSize(10 * density);
        linePaint.setColor(COLOR_LINE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1.5f * density);
        dotPaint.setColor(COLOR_LINE);
    }

    /**
     * Shows the prices, oldest first, for the symbol (3 decimals for USDJPY, 4 otherwise) against
     * the previous close; a close of 0 draws no close line.
     */
    public void setDataAndInvalidate(List<Float> data, String symbol, double preClose) {
        // Copied into the view's own list, so later changes to the caller's list are not drawn.
        prices.clear();
        if (data != null) {
            prices.addAll(data);
        }
        this.preClose = preClose;
        this.decimals = "USDJPY".equals(symbol) ? 3 : 4;
        progress = 1f;
        invalidate();
    }

    /**
     * Appends the price and drops the oldest, so the number of points stays the same. Ignored
     * until data has been set, or when the text is not a number.
     */
    public void insertPrice(String price) {
        // Without a first data set there is no window length to keep, so inserts are dropped.
        if (prices.isEmpty()) {
            return;
        }
        float value;
        try {
            // The catch covers both NumberFormatException and the NullPointerException thrown for
            // a null text.
            value = Float.parseFloat(price);
        } catch (Exception e) {
            return;
        }
        // Removing before adding keeps the count, and so the step between points, unchanged.
        prices.remove(0);
        prices.add(value);
        // A running slide is cancelled so that only one animator writes progress. The new one
        // starts at 0, where every point still sits at its pre-insert x; it then slides one step
        // left.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setLightningViewYNum(int yNum) {
        // At least 2 rows, because onDraw divides by yNum - 1.
        this.yNum = Math.max(2, yNum);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animator from invalidating a view that has left the window.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Label room is sized from a sample price of that width plus a 6 dp margin; the line stops
        // at its left edge.
        float labelWidth = textPaint.measureText("000.0000") + 6 * density;
        float left = 0;
        float right = getWidth() - labelWidth;
        float top = 6 * density;
        float bottom = getHeight() - 6 * density;
        float height = bottom - top;
        // Too small to lay out yet; draw nothing rather than divide by a zero or negative height.
        if (height <= 0 || right <= left) {
            return;
        }
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (Float p : prices) {
            max = Math.max(max, p);
            min = Math.min(min, p);
        }
        // The close is folded into the range so its dashed line always falls inside the view.
        if (preClose > 0 && !prices.isEmpty()) {
            max = Math.max(max, (float) preClose);
            min = Math.min(min, (float) preClose);
        }
        // With no prices a dummy 0..1 range still lets the gridlines be placed; their labels are
        // skipped below.
        if (prices.isEmpty()) {
            max = 1;
            min = 0;
        }
        // A flat series would make the range 0 and scale infinite. All prices at 1.2000 widen to
        // 1.1993..1.2007.
        if (max <= min) {
            max = max + Math.abs(max) * 0.0005f + 0.0001f;
            min = min - Math.abs(min) * 0.0005f - 0.0001f;
        }
        // Gridlines with their prices.
        for (int row = 0; row < yNum; row++) {
            // Rows are spread evenly from top to bottom, e.g. yNum 5 over 100 px gives y = 0, 25,
            // 50, 75 and 100 plus top.
            float y = top + height * row / (yNum - 1);
            canvas.drawLine(left, y, right, y, gridPaint);
            if (!prices.isEmpty()) {
                float value = max - (max - min) * row / (yNum - 1);
                canvas.drawText(format(value), right + 3 * density, y + textPaint.getTextSize() / 3, textPaint);
            }
        }
        if (prices.isEmpty()) {
            return;
        }
        float scale = height / (max - min);
        if (preClose > 0) {
            float y = top + (max - (float) preClose) * scale;
            Path closePath = new Path();
            closePath.moveTo(left, y);
            closePath.lineTo(right, y);
            canvas.drawPath(closePath, dashPaint);
        }
        int count = prices.size();
        // A single price has no spacing, so it is drawn at the left edge.
        float step = count > 1 ? (right - left) / (count - 1) : 0;
        // While sliding, every point sits one step to the right of its final place, less the
        // progress made.
        float shift = step * (1 - progress);
        Path line = new Path();
        float lastX = left;
        float lastY = top;
        for (int i = 0; i < count; i++) {
            float x = left + step * i + shift;
            float y = top + (max - prices.get(i)) * scale;
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
            lastX = x;
            lastY = y;
        }
        // Clipped so the point sliding in from beyond the right edge does not draw over the price
        // labels.
        canvas.save();
        canvas.clipRect(left, 0, right, getHeight());
        canvas.drawPath(line, linePaint);
        canvas.restore();
        float last = prices.get(count - 1);
        // Rise colour when the last price is at or above the close, fall colour below it, and line
        // colour when there is no close.
        dotPaint.setColor(preClose <= 0 ? COLOR_LINE : last >= preClose ? COLOR_RISE : COLOR_FALL);
        // While sliding, the newest point lies past the right edge, so the dot is held at the
        // edge.
        canvas.drawCircle(Math.min(lastX, right), lastY, 3 * density, dotPaint);
        int old = textPaint.getColor();
        textPaint.setColor(dotPaint.getColor());
        String lastText = format(last);
        float textX = Math.min(lastX, right) - textPaint.measureText(lastText) - 5 * density;
        // The label sits left of and above the dot, but never past the left edge or above the top.
        canvas.drawText(lastText, Math.max(left, textX), Math.max(top + textPaint.getTextSize(), lastY - 5 * density), textPaint);
        textPaint.setColor(old);
    }

    private String format(float value) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale.
        return String.format(Locale.US, "%." + decimals + "f", value);
    }
}
