/*
 * Badge text view that draws a red GradientDrawable behind centered white text. The corner radius
 * is recomputed from the height on each size change, and an optional white stroke is kept across
 * those changes.
 */
package com.tellalor.app.ui.community.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 消息数角标：红底白字的圆角文本，可带白色描边（MsgViewUtils 设置其大小与数目）。
 */
public class MsgView extends TextView {

    private final GradientDrawable background = new GradientDrawable();
    /**
     * Kept so onSizeChanged can reapply the stroke with the last width set.
     */
    private int strokeWidth = 0;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        background.setColor(Color.parseColor("#FF3B30"));
        setBackgroundDrawable(background);
    }

    /**
     * @param strokeWidth 描边宽度，单位 px；0 为无描边
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        // Changes the shared background drawable in place, then invalidates so the new stroke is
        // drawn.
        background.setStroke(strokeWidth, Color.WHITE);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 高度的一半作圆角，宽高相等时即为圆形
        background.setCornerRadius(h / 2f);
        // Reapplied after the radius change using the stored width, so resizing keeps the stroke
        // chosen in setStrokeWidth.
        background.setStroke(strokeWidth, Color.WHITE);
    }
}
