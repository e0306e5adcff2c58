/*
 * A product tab showing name, price, change and change percentage, in a collapsed or an expanded
 * state. Collapsed, the tab is screen width / 5.5 wide, uses a 14 price size and hides the change
 * fields. Expanded, it is 0.4 of the screen wide, uses size 28, shows the change fields and allows
 * the price-arrow animation. bindData formats the numbers, colours them by movement against the
 * previously bound price, and records the suspended state from the data. expand, collapse and
 * setCouponVisible read the shared flags, so the coupon appears only while hasCoupon is set and
 * the product is not suspended.
 */
package com.tellalor.app.ui.trade.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.ui.trade.bean.JNNewPriceListBean;
import com.tellalor.app.utils.AnimUtils;
import com.tellalor.app.utils.DeviceUtils;
import com.tellalor.app.utils.NumberUtils;

public class TradeTabView extends LinearLayout {
    private TextView nameView;
    private TextView priceView;
    private TextView riseView;
    private TextView percentView;

    private ImageView closeImage;
    private ImageView arrowImage;
    private ImageView couponImage;
    private View tabLayout;

    /**
     * The price from the previous bindData call. It starts at 0, so the first bind is treated as
     * having no previous price.
     */
    private double lastPrice;
    private boolean expanded;
    private boolean suspended;
    private boolean hasCoupon;
    /**
     * init runs inside the constructor and so always sees this default of true. setShowRightLine
     * only affects later calls to showRightLine and collapse.
     */
    private boolean showRightLine = true;

    private View rightLine;

    public TradeTabView(Context context) {
        super(context);
        init(context);
    }

    public TradeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_trade_tab, this);
        setClipChildren(false);
        // Collapsed width; for example, 1080 px / 5.5 gives 196 px.
        int width = (int) (DeviceUtils.getScreenWidth(context) / 5.5f);
        setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
        nameView = (TextView) findViewById(R.id.tv_trade_name);
        priceView = (TextView) findViewById(R.id.tv_new_price);
        riseView = (TextView) findViewById(R.id.tv_rise);
        percentView = (TextView) findViewById(R.id.tv_rise_percent);
        closeImage = (ImageView) findViewById(R.id.img_close);
        arrowImage = (ImageView) findViewById(R.id.img_arrow);
        couponImage = (ImageView) findViewById(R.id.img_coupon);
        rightLine = findViewById(R.id.right_line);
        if(showRightLine){
            rightLine.setVisibility(View.VISIBLE);
        }else{
            rightLine.setVisibility(View.GONE);
        }
        tabLayout = findViewById(R.id.layout_trade_tab_view);
    }

    /**
     * Only stores the flag; the line's visibility is not changed until showRightLine or collapse
     * runs.
     */
    public void setShowRightLine(boolean showRightLine) {
        this.showRightLine = showRightLine;
    }

    /**
     * Never hides the line; when the flag is false, the current visibility is kept.
     */
    public void showRightLine(){
        if(showRightLine){
            rightLine.setVisibility(View.VISIBLE);
        }
    }

    public void hideRightLine(){
        rightLine.setVisibility(View.GONE);
    }
    /**
     * The flag is stored even while suspended, so the coupon reappears on the next expand or
     * collapse once bindData clears suspended.
     */
    public void setCouponVisible(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
        if(hasCoupon && !suspended) {
            couponImage.setVisibility(VISIBLE);
        } else {
            couponImage.setVisibility(GONE);
        }
    }

    /**
     * Arrow visibility is not changed here; only bindData starts the arrow. The right line is
     * hidden whatever showRightLine says.
     */
    public void expand(){
        expanded = true;
        riseView.setVisibility(VISIBLE);
        percentView.setVisibility(VISIBLE);
        priceView.setTextSize(28);
        closeImage.setImageResource(R.mipmap.close_business);
        int width = (int) (DeviceUtils.getScreenWidth(getContext())*0.4f);
        // Expanded width; for example, 1080 px × 0.4 gives 432 px.
        setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
        rightLine.setVisibility(View.GONE);
        tabLayout.setBackground(getResources().getDrawable(R.drawable.home_tab_selected));
        if(hasCoupon && !suspended) {
            couponImage.setVisibility(VISIBLE);
        } else {
            couponImage.setVisibility(GONE);
        }
    }

    /**
     * The arrow is hidden and its animation cancelled, so a collapsed tab never animates.
     */
    public void collapse() {
        expanded = false;
        riseView.setVisibility(GONE);
        percentView.setVisibility(GONE);
        priceView.setTextSize(14);
        closeImage.setImageResource(R.mipmap.rest);
        arrowImage.setVisibility(GONE);
        AnimUtils.cancelDetailAnimation(arrowImage);
        int screenWidth= DeviceUtils.getScreenWidth(getContext());
        // The same width rule as init, with double division: 1080 / 5.5 = 196.36, truncated to
        // 196.
        setLayoutParams(new LayoutParams((int) (screenWidth/5.5), LayoutParams.MATCH_PARENT));
        if(showRightLine){
            rightLine.setVisibility(View.VISIBLE);
        }else{
            rightLine.setVisibility(View.GONE);
        }
        if(hasCoupon && !suspended) {
            couponImage.setVisibility(VISIBLE);
        } else {
            couponImage.setVisibility(GONE);
        }
        tabLayout.setBackground(getResources().getDrawable(R.drawable.home_trade_tab_nomal));
    }

    public void bindData(JNNewPriceListBean.DataBeanX.DataBean.DataListBean data) {
        if(data != null) {
            nameView.setText(data.getInvestProductName());
            double nowPrice = NumberUtils.getDouble(data.getTodayPrice());
            double cPrice = NumberUtils.getDouble(data.getClosingPrice());
            // Products whose remark is "HGNI" show the raw price string through getFloatStr2; all
            // others show the parsed value through getIntegerStr.
            if("HGNI".equals(data.getRemark())){
                priceView.setText(NumberUtils.getFloatStr2(data.getTodayPrice()));
            }else{
                priceView.setText(NumberUtils.getIntegerStr(nowPrice));
            }
            if("HGNI".equals(data.getRemark())){
                // A zero or negative difference is shown as formatted; a positive one gets a "+"
                // prefix. For example, today 105 and close 100 gives "+" followed by the formatted
                // 5.
                if(nowPrice-cPrice<=0.0){
                    riseView.setText(NumberUtils.getFloatStr2(nowPrice-cPrice));
                }else{
                    riseView.setText("+"+NumberUtils.getFloatStr2(nowPrice-cPrice));
                }
            }else{
                if(nowPrice-cPrice<=0.0){
                    riseView.setText(NumberUtils.getIntegerStr(nowPrice-cPrice));
                }else{
                    riseView.setText("+"+NumberUtils.getIntegerStr(nowPrice-cPrice));
                }
            }
            if(nowPrice-cPrice>0.0){
                // Percentage = (today − close) × 100 / close. For example, 105 against 100 gives
                // +5%. A close of 0 makes this double division give Infinity, or NaN when both
                // prices are 0.
                percentView.setText("+"+NumberUtils.getFloatStr2((nowPrice - cPrice)*100/(cPrice))+"%");
            }else{
                percentView.setText(NumberUtils.getFloatStr2((nowPrice - cPrice)*100/(cPrice))+"%");
            }

            // The change must be taken before lastPrice is overwritten below; otherwise it would
            // always be zero.
            double change = nowPrice - lastPrice;
            // On the first bind, lastPrice is 0 and all three texts are forced red. An unchanged
            // price (change 0) leaves the colours from the last update.
            if(lastPrice<=0){
                priceView.setTextColor(getResources().getColor(R.color.color_ff5376));
                riseView.setTextColor(getResources().getColor(R.color.color_ff5376));
                percentView.setTextColor(getResources().getColor(R.color.color_ff5376));
            }
            lastPrice = nowPrice;
            if(change > 0) {
                priceView.setTextColor(getResources().getColor(R.color.color_ff5376));
                riseView.setTextColor(getResources().getColor(R.color.color_ff5376));
                percentView.setTextColor(getResources().getColor(R.color.color_ff5376));
            } else if(change < 0) {
                priceView.setTextColor(getResources().getColor(R.color.color_00ce64));
                riseView.setTextColor(getResources().getColor(R.color.color_00ce64));
                percentView.setTextColor(getResources().getColor(R.color.color_00ce64));
            }
            // State "0" marks the product as suspended: the close icon shows, the arrow animation
            // stops, and the coupon is hidden. The stored suspended flag then also keeps the
            // coupon hidden in expand, collapse and setCouponVisible.
            if("0".equals(data.getState())){
                suspended = true;
                closeImage.setVisibility(VISIBLE);
                AnimUtils.cancelDetailAnimation(arrowImage);
                couponImage.setVisibility(GONE);
            }else{
                suspended = false;
                closeImage.setVisibility(GONE);
                // The arrow is shown and animated only when expanded and the price moved. A zero
                // change leaves the arrow as it was.
                if(expanded){
                    if(change > 0) {
                        arrowImage.setVisibility(VISIBLE);
                        AnimUtils.startDetailAnimation(arrowImage, true, R.mipmap.price_arrow_up, R.mipmap.price_arrow_down);
                    } else if(change < 0) {
                        arrowImage.setVisibility(VISIBLE);
                        AnimUtils.startDetailAnimation(arrowImage, false, R.mipmap.price_arrow_up, R.mipmap.price_arrow_down);
                    }
                }
            }
        }
    }
}
