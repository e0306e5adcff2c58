/*
 * Frame container whose reported height is the measured content height times an expansion
 * fraction. expand and collapse set the expanded flag at once and animate the fraction over
 * DURATION milliseconds. Each animation frame stores the value, toggles visibility and requests
 * layout, and onMeasure applies the scale.
 */
package com.tellalor.app.ui.community.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 可展开收起的容器，用于社区首页的签到面板。初始为收起（高度 0、不可见）；展开时高度从 0 过渡到
 * 内容的高度，收起时反之。内容超出当前高度的部分被裁掉。
 */
public class ExpandableLayout extends FrameLayout {

    /**
     * Animation length in milliseconds, used for both expand and collapse.
     */
    private static final int DURATION = 300;

    /**
     * 0 收起，1 完全展开
     */
    private float expansion = 0f;
    /**
     * Records the target state, not the animation progress. It flips immediately, before the
     * height has finished changing.
     */
    private boolean expanded = false;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts GONE to match the initial expansion of 0.
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        // Cancels any running animation and continues from the current fraction toward 1.
        animateTo(1f);
    }

    public void collapse(boolean animate) {
        expanded = false;
        if (animate) {
            animateTo(0f);
        } else {
            // Cancels first so a running expand cannot keep writing values after the instant
            // collapse.
            if (animator != null) {
                animator.cancel();
            }
            setExpansion(0f);
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current fraction, so reversing mid-way continues smoothly; for example,
        // collapsing at 0.4 animates from 0.4 to 0.
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setExpansion((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setExpansion(float expansion) {
        this.expansion = expansion;
        // Becomes GONE only at exactly 0, so any fraction above 0 lays the view out again.
        setVisibility(expansion == 0f ? GONE : VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Scales the full measured height: content measured at 200 px with expansion 0.5 reports
        // 100 px.
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }
}
