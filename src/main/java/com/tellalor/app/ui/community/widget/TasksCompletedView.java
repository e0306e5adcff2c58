/*
 * Custom view that draws a filled circle, a progress arc around it, and the percentage in its
 * centre. Radius, stroke width and both colors come from the TasksCompletedView styleable when the
 * view is inflated. The paints are built from those values, so the attributes must be read first,
 * which the constructor does. setProgress stores the value and requests a redraw, and onDraw
 * recomputes the centre from the current size on every pass.
 */
package com.tellalor.app.ui.community.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tellalor.app.R;

public class TasksCompletedView extends View {

    private int maxProgress = 100;

    private Paint circlePaint, arcPaint, textPaint;

    private int centerX, centerY;

    private int progress;

    private float circleRadius, arcRadius, strokeWidth, textWidth, textHeight;

    private int circleColor, arcColor;

    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initPaints();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.TasksCompletedView, 0, 0);
        // Styleable entries are read by index 0 to 3; defaults are a 34 px radius, a 6 px stroke,
        // a white circle and the given arc color.
        circleRadius = typedArray.getDimension(0, (float) 34);
        strokeWidth = typedArray.getDimension(1, (float) 6);
        circleColor = typedArray.getColor(2, Color.WHITE);
        arcColor = typedArray.getColor(3, 0xFFCDCDCD);

        // A stroke is centred on its path, so placing the arc half a stroke outside the circle
        // makes its inner edge touch the circle; e.g. radius 34 and stroke 6 give arcRadius 37, so
        // the stroke covers 34 to 40.
        arcRadius = circleRadius + strokeWidth / 2;
    }

    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(arcColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.GRAY);
        // The text size is half the circle radius, e.g. 17 px for a radius of 34.
        textPaint.setTextSize(circleRadius / 2);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Full line height, rounded up; onDraw lowers the baseline from the centre by a quarter of
        // it so the text sits near the vertical middle.
        textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        centerX = (getWidth() / 2); // 获取圆心的x坐标
        centerY = (getHeight() / 2);

        canvas.drawCircle(centerX, centerY, circleRadius, circlePaint);

        // Only negative progress skips the arc and the text; values above maxProgress are not
        // clamped, so 150 gives a sweep of 540 degrees and the label 150%.
        if (progress >= 0) {
            RectF oval = new RectF();
            oval.left = (centerX - arcRadius);
            oval.top = (centerY - arcRadius);
            // Right is left plus twice arcRadius, i.e. centerX + arcRadius, so the oval is the
            // square that bounds the arc's circle.
            oval.right = (arcRadius * 2 + (centerX - arcRadius));
            oval.bottom = (arcRadius * 2 + (centerY - arcRadius));

            // Starts at -90 degrees, the top, and sweeps clockwise by progress/maxProgress of a
            // full turn; e.g. a progress of 25 gives 90 degrees.
            canvas.drawArc(oval, -90, ((float) progress / maxProgress) * 360, false, arcPaint); // 根据进度画圆弧

            String text = progress + "%";
            textWidth = textPaint.measureText(text, 0, text.length());

            // The text is centred horizontally by subtracting half of its measured width from
            // centerX.
            canvas.drawText(text, centerX - textWidth / 2, centerY + textHeight / 4, textPaint); // 画出进度百分比

        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate rather than invalidate, so progress can be set from a background thread.
        postInvalidate();
    }
}
