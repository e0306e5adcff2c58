package com.tellalor.app.user;

import android.view.View;

import com.tellalor.app.TestRun;

import java.lang.reflect.Field;

/**
 * A finger's tap: the click, then the time until the screen takes the next tap (ButterKnife's
 * click debouncer lets the next click through only once its view has drawn a frame).
 */
final class Tap {

    static void on(View view) {
        view.performClick();
        TestRun.until("the next tap to be taken", () -> {
            try {
                Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
                enabled.setAccessible(true);
                return (boolean) enabled.get(null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }
}
