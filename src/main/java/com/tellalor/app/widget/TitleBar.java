package com.tellalor.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalor.app.R;

/**
 * A screen's title bar (title_bg unless the layout gives a background): a back image on the left (it closes the hosting Activity unless the screen
 * sets its own click listener), the title in the middle (app:titleText in the layout, or setTitle)
 * and an action text on the right, hidden until setRightActionText or the screen shows it.
 */
public class TitleBar extends RelativeLayout {

    private final ImageView leftImageView;
    private final TextView titleView;
    private final TextView rightTextView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default background applies only when the layout gives none.
        if (getBackground() == null) {
            setBackgroundResource(R.color.title_bg);
        }
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this);
        leftImageView = (ImageView) findViewById(R.id.title_bar_left);
        titleView = (TextView) findViewById(R.id.title_bar_title);
        rightTextView = (TextView) findViewById(R.id.title_bar_right);

        // attrs is null when the view is built in code, and the title then stays empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        titleView.setText(a.getString(R.styleable.TitleBar_titleText));
        // TypedArray is a shared resource and must be recycled as soon as it has been read.
        a.recycle();

        leftImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a non-Activity context, such as a wrapper, the default back tap does
                // nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    /**
     * This is the only method here that makes the right text visible.
     */
    public void setRightActionText(CharSequence text) {
        rightTextView.setText(text);
        rightTextView.setVisibility(VISIBLE);
    }
}
