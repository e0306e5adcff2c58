/*
 * A button that can count down after each click, showing the remaining seconds, before it restores
 * its prompt text. A listener set from outside is stored rather than installed, so the button's
 * own onClick always runs: it calls that listener first and then, if timing is enabled, greys the
 * button out and starts a Timer. The Timer thread only posts message 1 to the handler once per
 * second, and the handler changes the count and the text on its own thread.
 */
package com.tellalor.app.ui.user.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.tellalor.app.R;

import java.util.Timer;
import java.util.TimerTask;

public class TimeButton extends Button implements View.OnClickListener {

    /**
     * Countdown length in seconds; setTime changes it, and the change is used from the next start
     * on.
     */
    private long totalSeconds = 60;
    private long remainingSeconds;
    private Timer timer;
    private TimerTask timerTask;
    private String textBefore = "获取验证码";
    private String textAfter = "秒后重新获取";
    private OnClickListener clickListener;
    private boolean timingEnabled;

    public TimeButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        // The constructors pass the button itself, which is installed as the real listener; any
        // other listener, null included, only replaces the stored one, so callers cannot remove
        // the countdown trigger.
        if (clickListener instanceof TimeButton) {
            super.setOnClickListener(clickListener);
        } else {
            this.clickListener = clickListener;
        }
    }

    private void startCountDown() {
        setBackground(getResources().getDrawable(R.drawable.bg_timebutton_grey));
        setTextColor(getResources().getColor(R.color.regist_button_next_grey));
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        timer = new Timer();
        // Example: with 60, the first tick fires at once and shows 59 with the suffix text, and
        // the tick after the count reaches 0 restores the button, so about 61 ticks run. If the
        // time is 0 or less, nothing is scheduled and the button is not disabled.
        remainingSeconds = totalSeconds;
        if (remainingSeconds > 0) {
            timer.schedule(timerTask, 0, 1000);
            // Disabling blocks further clicks, so a second timer cannot start while one is
            // running.
            setEnabled(false);
        }
    }

    private void stopCountDown() {
        // Does nothing if no countdown is running; the fields are nulled so a later start creates
        // new objects.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        // The caller's listener runs even when timing is off.
        if (timingEnabled) {
            startCountDown();
        }
    }

    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (remainingSeconds > 0) {
                        --remainingSeconds;
                        setText(remainingSeconds + textAfter);
                    } else {
                        setEnabled(true);
                        setText(textBefore);
                        setTextColor(getResources().getColor(R.color.color_c2a100));
                        setBackground(getResources().getDrawable(R.drawable.bg_timebutton_orange));
                        // Resets the count for the next run, although startCountDown sets it again
                        // anyway.
                        remainingSeconds = totalSeconds;
                        stopCountDown();
                    }
                    break;
            }
        }
    };

    /** true：点击时开始倒计时 */
    public void setTimingEnabled(boolean timingEnabled) {
        this.timingEnabled = timingEnabled;
    }

    public void setTextBefore(String text) {
        textBefore = text;
        // Also shows the new prompt at once.
        setText(textBefore);
    }

    public void setTextAfter(String text) {
        textAfter = text;
        // Shows the suffix on its own until the next tick replaces it.
        setText(textAfter);
    }

    public void setTime(long time) {
        totalSeconds = time;
    }
}
