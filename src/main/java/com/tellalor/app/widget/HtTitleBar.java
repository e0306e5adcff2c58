package com.tellalor.app.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tellalor.app.R;

/**
 * The community's title bar (title_bg unless the layout gives a background): the user's avatar on the left (hidden until shown), the title in the
 * middle and, on the right, a message button with a red dot for unread messages. startAnimation()
 * makes the message icon pulse gently until stopAnimation().
 */
public class HtTitleBar extends RelativeLayout {

    private final ImageView avatarImage;
    private final View msgLayout;
    private final View msgIcon;
    private final View msgDot;
    private ObjectAnimator pulse;

    public HtTitleBar(Context context) {
        this(context, null);
    }

    public HtTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default background applies only when the layout gives none.
        if (getBackground() == null) {
            setBackgroundResource(R.color.title_bg);
        }
        LayoutInflater.from(context).inflate(R.layout.widget_ht_title_bar, this);
        avatarImage = (ImageView) findViewById(R.id.ht_title_avatar);
        msgLayout = findViewById(R.id.ht_title_msg_layout);
        msgIcon = findViewById(R.id.ht_title_msg_icon);
        msgDot = findViewById(R.id.ht_title_msg_dot);
    }

    public ImageView getAvatarImage() {
        return avatarImage;
    }

    public View getMsgLayout() {
        return msgLayout;
    }

    public void setMsgLayoutVisible(boolean visible) {
        msgLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows or hides the unread dot. */
    public void setMsgReadVisible(boolean visible) {
        msgDot.setVisibility(visible ? VISIBLE : GONE);
    }

    public void startAnimation() {
        // Any running pulse is cancelled first, so two animators never fight over the icon's
        // scale.
        stopAnimation();
        pulse = ObjectAnimator.ofPropertyValuesHolder(msgIcon,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.15f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.15f));
        pulse.setDuration(600);
        // Each cycle takes 0.6 s up to 1.15× and 0.6 s back, repeating until stopAnimation().
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.start();
    }

    public void stopAnimation() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
        // cancel() leaves the icon at whatever scale it had reached, so the scale is reset to 1
        // explicitly.
        msgIcon.setScaleX(1f);
        msgIcon.setScaleY(1f);
    }

    @Override
    protected void onDetachedFromWindow() {
        // An infinite animator that isn't stopped on detach would keep running and hold on to this
        // view.
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
