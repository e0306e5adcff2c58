package com.tellalor.app.widget.guide.listener;

import com.tellalor.app.widget.guide.core.Controller;

/**
 * Told when a guide comes onto the screen and when it has been taken off.
 */
public interface OnGuideChangedListener {

    /**
     * Called after the overlay is added and before the first page is set.
     */
    void onShowed(Controller controller);

    /**
     * Called after the overlay is taken off, once the last page has been tapped.
     */
    void onRemoved(Controller controller);
}
