/*
 * An EditText whose input type requests a numeric keyboard with a decimal point; the signed flag
 * is not set, so the type does not ask for a minus key.
 */
package com.tellalor.app.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that takes only numbers, with a decimal point.
 */
public class NumberFilterEditText extends EditText {

    public NumberFilterEditText(Context context) {
        this(context, null);
    }

    public NumberFilterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }
}
