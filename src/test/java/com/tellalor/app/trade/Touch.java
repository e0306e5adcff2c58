package com.tellalor.app.trade;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.tellalor.app.TestRun;

import java.time.Duration;

/**
 * A person's touches in the trade tests. The app drops a tap within half a second of the last one
 * (DeviceUtils.isFastDoubleClick), and ButterKnife's click guard re-arms by a post that waits for
 * the next frame; so each click waits out the half second and is followed by a frame.
 */
final class Touch {

    /**
     * Wall-clock time of the last click. It starts at 0, so the first click never waits, and
     * because it is static the wait carries across tests in the same JVM.
     */
    private static long last;

    static void click(View v) {
        click(v, () -> { });
    }

    /** A click right after the given input, with no clock in between. */
    static void click(View v, Runnable input) {
        before();
        // The input runs after the wait, so the text it sets and the click land with no clock
        // passing between them.
        input.run();
        v.performClick();
        after();
    }

    static void clickRow(ListView list, int position) {
        before();
        // getChildAt counts only the laid-out rows, so the adapter position is offset by the first
        // visible one (position 7 with row 5 on top is child 2).
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
        after();
    }

    /** A finger tap at this x (px), at mid-height of the view. */
    static void tap(View v, float x) {
        // Down and up share the down time t, and the up comes 50 ms later, so the view reads a
        // short tap.
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, v.getHeight() / 2f, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, v.getHeight() / 2f, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** A slow finger drag from one height to another, in steps, so the list scrolls without a fling. */
    static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        // Ten moves 100 ms apart spread the drag over a second. For 800 to 200 each step is 60 px,
        // slow enough that no fling follows.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void before() {
        // The gap must be strictly more than 500 ms. It is measured on the real clock, as last is.
        TestRun.until("half a second since the last tap", () -> System.currentTimeMillis() - last > 500);
    }

    private static void after() {
        // The time is taken before idling, so the wait counts from the click itself.
        last = System.currentTimeMillis();
        // The 50 ms idle lets the posted re-arm run before the next click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
