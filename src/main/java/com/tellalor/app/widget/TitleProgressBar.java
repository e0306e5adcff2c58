/*
 * Draws a full-width track and a filled rect whose width is width × shownFraction, the only value
 * onDraw reads. Without a sweep, setMax and setProgress set shownFraction to progress/max clamped
 * to 0–1. During a sweep, the animator sets it instead and the setters only change the target. A
 * sweep runs until stopAnimation() or detachment.
 */
package com.tellalor.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A thin horizontal bar under a title: a light track with the filled part at progress/max.
 * startAnimation() fills it from empty to the set progress over and over (3 s a sweep, the pace of
 * the banner it sits under); stopAnimation() ends that and shows the set progress again.
 */
public class TitleProgressBar extends View {

    private static final long SWEEP_MILLIS = 3000;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A max of 0 or less makes the target fraction 0, so the bar shows empty.
     */
    private int max = 100;
    private int progress;
    /**
     * This can differ from progress/max while a sweep runs.
     */
    private float shownFraction;
    private ValueAnimator animator;

    public TitleProgressBar(Context context) {
        this(context, null);
    }

    public TitleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setColor(Color.parseColor("#FFCA02"));
    }

    public void setMax(int max) {
        this.max = max;
        updateShown();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        updateShown();
    }

    public void startAnimation() {
        // Any earlier sweep is cancelled first, so only one animator writes shownFraction.
        stopSweep();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(SWEEP_MILLIS);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The target is read on every frame, so setProgress during a sweep moves the end
                // point. With 40 of 100, halfway through the sweep this gives 0.4 × 0.5 = 0.2.
                shownFraction = targetFraction() * (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnimation() {
        stopSweep();
        updateShown();
    }

    private void stopSweep() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private float targetFraction() {
        // The result is clamped to 0–1: 150 of 100 gives 1, and -5 of 100 gives 0.
        return max <= 0 ? 0f : Math.min(1f, Math.max(0f, progress / (float) max));
    }

    private void updateShown() {
        // While a sweep runs, the setters only store their values and the next frame picks them
        // up. stopAnimation() clears the animator first, so the set progress shows again right
        // away.
        if (animator == null) {
            shownFraction = targetFraction();
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching cancels the sweep and drops the animator, so no updates run for a view that is
        // off screen.
        stopSweep();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, trackPaint);
        canvas.drawRect(0, 0, width * shownFraction, height, progressPaint);
    }
}
