/*
 * Stand-in for support-dynamic-animation's SpringAnimation, which no served registry has in the
 * version the app uses. Moves one property of a view (DynamicAnimation.TRANSLATION_Y, ROTATION)
 * under a SpringForce, one step per animation frame, from the start value (or the property's
 * current value) until the spring comes to rest or cancel() is called. The frames come from a
 * repeating ValueAnimator, so a test host that shortens endless animators also ends an undamped
 * spring (it then settles at its rest position). start() on a running animation does nothing.
 */
package android.support.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.LinearInterpolator;

public final class SpringAnimation extends DynamicAnimation {

    /** Pixels or degrees: a change smaller than this is not visible. */
    private static final float VALUE_THRESHOLD = 0.1f;
    private static final long MAX_FRAME_MILLIS = 64;
    private static final long FIRST_FRAME_MILLIS = 16;
    private static final float STEP_SECONDS = 0.001f;

    private final View view;
    private final ViewProperty property;
    private SpringForce spring;
    private float value;
    private float velocity;
    private boolean startValueSet;
    private boolean running;
    private long lastFrameMillis;
    private ValueAnimator ticker;

    public SpringAnimation(View view, ViewProperty property) {
        this.view = view;
        this.property = property;
    }

    public SpringAnimation(View view, ViewProperty property, float finalPosition) {
        this(view, property);
        this.spring = new SpringForce(finalPosition);
    }

    public SpringForce getSpring() {
        return spring;
    }

    public SpringAnimation setSpring(SpringForce force) {
        this.spring = force;
        return this;
    }

    public SpringAnimation setStartValue(float startValue) {
        this.value = startValue;
        this.startValueSet = true;
        return this;
    }

    /**
     * The library throws when start() is called off the main thread; this stub starts on any
     * thread.
     */
    public void start() {
        if (running) {
            return;
        }
        if (spring == null) {
            throw new UnsupportedOperationException("Incomplete SpringAnimation: Either final position or a spring force needs to be set.");
        }
        if (!startValueSet) {
            value = property.get(view);
        }
        startValueSet = false;
        velocity = 0;
        running = true;
        lastFrameMillis = 0;
        property.set(view, value);

        ticker = ValueAnimator.ofFloat(0f, 1f);
        ticker.setDuration(1000);
        ticker.setInterpolator(new LinearInterpolator());
        ticker.setRepeatCount(ValueAnimator.INFINITE);
        ticker.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                onFrame();
            }
        });
        ticker.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (running && animation == ticker) {
                    // The ticker ended by itself (a host that limits endless animators).
                    running = false;
                    value = spring.getFinalPosition();
                    property.set(view, value);
                }
            }
        });
        ticker.start();
    }

    /**
     * The library's cancel() also throws off the main thread; this one does not check.
     */
    public void cancel() {
        if (running) {
            running = false;
            ticker.cancel();
        }
    }

    private void onFrame() {
        if (!running) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        long elapsed = lastFrameMillis == 0 ? FIRST_FRAME_MILLIS : now - lastFrameMillis;
        lastFrameMillis = now;
        step(Math.min(Math.max(elapsed, 0), MAX_FRAME_MILLIS) / 1000f);
        property.set(view, value);
        if (spring.isAtRest(value, velocity, VALUE_THRESHOLD)) {
            value = spring.getFinalPosition();
            property.set(view, value);
            running = false;
            ticker.cancel();
        }
    }

    private void step(float seconds) {
        // Semi-implicit Euler in 1 ms steps keeps stiff springs stable.
        int steps = Math.max(1, Math.round(seconds / STEP_SECONDS));
        float dt = seconds / steps;
        for (int i = 0; i < steps; i++) {
            velocity += spring.acceleration(value, velocity) * dt;
            value += velocity * dt;
        }
    }
}
