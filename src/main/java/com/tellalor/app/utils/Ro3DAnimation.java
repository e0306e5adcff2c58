package com.tellalor.app.utils;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * The flip of a countdown card: the view turns about its horizontal axis from fromDegrees to
 * toDegrees. centerX picks the hinge: true turns the upper half about its bottom edge, false the
 * lower half about its top edge. reverse turns the other way round.
 */
public class Ro3DAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final boolean centerX;
    private final boolean reverse;
    private final float density;
    private float pivotX;
    private float pivotY;
    private Camera camera;

    public Ro3DAnimation(Context context, float fromDegrees, float toDegrees, boolean centerX, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.reverse = reverse;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
        pivotX = width / 2f;
        // The hinge sits at the bottom edge (height) or the top edge (0). Keeping pivotX in the
        // middle makes the turn symmetric.
        pivotY = centerX ? height : 0;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        if (reverse) {
            // Mirrors the whole sweep, e.g. 0..90 becomes 0..-90.
            degrees = -degrees;
        }
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateX(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // keeps the perspective the same on every screen density
        float[] values = new float[9];
        matrix.getValues(values);
        // Indices 6 and 7 are Matrix.MPERSP_0 and MPERSP_1, the perspective terms.
        values[6] = values[6] / density;
        values[7] = values[7] / density;
        matrix.setValues(values);
        // Moves the pivot to the origin for the turn and back after it. Without both translations
        // the view would turn about its top-left corner.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
    }
}
