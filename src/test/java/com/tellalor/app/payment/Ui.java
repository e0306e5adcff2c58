package com.tellalor.app.payment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

/** Small steps the payment tests share. */
final class Ui {

    /** A tap, then a short run of the looper: ButterKnife's click listeners take one tap per turn. */
    static void click(View v) {
        v.performClick();
        // 100 ms of looper time lets the listener accept the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Fails with a cast error if the id isn't a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
