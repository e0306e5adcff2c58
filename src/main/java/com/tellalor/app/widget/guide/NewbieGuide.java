package com.tellalor.app.widget.guide;

import android.support.v4.app.Fragment;

import com.tellalor.app.widget.guide.core.Builder;

/**
 * Entry point of the newbie guide: a dimmed overlay over the screen with holes that leave chosen
 * views visible, and a hint layout beside them, page after page (a tap moves on).
 * NewbieGuide.with(fragment).setLabel(..).alwaysShow(false).addGuidePage(..).show().
 */
public class NewbieGuide {

    /**
     * Each call starts a new Builder, so its pages and its already-showing check are its own.
     */
    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }
}
