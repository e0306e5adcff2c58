/*
 * Static helpers that start view animations: a looping fade-and-bob effect on an ImageView, a
 * paired 3D turn for the top and bottom halves of a countdown, and four slide transitions loaded
 * from animation resources. Each helper attaches or starts the animation on the view itself. The
 * slide helpers also return the animation, so callers can add listeners to it or cancel it.
 */
package com.tellalor.app.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.tellalor.app.R;

/**
 * 动画工具类，获取一些需要用到的动画效果
 */
public class AnimUtils {

    /**
     * A true isLongTouch shows longResId, and false shows shortResId. The effect repeats until
     * cancelDetailAnimation is called.
     */
    public static void startDetailAnimation(ImageView image, boolean isLongTouch,
                                            int longResId, int shortResId) {
        // 第一个值为0.0,说明最开始是完全透明的,即看不到;
        // 第二个值为1.0,说明到动画结束,是没有一点透明度,就是完全显现出来了.
        AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
        // 无限重复
        alphaAnim.setRepeatCount(Animation.INFINITE);
        // 重复类型
        alphaAnim.setRepeatMode(Animation.REVERSE);
        // 第一个值代表X轴上面左右偏移出来的值,第二个值代表在动画结束后,最终停留的地方距离原位置左右的距离
        TranslateAnimation upDownAnim = new TranslateAnimation(0, 0, 0, 20);
        // Both parts reverse on repeat, so the image fades in while moving down 20 pixels, then
        // fades out while moving back.
        upDownAnim.setRepeatCount(Animation.INFINITE);
        upDownAnim.setRepeatMode(Animation.REVERSE);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alphaAnim);
        set.addAnimation(upDownAnim);
        // Setting the duration on the set applies it to both children, so each pass takes 400 ms.
        set.setDuration(400);
        set.setInterpolator(new LinearInterpolator());
        // Clears any earlier set before the image changes, so only one set runs on the view at a
        // time.
        image.clearAnimation();
        image.setImageResource(!isLongTouch ? shortResId : longResId);
        image.setAnimation(set);
        set.start();
    }

    public static void cancelDetailAnimation(ImageView image) {
        image.clearAnimation();
        // Besides stopping the effect, this hides the image, so a later start must make it visible
        // again.
        image.setVisibility(View.GONE);
    }

    public static void startCountDownAnimition(View topView, View bottomView) {
        // The two ranges follow on from each other: the top half turns from 270 to 360 degrees and
        // the bottom half continues from 360 to 450.
        Ro3DAnimation topAnim = createAnim(topView.getContext(), 270, 360, true, true);
        Ro3DAnimation bottomAnim = createAnim(topView.getContext(), 360, 450, false, true);
        // These override the 1500 ms set in createAnim, so both halves turn within one second.
        topAnim.setDuration(1000);
        bottomAnim.setDuration(1000);
        // setAnimation only attaches the animations; nothing here calls start on them.
        topView.setAnimation(topAnim);
        bottomView.setAnimation(bottomAnim);
    }

    private static Ro3DAnimation createAnim(Context context, float fromDegrees,
                                      float toDegrees, boolean centerX, boolean reverse) {
        Ro3DAnimation rotateAnim = new Ro3DAnimation(context, fromDegrees, toDegrees, centerX, reverse);
        // This 1500 ms default with an accelerating curve applies unless the caller changes it.
        rotateAnim.setDuration(1500);
        rotateAnim.setInterpolator(new AccelerateInterpolator());
        return rotateAnim;
    }

    /*
     * 封装几个常用的动画效果
     * mContext 上下文
     * target 作用对象
     * 返回一个 Animation 对象
     */
/** 从左边进入 */
    public static Animation slideInFromLeft(Context mContext, View target) {
        return runSimpleAnimation(mContext, target, R.anim.slide_from_left);
    }

    /** 左边出去 */
    public static Animation slideOutToLeft(Context mContext, View target) {
        return runSimpleAnimation(mContext, target, R.anim.slide_to_left);
    }

    /** 从右边进入 */
    public static Animation slideInFromRight(Context mContext, View target) {
        return runSimpleAnimation(mContext, target, R.anim.slide_from_right);
    }

    /** 右边出去 */
    public static Animation slideOutToRight(Context mContext, View target) {
        return runSimpleAnimation(mContext, target, R.anim.slide_to_right);
    }

    private static Animation runSimpleAnimation(Context mContext, View target, int id) {
        // A new Animation is loaded on each call, so several views never share one instance.
        Animation anim = AnimationUtils.loadAnimation(mContext, id);
        target.startAnimation(anim);
        return anim;
    }
}
