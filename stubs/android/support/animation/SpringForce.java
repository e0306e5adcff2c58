/*
 * Stand-in for support-dynamic-animation's SpringForce, which no served registry has in the
 * version the app uses: a spring with a rest position, a stiffness and a damping ratio (mass 1).
 * SpringAnimation reads it every frame.
 */
package android.support.animation;

public final class SpringForce {
    private float finalPosition;
    private float stiffness = 1500f;
    private float dampingRatio = 0.5f;

    public SpringForce(float finalPosition) {
        this.finalPosition = finalPosition;
    }

    public SpringForce setStiffness(float stiffness) {
        this.stiffness = stiffness;
        return this;
    }

    public SpringForce setDampingRatio(float dampingRatio) {
        this.dampingRatio = dampingRatio;
        return this;
    }

    /**
     * Package-private here, while the library's getFinalPosition() is public.
     */
    float getFinalPosition() {
        return finalPosition;
    }

    /** Acceleration of the spring at this value and velocity. */
    float acceleration(float value, float velocity) {
        float damping = 2f * dampingRatio * (float) Math.sqrt(stiffness);
        return -stiffness * (value - finalPosition) - damping * velocity;
    }

    /** A spring with no damping never comes to rest. */
    boolean isAtRest(float value, float velocity, float threshold) {
        return dampingRatio > 0 && Math.abs(velocity) < threshold * 60f
                && Math.abs(value - finalPosition) < threshold;
    }
}
