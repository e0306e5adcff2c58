/*
 * Draws one bottom-bar tab as an icon centred above a one-line label, sized to fit both plus
 * padding. A single fraction, iconAlpha, drives the selected look: it cross-fades two stacked
 * icons and blends the label colour between two colours. Attributes are read once in the
 * constructor; after that, setTexts and setIconAlpha change state and call invalidate so onDraw
 * repaints. onMeasure and onDraw share the same layout arithmetic (icon, spacing, text height), so
 * a change to one must be mirrored in the other.
 */
package com.tellalor.app.library.widget.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.tellalor.app.R;

/**
 * One tab of the bottom bar: an icon over a label. Being selected fades the icon from
 * tabIconNormal to tabIconSelected and the label from tabTextColorNormal to tabTextColorSelected
 * (attributes of R.styleable.AlphaTabView, with tabText and tabTextSize). The bar,
 * {@link AlphaTabsIndicator}, sets the fade.
 */
public class AlphaTabView extends View {

    private Drawable iconNormal;
    private Drawable iconSelected;
    private String text;
    private int textColorNormal;
    private int textColorSelected;
    /**
     * Anti-aliased paint shared by onMeasure and onDraw; its text size decides both the measured
     * height and where the label is drawn.
     */
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int iconSize;
    private final int spacing;
    private float iconAlpha;

    public AlphaTabView(Context context) {
        this(context, null);
    }

    public AlphaTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphaTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both sizes are cast to int and truncated: at density 1.5, dp(3) gives 4.5, stored as 4.
        iconSize = dp(24);
        spacing = dp(3);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlphaTabView);
        iconNormal = a.getDrawable(R.styleable.AlphaTabView_tabIconNormal);
        iconSelected = a.getDrawable(R.styleable.AlphaTabView_tabIconSelected);
        text = a.getString(R.styleable.AlphaTabView_tabText);
        // Falls back to 11sp when the attribute is absent; setDimension already returns pixels, so
        // no further conversion is needed.
        textPaint.setTextSize(a.getDimension(R.styleable.AlphaTabView_tabTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics())));
        textColorNormal = a.getColor(R.styleable.AlphaTabView_tabTextColorNormal, Color.parseColor("#999999"));
        textColorSelected = a.getColor(R.styleable.AlphaTabView_tabTextColorSelected, Color.parseColor("#FF5376"));
        // The TypedArray must be recycled after all reads; reading from it afterwards is not
        // allowed.
        a.recycle();
        // Centre alignment means the x passed to drawText is the label's midpoint, which onDraw
        // sets to half the view width.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTexts(String text) {
        this.text = text;
        invalidate();
    }

    /** 0 shows the tab as not selected, 1 as selected. */
    void setIconAlpha(float alpha) {
        this.iconAlpha = alpha;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        // Text height comes from the font metrics rather than the string, so an empty or null
        // label still reserves a full line of height; a null label only drops the width to the
        // icon's.
        int textWidth = text == null ? 0 : (int) Math.ceil(textPaint.measureText(text));
        int width = Math.max(iconSize, textWidth) + getPaddingLeft() + getPaddingRight();
        int height = iconSize + spacing + textHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize honours the parent's spec: an exact size replaces the wanted size, and an
        // at-most size caps it.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        int contentHeight = iconSize + spacing + textHeight;
        // Centres the icon-spacing-text block vertically inside the padded area; for example,
        // height 100, padding 0 and content 84 give top 8.
        int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - contentHeight) / 2;
        // The icon is centred on the full view width, ignoring left and right padding.
        int left = (getWidth() - iconSize) / 2;
        // Fraction 0.5 gives 128, so the normal icon is drawn at 127 and the selected one at 128;
        // at 0 only the normal icon shows, and at 1 only the selected one.
        int alpha = Math.round(iconAlpha * 255);
        if (iconNormal != null) {
            iconNormal.setBounds(left, top, left + iconSize, top + iconSize);
            iconNormal.setAlpha(255 - alpha);
            iconNormal.draw(canvas);
        }
        if (iconSelected != null) {
            iconSelected.setBounds(left, top, left + iconSize, top + iconSize);
            iconSelected.setAlpha(alpha);
            iconSelected.draw(canvas);
        }
        if (text != null) {
            textPaint.setColor(blend(textColorNormal, textColorSelected, iconAlpha));
            // ascent is negative, so subtracting it moves the baseline down far enough for the top
            // of the text to sit just under the spacing.
            float baseline = top + iconSize + spacing - fm.ascent;
            canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
        }
    }

    /**
     * Linear interpolation of each ARGB channel in turn: red 100 to 200 at fraction 0.25 gives 100
     * + 100 * 0.25 = 125; fraction 0 returns from, and 1 returns to.
     */
    private static int blend(int from, int to, float fraction) {
        int a = Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }
}
