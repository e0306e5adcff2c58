package com.tellalor.app.user;

import android.view.View;

import com.tellalor.app.TestRun;

import java.lang.reflect.Field;

/**
 * A finger's tap: the click, then the time until the screen takes the next tap (ButterKnife's
 * click debouncer lets the next click through only once its view has drawn a frame).
 */
final class Tap {

    /** A tap on an entry that ignores a second tap within half a second (DeviceUtils.isFastDoubleClick). */
    static void guarded(View view) throws InterruptedException {
        // Waits out the half-second window, so this tap is not dropped as a double click.
        Thread.sleep(500);
        on(view);
    }

    static void on(View view) {
        // Each tap here waits for the debouncer, so one found shut was left so by an earlier test's
        // last click, whose reopening went with that test's looper.
        debouncer(true);
        view.performClick();
        // Waits for the debouncer to reopen; until then the next tap would be ignored.
        TestRun.until("the next tap to be taken", () -> debouncer(null));
    }

    private static boolean debouncer(Boolean open) {
        try {
            // A private static field, so it is read and written by reflection. A missing field
            // fails the test.
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            if (open != null) enabled.set(null, open);
            return (boolean) enabled.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
