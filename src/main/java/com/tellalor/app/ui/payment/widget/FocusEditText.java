/*
 * Keeps the background colour of a separate underline view in step with this field's focus.
 * setLine stores the view and colours it at once from the current focus state, and onFocusChanged
 * recolours it on every later change.
 */
package com.tellalor.app.ui.payment.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.tellalor.app.R;

/**
 * EditText that colours the underline view given to setLine: dark while focused, light grey
 * otherwise.
 */
public class FocusEditText extends EditText {

    /**
     * Null until setLine is called, and updateLine does nothing while it is null.
     */
    private View line;

    public FocusEditText(Context context) {
        super(context);
    }

    public FocusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLine(View line) {
        this.line = line;
        // Colours the line at once, so a line attached while the field already has focus starts
        // out in the focused colour.
        updateLine(hasFocus());
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Runs after the default focus handling has finished.
        updateLine(focused);
    }

    private void updateLine(boolean focused) {
        if (line != null) {
            line.setBackgroundColor(getResources().getColor(focused ? R.color.color_2a3342 : R.color.color_d8d7d7));
        }
    }
}
