/*
 * Stand-in for support-dynamic-animation's DynamicAnimation, which no served registry has in the
 * version the app uses: the view properties an animation can drive (TRANSLATION_Y, ROTATION),
 * shared by SpringAnimation.
 */
package android.support.animation;

import android.view.View;

public abstract class DynamicAnimation {

    /** A float property of a view that an animation drives. */
    public abstract static class ViewProperty {
        abstract void set(View view, float value);

        abstract float get(View view);
    }

    /**
     * Only two properties here; the library also offers others, such as TRANSLATION_X and SCALE_X.
     */
    public static final ViewProperty TRANSLATION_Y = new ViewProperty() {
        @Override
        void set(View view, float value) {
            view.setTranslationY(value);
        }

        @Override
        float get(View view) {
            return view.getTranslationY();
        }
    };

    public static final ViewProperty ROTATION = new ViewProperty() {
        @Override
        void set(View view, float value) {
            view.setRotation(value);
        }

        @Override
        float get(View view) {
            return view.getRotation();
        }
    };
}
