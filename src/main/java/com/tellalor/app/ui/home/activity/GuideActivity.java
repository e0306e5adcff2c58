/*
 * Shows a three-page onboarding pager, with images on each page bouncing vertically under one
 * shared spring. initViews inflates the pages, finds the images, starts and records one spring
 * animation per image, then installs the adapter and page listener and links the indicator. On the
 * last page the enter button replaces the indicator. Tapping it saves the guide flag, opens
 * MainActivity, finishes and logs an event. onDestroy cancels every recorded animation.
 */
package com.tellalor.app.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.animation.DynamicAnimation;
import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tellalor.app.R;
import com.tellalor.app.base.UmengEnum;
import com.tellalor.app.ui.home.adapter.GuideAdapter;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.IndicatorView;
import com.tellalor.app.utils.SPUtil;
import com.tellalor.app.utils.UmengUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 用户引导页
 */

public class GuideActivity extends Activity {
    /**
     * The order and count here set the pages. initViews reads pages 0, 1 and 2 by index, and
     * onPageSelected treats index length - 1 as the last page, so changes must keep both in step.
     */
    private static final int[] guideLayouts = new int[]{
            R.layout.guide_one,
            R.layout.guide_two,
            R.layout.guide_three
    };
    private ViewPager viewPager;
    ImageView enterButton;
    private GuideAdapter guideAdapter;
    private ImageView redUp, greenDown;//首页
    private ImageView balls, nieImage, slImage, nsImage, yinImage, tongImage;//第二页
    private ImageView moneyImage;//第三页
    private IndicatorView indicator;
    private SpringForce spring;
    /**
     * With a damping ratio of 0 the springs never come to rest, so the cancel loop in onDestroy is
     * what stops them.
     */
    private final List<SpringAnimation> springAnimations = new ArrayList<SpringAnimation>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guide);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        viewPager = (ViewPager) findViewById(R.id.vp_guide);
        enterButton = (ImageView) findViewById(R.id.ll_guide);
        indicator = (IndicatorView) findViewById(R.id.id_indicator);

        initViews();
    }

    private void initViews() {
        // 初始化引导图片列表
        final List<View> views = new ArrayList<View>();
        for (int layout : guideLayouts) {
            View view = View.inflate(this, layout, null);
            views.add(view);
        }
        //首页动画
        View first = views.get(0);
        redUp = (ImageView) first.findViewById(R.id.red_up);
        greenDown = (ImageView) first.findViewById(R.id.green_down);
        // The spring must exist before any springAnimate call, because every animation shares this
        // instance. Final position 0 with damping 0 gives an undamped oscillation between the
        // start value and its negative. Example: redUp starts at -15 dp and swings between -15 and
        // +15 dp. Stiffness 50 keeps the swing slow.
        spring = new SpringForce(0);
        spring.setDampingRatio(0);
        spring.setStiffness(50);
        springAnimate(redUp, -15);
        springAnimate(greenDown, 15);

        //第二页动画
        int height = AndroidUtil.getScreenHeight(this);
        View second = views.get(1);
        balls = (ImageView) second.findViewById(R.id.balls);
        nieImage = (ImageView) second.findViewById(R.id.nie);
        slImage = (ImageView) second.findViewById(R.id.sl);
        nsImage = (ImageView) second.findViewById(R.id.ns);
        // These new params replace the ones from the layout. Only horizontal centering and the
        // computed top margin apply to nieImage.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top margin is 32% of the screen height, truncated. Example: a height of 1920 gives
        // 614.4, which becomes 614.
        layoutParams.topMargin = (int) (height * 0.32);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        nieImage.setLayoutParams(layoutParams);
        yinImage = (ImageView) second.findViewById(R.id.yin);
        tongImage = (ImageView) second.findViewById(R.id.tong);
        // The signs alternate (+4, -4), so neighbouring images start on opposite sides and move in
        // counter-phase.
        springAnimate(balls, 4);
        springAnimate(nieImage, -4);
        springAnimate(slImage, 4);
        springAnimate(nsImage, -4);
        springAnimate(yinImage, 4);
        springAnimate(tongImage, -4);

        //第三页动画
        View three = views.get(2);
        moneyImage = (ImageView) three.findViewById(R.id.money);
        springAnimate(moneyImage, -5);

        guideAdapter = new GuideAdapter(views);
        viewPager.setAdapter(guideAdapter);
        // 添加界面切换事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) {
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageSelected(int position) {
                // With three layouts, only position 2 shows the enter button and hides the
                // indicator. Every other page reverses that.
                if (position == (guideLayouts.length - 1)) {
                    enterButton.setVisibility(View.VISIBLE);
                    indicator.setVisibility(View.GONE);
                } else {
                    enterButton.setVisibility(View.GONE);
                    indicator.setVisibility(View.VISIBLE);
                }

            }
        });
        // 跳入主界面
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves false under the "guide" key through SPUtil before MainActivity starts.
                SPUtil.setGuideBoolean(GuideActivity.this, "guide", false);
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                finish();
                UmengUtils.event(GuideActivity.this, UmengEnum.yd_lijitiyan);
            }
        });
        //将ViewPager关联到自定义控件
        indicator.setViewPager(viewPager);//在ViewPager设置Adapter之后进行
    }

    /**
     * Valid only after onCreate, because guideAdapter stays null until initViews runs.
     */
    public void setOnGuideClickListener(GuideAdapter.OnItemClickListener listener) {
        guideAdapter.setOnItemClickListener(listener);
    }


    private void springAnimate(ImageView v, float startValue) {
        // Animates TRANSLATION_Y from the start offset toward the spring's final position of 0.
        SpringAnimation animation = new SpringAnimation(v, DynamicAnimation.TRANSLATION_Y).setSpring(spring);
        // The start offset is given in dp and converted to pixels, so the bounce distance is the
        // same on every screen density.
        animation.setStartValue((float) AndroidUtil.dip2px(this, startValue));
        animation.start();
        springAnimations.add(animation);
    }

    @Override
    protected void onDestroy() {
        // Each animation is cancelled before super.onDestroy, so none keeps driving views of a
        // destroyed activity.
        for (SpringAnimation animation : springAnimations) {
            animation.cancel();
        }
        springAnimations.clear();
        super.onDestroy();
    }
}
