/*
 * The builder fields hold the settings until sneak(). sneak() builds a TextView, tags it so a
 * later call can find and remove it from android.R.id.content, and moves it with view animations.
 * The slide-in waits for a post so the bar's laid-out height is known, and hiding slides it up by
 * that height before removing it. One hide runnable serves both the tap and the timed auto-hide.
 */
package com.tellalor.app.widget.sneaker;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A one-line message bar that slides down over the top of an Activity's content:
 * Sneaker.with(activity).setMessage(text, textColorRes, textSizeSp).setDuration(ms).autoHide(true)
 * .setHeight(px).sneak(backgroundColorRes). A new bar replaces the one showing; a tap hides it,
 * and with autoHide it goes by itself after the duration.
 */
public class Sneaker {

    private static final int DEFAULT_DURATION = 3000;
    /**
     * Only a marker: findViewWithTag matches by equality, so any Sneaker's bar in the content is
     * found.
     */
    private static final String TAG = "com.tellalor.app.widget.sneaker";

    private final Activity activity;
    private String message = "";
    private int textColorRes = android.R.color.white;
    /**
     * Interpreted in sp.
     */
    private int textSize = 14;
    private int duration = DEFAULT_DURATION;
    private boolean autoHide = true;
    /**
     * setHeight takes pixels; the default lets the text decide.
     */
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    private Sneaker(Activity activity) {
        this.activity = activity;
    }

    public static Sneaker with(Activity activity) {
        return new Sneaker(activity);
    }

    public Sneaker setMessage(String message, int textColorRes, int textSizeSp) {
        this.message = message;
        this.textColorRes = textColorRes;
        this.textSize = textSizeSp;
        return this;
    }

    public Sneaker setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public Sneaker autoHide(boolean autoHide) {
        this.autoHide = autoHide;
        return this;
    }

    public Sneaker setHeight(int height) {
        this.height = height;
        return this;
    }

    public void sneak(int backgroundColorRes) {
        // Nothing is shown for a missing or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View old = content.findViewWithTag(TAG);
        // An earlier bar is removed at once, without sliding out.
        if (old != null) {
            content.removeView(old);
        }

        final TextView bar = new TextView(activity);
        bar.setTag(TAG);
        bar.setText(message);
        bar.setTextColor(activity.getResources().getColor(textColorRes));
        bar.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        bar.setGravity(Gravity.CENTER);
        bar.setSingleLine(true);
        bar.setBackgroundColor(activity.getResources().getColor(backgroundColorRes));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        lp.gravity = Gravity.TOP;
        content.addView(bar, lp);

        final Runnable hide = new Runnable() {
            @Override
            public void run() {
                // Slides up by the bar's own height over 200 ms and takes it off the content only
                // when the animation ends.
                bar.animate().translationY(-bar.getHeight()).setDuration(200).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        content.removeView(bar);
                    }
                }).start();
            }
        };
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the pending timed hide first means the tap's hide is the one that
                // runs.
                bar.removeCallbacks(hide);
                hide.run();
            }
        });
        // Posting lets the bar be laid out first, so getHeight is its real height. It is then
        // moved just above the top and slid down to 0.
        bar.post(new Runnable() {
            @Override
            public void run() {
                bar.setTranslationY(-bar.getHeight());
                bar.animate().translationY(0).setDuration(200).start();
            }
        });
        if (autoHide) {
            // The timer starts at sneak(), so the 200 ms slide-in counts toward the duration,
            // which is 3000 ms by default.
            bar.postDelayed(hide, duration);
        }
    }
}
