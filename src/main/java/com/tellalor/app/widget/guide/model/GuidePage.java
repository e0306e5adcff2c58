package com.tellalor.app.widget.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a newbie guide: the views it highlights, the layout shown beside them (its hint
 * picture and text) and where that layout goes relative to the highlighted area:
 * 0 above it, left-aligned; 1 above it, right-aligned; 2 below it, left-aligned; 3 below it,
 * right-aligned; 4 below it, centred. A side with no room flips to the other one.
 */
public class GuidePage {

    public static final int LOCATION_ABOVE_LEFT = 0;
    public static final int LOCATION_ABOVE_RIGHT = 1;
    public static final int LOCATION_BELOW_LEFT = 2;
    public static final int LOCATION_BELOW_RIGHT = 3;
    public static final int LOCATION_BELOW_CENTER = 4;

    private final List<HighLight> highLights = new ArrayList<>();
    private int layoutRes;
    /**
     * Default: below the area, left-aligned.
     */
    private int location = LOCATION_BELOW_LEFT;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /**
     * Only the view is kept; the hole follows where the view is at each layout.
     */
    public GuidePage addHighLight(View view, HighLight.Shape shape) {
        highLights.add(new HighLight(view, shape));
        return this;
    }

    public GuidePage setLocation(int location) {
        // Values other than 0 to 4 are laid out like LOCATION_BELOW_LEFT.
        this.location = location;
        return this;
    }

    public GuidePage setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    /**
     * The list itself, not a copy; changes to it change the page.
     */
    public List<HighLight> getHighLights() {
        return highLights;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public int getLocation() {
        return location;
    }
}
