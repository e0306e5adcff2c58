/*
 * Draws an HH:MM:SS clock as three boxed TextViews split by colons, built in the constructor.
 * startCountDown sets the mode and the seconds and schedules one tick. Each tick steps the
 * seconds, redraws, and posts itself again for one second later while there is more to show.
 * Attach and detach stop and resume the same Runnable.
 */
package com.tellalor.app.ui.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Clock of a finance event: hours, minutes and seconds in small boxes, ticking every second.
 * Status 1 counts down to the event and stops at zero; status -1 counts up the time since it.
 */
public class NewYearCountDownView extends LinearLayout {

    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;

    /**
     * Made with no looper argument, so it posts to the looper of the thread that builds the view.
     */
    private final Handler handler = new Handler();
    private long seconds;
    /**
     * Before startCountDown, status is 1 and seconds is 0, so the view shows 00:00:00 and never
     * ticks.
     */
    private int status = 1;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (status < 0) {
                seconds++;
            } else if (seconds > 0) {
                seconds--;
            }
            showTime();
            // Counting up goes on without end; counting down stops after the tick that reaches 0
            // has been drawn.
            if (status < 0 || seconds > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public NewYearCountDownView(Context context) {
        this(context, null);
    }

    public NewYearCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        hourText = addBox();
        addColon();
        minuteText = addBox();
        addColon();
        secondText = addBox();
        showTime();
    }

    /**
     * Starts (or restarts) the clock from the given minutes.
     *
     * @param minutes minutes to the event (status 1) or since it (status -1)
     * @param status  1 counts down, -1 counts up
     */
    public void startCountDown(int minutes, int status) {
        // Clears any pending tick first, so a restart never leaves two ticks running, which would
        // make the clock step twice a second.
        handler.removeCallbacks(tick);
        this.status = status;
        // The long literal keeps the multiplication in long. For example, 90 minutes gives 5400
        // seconds, shown as 01:30:00.
        this.seconds = minutes * 60L;
        showTime();
        if (status < 0 || seconds > 0) {
            handler.postDelayed(tick, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removed before posting, so attaching after startCountDown has already posted leaves only
        // one tick.
        handler.removeCallbacks(tick);
        if (status < 0 || seconds > 0) {
            handler.postDelayed(tick, 1000);
        }
    }

    private void showTime() {
        // Hours are not wrapped at 24. For example, 3725 s shows 01:02:05, and 100000 s shows
        // 27:46:40.
        hourText.setText(String.format(Locale.US, "%02d", seconds / 3600));
        minuteText.setText(String.format(Locale.US, "%02d", seconds % 3600 / 60));
        secondText.setText(String.format(Locale.US, "%02d", seconds % 60));
    }

    private TextView addBox() {
        TextView box = new TextView(getContext());
        box.setTextColor(Color.WHITE);
        box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        box.setGravity(Gravity.CENTER);
        int padding = dp(3);
        box.setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#323232"));
        background.setCornerRadius(dp(2));
        box.setBackground(background);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return box;
    }

    private void addColon() {
        TextView colon = new TextView(getContext());
        colon.setText(":");
        colon.setTextColor(Color.parseColor("#323232"));
        colon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int padding = dp(2);
        colon.setPadding(padding, 0, padding, 0);
        addView(colon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        // Rounds to the nearest pixel; for example, 3 dp at density 2.75 gives 8.25 + 0.5, cast to
        // 8.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
