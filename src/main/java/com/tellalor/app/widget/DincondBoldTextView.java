package com.tellalor.app.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the condensed bold figure font (assets/fonts/DINCondensedBold.ttf), used for the
 * big counters of a profile.
 */
public class DincondBoldTextView extends TextView {

    public DincondBoldTextView(Context context) {
        this(context, null);
    }

    public DincondBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DincondBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The font is read from the assets on every construction, and a missing file makes the
        // constructor throw.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DINCondensedBold.ttf"));
    }
}
