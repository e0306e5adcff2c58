package com.tellalor.app.widget.guide.core;

import android.support.v4.app.Fragment;

import com.tellalor.app.widget.guide.listener.OnGuideChangedListener;
import com.tellalor.app.widget.guide.listener.OnPageChangedListener;
import com.tellalor.app.widget.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects a guide's settings and pages; show() puts it on the fragment's screen. The label names
 * the guide: unless alwaysShow(true), a guide whose label has been shown once is not shown again.
 * Pages added while the guide is on screen are shown after the current ones. show() while this
 * guide is already on screen does nothing.
 */
public class Builder {

    final Fragment fragment;
    /**
     * Used as the SharedPreferences key, so guides with the same label share one shown-once mark.
     */
    String label;
    boolean alwaysShow;
    OnGuideChangedListener onGuideChangedListener;
    OnPageChangedListener onPageChangedListener;
    /**
     * The Controller reads this same list while showing, which is how pages added later are
     * reached.
     */
    final List<GuidePage> guidePages = new ArrayList<>();
    private Controller controller;

    public Builder(Fragment fragment) {
        this.fragment = fragment;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.onGuideChangedListener = listener;
        return this;
    }

    public Builder setOnPageChangedListener(OnPageChangedListener listener) {
        this.onPageChangedListener = listener;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        guidePages.add(page);
        return this;
    }

    public void show() {
        // Once the guide has been taken off, show() makes a new Controller that starts again at
        // page 0.
        if (controller != null && controller.isShowing()) {
            return;
        }
        controller = new Controller(this);
        controller.show();
    }
}
