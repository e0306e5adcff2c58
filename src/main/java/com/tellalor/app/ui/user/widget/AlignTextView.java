package com.tellalor.app.ui.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that justifies its text: every wrapped line except the last line of a paragraph is
 * spread over the full width, by even gaps between its characters (which suits Chinese text,
 * where lines do not break at spaces). Line breaking itself is the TextView's own.
 */
public class AlignTextView extends TextView {

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // There is no layout before the first measure, so the plain TextView drawing is used until
        // then.
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // The text is painted here instead of by super.onDraw, so the paint needs the current
        // colour and drawable state set by hand.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        // Width available for text, measured between the compound paddings.
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            String line = text.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
            float y = getExtendedPaddingTop() + layout.getLineBaseline(i);
            float x = getCompoundPaddingLeft();
            // The last line of the text and any line ending a paragraph keep natural spacing.
            boolean paragraphEnd = i == lineCount - 1 || line.endsWith("\n");
            if (line.endsWith("\n")) {
                line = line.substring(0, line.length() - 1);
            }
            // Counted in code points, so a surrogate pair counts as one character and is never
            // split.
            int chars = line.codePointCount(0, line.length());
            // With fewer than two characters there is no gap to widen, and chars - 1 would be
            // zero.
            if (paragraphEnd || chars < 2) {
                canvas.drawText(line, x, y, paint);
                continue;
            }
            // Example: a width of 300, a line measuring 270 and 4 characters give (300 - 270) / 3
            // = 10 px added after each of the first three characters.
            float gap = (width - paint.measureText(line)) / (chars - 1);
            for (int offset = 0; offset < line.length(); ) {
                int next = line.offsetByCodePoints(offset, 1);
                String c = line.substring(offset, next);
                canvas.drawText(c, x, y, paint);
                x += paint.measureText(c) + gap;
                offset = next;
            }
        }
    }
}
