/*
 * Draws an image clipped to a circle centred in the area inside the padding, then strokes an
 * optional ring over the clipped edge. The radius is half the shorter side of that area. The clip
 * is shrunk by the border width so the ring covers the band between the picture and the outer
 * edge.
 */
package com.tellalor.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture cropped to a circle (centre-cropped), with an optional white
 * ring around it (setBorderWidth, in pixels; 0 by default).
 */
public class CircleImageView extends ImageView {

    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The width in pixels both shrinks the clip circle and sets the ring's stroke.
     */
    private int borderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Centre-crop makes the picture fill the box before it is clipped, so the circle has no
        // empty edges.
        setScaleType(ScaleType.CENTER_CROP);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // For example, 100×80 with no padding gives cx 50, cy 40 and radius 40.
        float radius = Math.min(width, height) / 2f;

        clipPath.reset();
        // max(0, …) keeps the clip radius from going negative when the border is wider than the
        // radius.
        clipPath.addCircle(cx, cy, Math.max(0, radius - borderWidth), Path.Direction.CW);
        // The clip is saved and restored so that it applies only to the picture and not to the
        // ring drawn after it.
        int saved = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);

        if (borderWidth > 0) {
            // The stroke is centred half a border in from the edge: with radius 40 and border 4 it
            // is drawn at 38 and covers 36 to 40, which is exactly the band cut from the picture.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
