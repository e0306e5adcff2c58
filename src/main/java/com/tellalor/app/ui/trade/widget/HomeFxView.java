/*
 * Shows one quote tile. It fills the name, price, change and percent change from a
 * HomeDataBean.DataBean and colours them red or green by comparing the current price with the
 * close. A tap opens KLineMarketActivity with the symbol and contract name. The clickable area is
 * sized once, at construction, to a third of the screen width minus a margin. setBgAnim flashes
 * that area red or green and then restores a fixed drawable background.
 */
package com.tellalor.app.ui.trade.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.ui.payment.bean.HomeDataBean;
import com.tellalor.app.ui.trade.quotation.KLineMarketActivity;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.NumberUtils;

/**
 * 自定义 快汇模块
 */

public class HomeFxView extends RelativeLayout {
    /**
     * 产品名称
     */
    private TextView productNameText;
    /**
     * 现价
     */
    private TextView currentPriceText;
    /**
     * 涨跌
     */
    private TextView changeText;
    /**
     * 涨跌幅
     */
    private TextView changePercentText;
    /**
     * 产品图片
     */
    private ImageView productPicture;
    /**
     * 涨跌幅趋势图标
     */
    private ImageView trendIcon;
    /**
     * 点击布局
     */
    private LinearLayout clickLayout;

    public HomeFxView(Context context) {
        super(context, null);
        initView();
    }

    public HomeFxView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView();
    }

    public HomeFxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_indexquote,this);
        productNameText = (TextView) findViewById(R.id.tv1_product_name);
        currentPriceText = (TextView) findViewById(R.id.tv1_xianjia);
        changePercentText = (TextView) findViewById(R.id.tv_rise_percent);
        changeText = (TextView) findViewById(R.id.tv1_zhangdieandper);
        productPicture = (ImageView) findViewById(R.id.iv1_product_picture);
        trendIcon = (ImageView) findViewById(R.id.iv1_zhangdie);
        clickLayout = (LinearLayout) findViewById(R.id.ll_click1);

        // Runs after findViewById so that clickLayout is already set; the width does not follow
        // later screen size changes.
        setLineWidth(clickLayout);
    }

    /**
     * Reads the shown text, trimmed, rather than any stored number.
     */
    public String getCurrentNum(){
        return currentPriceText.getText().toString().trim();
    }

    /**
     * Holds the latest change in whole ten-thousandths; it is package-visible and overwritten by
     * each setData call.
     */
    int priceDiff;

    /**
     * 设置数据
     * @param dataBean 首页数据
     */
    public void setData(final HomeDataBean.DataBean dataBean) {
        double currentPriceNum;
        double lastPriceNum;

        String currentPrice = dataBean.getCurrentPrice();
        String buy = dataBean.getClose();

        currentPriceNum = NumberUtils.getDouble(dataBean.getCurrentPrice());
        lastPriceNum = NumberUtils.getDouble(dataBean.getClose());

        // Each price is scaled by 10000 and truncated to int before subtracting. For example,
        // current 1.2345 and close 1.2300 give 12345 - 12300 = 45, shown as +45.
        priceDiff = (int) (NumberUtils.getFloat(currentPrice) * 10000) -
                (int) (NumberUtils.getFloat(buy) * 10000);
        // Only a positive difference counts as rising; zero falls into the green branch, shown
        // without a sign and with the down icon.
        if (priceDiff > 0) { //涨
            //红色显示
            currentPriceText.setTextColor(getResources().getColor(R.color.color_red));
            changeText.setTextColor(getResources().getColor(R.color.color_red));
            changeText.setText("+" + priceDiff);

            changePercentText.setTextColor(getContext().getResources().getColor(R.color.color_red));
            // Percent change relative to the close: with the same prices, (1.2345 - 1.23) * 100 /
            // 1.23 ≈ 0.366 before getFloatStr2 formats it.
            double zdf = (currentPriceNum - lastPriceNum) * 100 / lastPriceNum;
            changePercentText.setText("+" + NumberUtils.getFloatStr2(zdf) + "%");
            trendIcon.setImageResource(R.mipmap.iv_up);
        } else {
            //绿色显示
            currentPriceText.setTextColor(getResources().getColor(R.color.color_green));
            changeText.setTextColor(getResources().getColor(R.color.color_green));
            changeText.setText(priceDiff +"");

            changePercentText.setTextColor(getContext().getResources().getColor(R.color.color_green));
            double zdf = (currentPriceNum - lastPriceNum) * 100 / lastPriceNum;
            // A negative zdf already carries its minus sign, so no prefix is added here.
            changePercentText.setText(NumberUtils.getFloatStr2(zdf) + "%");
            trendIcon.setImageResource(R.mipmap.iv_down);
        }

        // Each call replaces the previous listener, and the captured dataBean means a tap uses the
        // data from the latest call.
        clickLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), KLineMarketActivity.class);
                intent.putExtra("goodsType", dataBean.getSymbol());
                intent.putExtra("goodsName", dataBean.getContractName());
                getContext().startActivity(intent);
            }
        });

        productNameText.setText(dataBean.getContractName());
        currentPriceText.setText(dataBean.getCurrentPrice());
        // Only these six contract names set a picture; for any other name the previously shown
        // image stays.
        if (TextUtils.equals(dataBean.getContractName(), "英镑")) {
            productPicture.setImageResource(R.mipmap.gq1);
        } else if (TextUtils.equals(dataBean.getContractName(), "澳元")) {
            productPicture.setImageResource(R.mipmap.gq6);
        } else if (TextUtils.equals(dataBean.getContractName(), "日元")) {
            productPicture.setImageResource(R.mipmap.gq3);
        } else if (TextUtils.equals(dataBean.getContractName(), "欧元")) {//欧元
            productPicture.setImageResource(R.mipmap.gq2);
        } else if (TextUtils.equals(dataBean.getContractName(), "纽元")) {
            productPicture.setImageResource(R.mipmap.gq5);
        } else if (TextUtils.equals(dataBean.getContractName(), "加元")) {
            productPicture.setImageResource(R.mipmap.gq4);
        }
    }

    /**
     * Takes the screen width minus 45 dp and splits it into three; for example, a 1080 px screen
     * where 45 dp is 135 px gives 315 px. The cast requires ln's layout params to be
     * RelativeLayout.LayoutParams, otherwise it throws ClassCastException.
     */
    public void setLineWidth(LinearLayout ln) {
        int width = AndroidUtil.getScreenWidth(getContext()) - AndroidUtil.dip2px(getContext(), 45);
        RelativeLayout.LayoutParams para1;
        para1 = (RelativeLayout.LayoutParams) ln.getLayoutParams();
        para1.width = width / 3;
        ln.setLayoutParams(para1);
    }

    /**
     * 设置背景闪烁动画
     */
    public void setBgAnim(int priceUD) {
        // 0 selects red, and every other value selects green.
        if (priceUD == 0){
            clickLayout.setBackgroundColor(getResources().getColor(R.color.color_red));
        }else {
            clickLayout.setBackgroundColor(getResources().getColor(R.color.color_green));
        }
        // The value rises to 0.7 and falls back to 0 over 800 ms, which is an alpha of about 178
        // out of 255 at the peak.
        ValueAnimator production = ValueAnimator.ofFloat(0.0F, 0.7F, 0.0F);
        production.setDuration(800);
        production.start();
        production.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {


            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Once the flash ends, the normal background replaces the colour whose alpha was
                // animated.
                clickLayout.setBackgroundResource(R.drawable.bg_button_d4d4d4b);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        production.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                int i = (int) (animatedValue * 255.0F);
                // Clamps at 0 so setAlpha never receives a negative value.
                if (i <= 0) {
                    i = 0;
                }
                // Changes the alpha of the colour background set at the start of setBgAnim.
                clickLayout.getBackground().setAlpha(i);
            }
        });
    }
}
