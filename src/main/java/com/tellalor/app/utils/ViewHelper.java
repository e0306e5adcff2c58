package com.tellalor.app.utils;

import android.widget.TextView;

/**
 * Null-safe view setters.
 */
public class ViewHelper {

    /** Sets the text, "" for null; a missing view is skipped. */
    public static void safelySetText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }
}
