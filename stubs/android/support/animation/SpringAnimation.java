/*
 * Stand-in for support-dynamic-animation's SpringAnimation, which no served registry has in the
 * version the app uses. Moves one property of a view (DynamicAnimation.TRANSLATION_Y, ROTATION)
 * under a SpringForce, one step per display frame (Choreographer), from the start value (or the
 * property's current value) until the spring comes to rest or cancel() is called. start() on a
 * running animation does nothing.
 */
package android.support.animation;

import android.view.Choreographer;
import android.view.View;

public final class SpringAnimation extends DynamicAnimation {

    /** Pixels or degrees: a change smaller than this is not visible. */
    private static final float VALUE_THRESHOLD = 0.1f;
    private static final long MAX_FRAME_NANOS = 64_000_000L;
    private static final float STEP_SECONDS = 0.001f;

    private final View view;
    private final ViewProperty property;
    private SpringForce spring;
    private float value;
    private float velocity;
    private boolean startValueSet;
    private boolean running;
    private long lastFrameNanos;

    private final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            if (!running) {
                return;
            }
            long elapsed = lastFrameNanos == 0 ? 16_000_000L : frameTimeNanos - lastFrameNanos;
            lastFrameNanos = frameTimeNanos;
            step(Math.min(Math.max(elapsed, 0), MAX_FRAME_NANOS) / 1e9f);
            property.set(view, value);
            if (spring.isAtRest(value, velocity, VALUE_THRESHOLD)) {
                value = spring.getFinalPosition();
                property.set(view, value);
                running = false;
            } else {
                Choreographer.getInstance().postFrameCallback(this);
            }
        }
    };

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
        lastFrameNanos = 0;
        property.set(view, value);
        Choreographer.getInstance().postFrameCallback(frameCallback);
    }

    public void cancel() {
        if (running) {
            running = false;
            Choreographer.getInstance().removeFrameCallback(frameCallback);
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
