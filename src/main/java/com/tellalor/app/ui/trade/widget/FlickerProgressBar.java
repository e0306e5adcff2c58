/*
 * Draws two moving highlight bands over a ProgressBar. One sweeps in from the left across the
 * filled part, and the other sweeps from the right edge back toward the progress point. A
 * repeating ValueAnimator writes progressFraction from 0 to 1 and requests a redraw on each
 * update. onDraw combines that fraction with the sizes cached in onMeasure, and nothing moves
 * until startAnimation is called.
 */
package com.tellalor.app.ui.trade.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import com.tellalor.app.utils.DeviceUtils;

/**
 * ProgressBar 的动态闪光进度条
 */

public class FlickerProgressBar extends ProgressBar {

    /**
     * Semi-transparent white for the bright end of each band; shineFadeColor is the faint end.
     */
    static final int shineColor = 0x80ffffff;   //闪光渲染颜色
    static final int shineFadeColor = 0x0fffffff;   //闪光渐变色
    static final int animDuration = 2000;   //动画时间
    static final  int flickerWidthDp = 24;  //闪光宽度

    /**
     * Animated value between 0 and 1, written by the animator and read by both draw methods.
     */
    private float progressFraction; //滑动百分比

    private Paint leftPaint;
    private Paint rightPaint;
    private LinearGradient leftGradient;
    private LinearGradient rightGradient;
    private ValueAnimator animator;
    /**
     * Cached by onMeasure so the bands are placed against the bar's full measured size.
     */
    private int measuredWidth;  //获取测量宽度
    private int measuredHeight; //获取测量高度

    public FlickerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    //对画笔进行初始化
    private void initPaints() {
        leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth(); //获取测量宽度
        measuredHeight = getMeasuredHeight(); //获取测量高度
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The normal ProgressBar is drawn first so both bands paint over it.
        super.onDraw(canvas);
        drawLeftFlicker(canvas);//绘制左边进度
        drawRightFlicker(canvas);//绘制右边进度

    }

    //绘制左边动态进度条
    private void drawLeftFlicker(Canvas canvas) {
        int progress = getProgress();   //获取进度
        int max = getMax(); //获取进度条最大值
        // With zero progress there is no filled part, so no left band is drawn.
        if (progress > 0){
            //根据progress进度 计算移动进度
            int left = (int) ((progress*1.0f/max * measuredWidth * progressFraction) - DeviceUtils.dip2px(getContext(),flickerWidthDp));
            int right = left+DeviceUtils.dip2px(getContext(),flickerWidthDp);
            // The gradient runs from faint to bright, so the bright edge leads on the right; a new
            // shader is built each frame because the coordinates change.
            leftGradient = new LinearGradient(left,measuredHeight,right,measuredHeight,
                    shineFadeColor,shineColor,Shader.TileMode.CLAMP);
            leftPaint.setShader(leftGradient);
            canvas.drawRect(left,0,right,measuredHeight,leftPaint);
        }
    }

    //绘制右边动画进度
    private void drawRightFlicker(Canvas canvas) {
        int progress = getProgress();
        int max = getMax();
        // Nothing is drawn once progress reaches max, because there is no unfilled part left.
        if(progress < max){
            float widthProgress = progress * 1.0f / max;
            float left1 = widthProgress *  measuredWidth;
            // offset shrinks as progressFraction grows, so the band starts at the right edge and
            // ends at the progress point. With a width of 300, progress 50 of 100 and fraction
            // 0.5, left1 = 150 and offset = 0.5*300*0.5 = 75, so left = 225.
            float offset = (1 - progress*1.0f/max) * measuredWidth * (1-progressFraction);
            int left = (int) (left1+offset);
            int right = left +DeviceUtils.dip2px(getContext(),flickerWidthDp);
            // Bright on the left and fading to the right, so the bright edge leads toward the
            // progress point.
            rightGradient = new LinearGradient(left,measuredHeight,right,measuredHeight,
                    shineColor,shineFadeColor,Shader.TileMode.CLAMP);
            rightPaint.setShader(rightGradient);
            canvas.drawRect(left,0,right,measuredHeight,rightPaint);
        }
    }

    //开始动画
    public void startAnimation(){
        // The animator is built once and reused, so repeated calls neither add extra listeners nor
        // restart a sweep that is already running.
        if (animator == null){
            animator = ObjectAnimator.ofFloat(0.0f,1.0f);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progressFraction = (float) animation.getAnimatedValue();
                    // postInvalidate requests the redraw in a way that also works off the UI
                    // thread.
                    postInvalidate();
                }
            });
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(animDuration);
        }
        if (!animator.isStarted()){
            animator.start();
        }
    }

    //停止动画
    public void stopAnimation(){
        // After end(), isStarted is false, so a later startAnimation starts the sweep again.
        if (animator != null && animator.isStarted()){
            animator.end();
        }
    }

}
