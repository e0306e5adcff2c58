package com.tellalor.app.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The "send code" text of a form. start() disables it and counts down from 60 seconds, one tick a
 * second ("59s", "58s" ...); at zero it shows "重新发送", is enabled again and tells the
 * OnCountDownStopListeners. removeMessages() stops a running countdown without telling anyone.
 */
public class CountDownTextView extends TextView {

    private static final int MSG_TICK = 1;
    private static final int TOTAL_SECONDS = 60;

    private int secondsLeft;
    private OnCountDownStopListeners onCountDownStopListeners;

    /**
     * The handler is bound to the main looper so every tick updates the view on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MSG_TICK) {
                return;
            }
            // Counting from 60, the first tick shows 59s; the 60th tick, one minute after start(),
            // reaches 0 and ends the countdown.
            secondsLeft--;
            if (secondsLeft > 0) {
                setText(secondsLeft + "s");
                sendEmptyMessageDelayed(MSG_TICK, 1000);
            } else {
                setText("重新发送");
                setEnabled(true);
                if (onCountDownStopListeners != null) {
                    onCountDownStopListeners.countDownStop();
                }
            }
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts (or restarts) the countdown at 60 s. */
    public void start() {
        // A pending tick is cleared first; otherwise a restart would run two chains and count at
        // double speed.
        handler.removeMessages(MSG_TICK);
        secondsLeft = TOTAL_SECONDS;
        setEnabled(false);
        setText(secondsLeft + "s");
        handler.sendEmptyMessageDelayed(MSG_TICK, 1000);
    }

    /**
     * The view stays disabled and shows its last count until start() runs again.
     */
    public void removeMessages() {
        handler.removeMessages(MSG_TICK);
    }

    public void setOnCountDownStopListeners(OnCountDownStopListeners listener) {
        this.onCountDownStopListeners = listener;
    }

    public interface OnCountDownStopListeners {
        void countDownStop();
    }
}
