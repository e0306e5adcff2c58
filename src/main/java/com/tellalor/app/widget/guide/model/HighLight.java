package com.tellalor.app.widget.guide.model;

import android.graphics.RectF;
import android.view.View;

/**
 * A view that a guide page leaves uncovered, and the shape of the hole around it.
 */
public class HighLight {

    public enum Shape {
        /**
         * Every hole is drawn as a rounded rectangle.
         */
        ROUND_RECTANGLE
    }

    private final View view;
    private final Shape shape;

    public HighLight(View view, Shape shape) {
        this.view = view;
        this.shape = shape;
    }

    public Shape getShape() {
        return shape;
    }

    /** The view's bounds in the coordinates of the given view (the guide's overlay). */
    public RectF getRectF(View relativeTo) {
        int[] target = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(target);
        relativeTo.getLocationInWindow(origin);
        // Both positions are in window coordinates, so their difference is relative to the
        // overlay, e.g. view at (40, 300), overlay at (0, 72) -> (40, 228).
        float left = target[0] - origin[0];
        float top = target[1] - origin[1];
        // Uses the current laid-out size, which is zero before layout, so such a view gets no
        // hole.
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }
}
