package com.tellalor.app.widget.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One showing of a guide: puts the overlay over the Activity's content, steps through the pages
 * on each tap and takes the overlay off after the last one. A label is recorded as shown
 * (SharedPreferences "NewbieGuide") when its guide comes onto the screen.
 */
public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private FrameLayout content;
    private GuideLayout guideLayout;
    private int current;
    private boolean showing;

    Controller(Builder builder) {
        this.builder = builder;
    }

    boolean isShowing() {
        return showing;
    }

    void show() {
        Activity activity = builder.fragment.getActivity();
        // With no Activity or no pages nothing is shown and the label is not recorded.
        if (activity == null || builder.guidePages.isEmpty()) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!builder.alwaysShow && prefs.getBoolean(builder.label, false)) {
            return;
        }
        // Recorded before the overlay goes on, so the guide counts as shown even if the user
        // leaves mid-way.
        prefs.edit().putBoolean(builder.label, true).apply();

        content = (FrameLayout) activity.findViewById(android.R.id.content);
        guideLayout = new GuideLayout(activity, this);
        // Added last to the content, so the overlay draws over every view already there.
        content.addView(guideLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Set before the listeners and the first page, so a show() made from them is ignored.
        showing = true;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
        showPage(0);
    }

    private void showPage(int page) {
        current = page;
        guideLayout.setGuidePage(builder.guidePages.get(page));
        if (builder.onPageChangedListener != null) {
            builder.onPageChangedListener.onPageChanged(page);
        }
    }

    /** The overlay was tapped: the next page, or the end of the guide. */
    void next() {
        // Uses the current list size, so pages added while showing are reached.
        if (current + 1 < builder.guidePages.size()) {
            showPage(current + 1);
        } else {
            remove();
        }
    }

    private void remove() {
        content.removeView(guideLayout);
        // Cleared before onRemoved, so the listener may call show() again; the label is already
        // recorded, so only alwaysShow lets it through.
        showing = false;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }
}
