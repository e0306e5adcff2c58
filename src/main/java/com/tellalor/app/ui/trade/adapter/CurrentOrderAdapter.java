/*
 * Shows a user's open orders as rows of a ListView. Each row shows its product, direction, cost,
 * prices, floating profit, take-profit and stop-loss percentages, overnight state and a close
 * action. getView inflates a row once, keeps a ViewHolder in its tag and rebinds that holder on
 * every call. bind reads the shared latestPrices map, so setLatestPrices redraws all rows with new
 * quotes. Row clicks go to the OnOrderClickListener when one is set, and each bind tells the
 * OnPositionCallback when the list is scrolled near its end.
 */
package com.tellalor.app.ui.trade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellalor.app.R;
import com.tellalor.app.base.CommonAdapter;
import com.tellalor.app.base.callback.OnOrderClickListener;
import com.tellalor.app.ui.trade.bean.CurrentOrderBean;
import com.tellalor.app.ui.trade.myorder.ForexPipUtil;
import com.tellalor.app.utils.DeviceUtils;
import com.tellalor.app.utils.NumberUtils;

import java.util.Map;

public class CurrentOrderAdapter extends CommonAdapter<CurrentOrderBean.DataBean.ListBean> {

    /**
     * Read in bind to find the last visible position, so it must be the list this adapter feeds.
     */
    private ListView listView;
    private OnPositionCallback positionCallback = null;
    private Context context;
    /**
     * Shared by all rows and cleared at the start of each bind, so a row without a quote in
     * latestPrices has no price.
     */
    private String currentPrice = "";

    public interface OnPriceChangedListener {
        void onPriceChanged(String currentPrice);
    }



    /**
     * positionCallback is called from bind without a null check whenever the list nears its end,
     * so it must not be null.
     */
    public CurrentOrderAdapter(ListView listView, Context context, OnPositionCallback positionCallback) {
        this.listView = listView;
        this.context = context;
        this.positionCallback = positionCallback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row gets its holder once; a recycled convertView already carries one in its tag,
        // so view lookups happen only on inflate.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_current, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Runs on every call, so every scroll or notifyDataSetChanged rebinds the visible rows
        // from getItem.
        holder.bind(position, getItem(position));
        return convertView;
    }


    private OnOrderClickListener orderClickListener;
    /**
     * Keyed by the order's fxCode and holding a price string; read only during bind, so changes
     * show when rows are next drawn.
     */
    private Map<String,String> latestPrices;

    public void setOrderClickListener(OnOrderClickListener orderClickListener) {
        this.orderClickListener = orderClickListener;
    }


    /**
     * Replaces the whole map and redraws every row; with a null map the rows have no latest price.
     */
    public void setLatestPrices(Map<String,String> latestPrice){
        this.latestPrices = latestPrice;
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one row. Every bind sets each view's text, color, visibility and
     * listeners, because a recycled row still shows the previous order.
     */
    class ViewHolder {
        @BindView(R.id.text_title)
        TextView mTextTitle;
        @BindView(R.id.tv_buy_type)
        TextView mTvBuyType;
        @BindView(R.id.img_coupon)
        ImageView mImgCoupon;
        @BindView(R.id.tv_amount)
        TextView mTvAmount;
        @BindView(R.id.text_buy_price)
        TextView mTextBuyPrice;
        @BindView(R.id.text_stop_get_point)
        TextView mTextStopGetPoint;
        @BindView(R.id.price_stop_get_point)
        TextView mPriceStopGetPoint;
        @BindView(R.id.text_new_price)
        TextView mTextNewPrice;
        @BindView(R.id.text_stop_lose_point)
        TextView mTextStopLosePoint;
        @BindView(R.id.price_stop_lose_point)
        TextView mPriceStopLosePoint;
        @BindView(R.id.text_money)
        TextView mTvProfit;
        @BindView(R.id.text_night_type)
        TextView mTextNightType;
        @BindView(R.id.img_night_type)
        ImageView mImgNightType;
        @BindView(R.id.text_win_point)
        TextView mTextWinPoint;
        @BindView(R.id.text_lose_point)
        TextView mTextLosePoint;
        @BindView(R.id.layout_win_lose)
        LinearLayout mLayoutWinLose;
        @BindView(R.id.layout_night)
        LinearLayout mLayoutStayNight;
        @BindView(R.id.text_win_lose)
        TextView mTextWinLose;
        @BindView(R.id.text_close)TextView mTextClose;

        /**
         * Ends each bind as either the locally computed profit or the server's profitOrLossMoney.
         */
        String profitText = "";



        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }

        /**
         * A bsFlag of "2" picks the fall drawables and the color_00ce64 text color; any other
         * value, null included, picks the rise ones.
         */
        public void bind(final int position, final CurrentOrderBean.DataBean.ListBean bean) {
            mTextTitle.setText(bean.getProductName());
            if ("2".equals(bean.getBsFlag())) {  //买跌
                mTvBuyType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shap_buy_fall));
                mTvAmount.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shap_buy_fall_side));
                mTvAmount.setTextColor(context.getResources().getColor(R.color.color_00ce64));
            } else {
                mTvBuyType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shap_buy_rise));
                mTvAmount.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shap_buy_rise_side));
                mTvAmount.setTextColor(context.getResources().getColor(R.color.color_FF5151));
            }
            mTvBuyType.setText("2".equals(bean.getBsFlag()) ? "买跌" : "买涨");
            mTvAmount.setText(bean.getOrderCost());
            // Caps the title at two thirds of the screen width: a 720 px screen gives 480 px.
            mTextTitle.setMaxWidth(DeviceUtils.getScreenWidth(context) * 2 / 3);


            // Map get returns null for a code without a quote, and TextUtils.isEmpty below treats
            // null like an empty string.
            String fxCode = bean.getFxCode();
            currentPrice = "";
            if (latestPrices != null){
                currentPrice = latestPrices.get(fxCode);
            }
            // the holder is recycled, so drop the previous item's value
            profitText = "";
            //算浮动盈亏
            if (!TextUtils.isEmpty(currentPrice)) {

                // With a quote, profit is recomputed from open price, quote, wavePoint and
                // orderCount. bsFlag is parsed as an int here, so it must be numeric.
                profitText = ForexPipUtil.formatPipProfit(bean.getFxCode(), Integer.parseInt(bean.getBsFlag()), Double.parseDouble(bean.getOpenPoint())
                        , Double.parseDouble(currentPrice), bean.getWavePoint(), bean.getOrderCount());
            }

            // With no quote, or an empty result from formatPipProfit, the server's profit value is
            // shown instead.
            if (TextUtils.isEmpty(profitText)) {
                profitText = bean.getProfitOrLossMoney();
            }



            // USDJPY prices go through getFloatStr3, and all other codes go through getFloatStr4.
            if ("USDJPY".equals(bean.getFxCode())) {
                mTextBuyPrice.setText(NumberUtils.getFloatStr3(bean.getOpenPoint() ));
                mTextNewPrice.setText(NumberUtils.getFloatStr3(currentPrice ));
                mPriceStopGetPoint.setText(NumberUtils.getFloatStr3(bean.getProfitPoint() ));
                mPriceStopLosePoint.setText(NumberUtils.getFloatStr3(bean.getLossPoint() ));
            } else {
                mTextBuyPrice.setText(NumberUtils.getFloatStr4(bean.getOpenPoint() ));
                mTextNewPrice.setText(NumberUtils.getFloatStr4(currentPrice ));
                mPriceStopGetPoint.setText(NumberUtils.getFloatStr4(bean.getProfitPoint()));
                mPriceStopLosePoint.setText(NumberUtils.getFloatStr4(bean.getLossPoint() ));
            }

            // Positive profit gets a "+" and color_FF5151, and zero is shown as "0.00" in the same
            // color. Negative profit keeps its own sign and gets color_00ce64. For example, "12.5"
            // shows "+" followed by getFloatStr2 of it.
            if(NumberUtils.getDouble(profitText)>0){
                mTvProfit.setTextColor(context.getResources().getColor(R.color.color_FF5151));
                mTvProfit.setText("+"+NumberUtils.getFloatStr2(profitText));
            }else if(NumberUtils.getDouble(profitText)==0){
                mTvProfit.setTextColor(context.getResources().getColor(R.color.color_FF5151));
                mTvProfit.setText("0.00");
            }else{
                mTvProfit.setTextColor(context.getResources().getColor(R.color.color_00ce64));
                mTvProfit.setText(NumberUtils.getFloatStr2(profitText));
            }


            // When both percentages are 0, only text_win_lose shows. Otherwise each percentage is
            // shown on its own, and only inside its range.
            if(bean.getProfitPointPercent()==0&&bean.getLossPointPercent()==0){
                mTextWinLose.setVisibility(View.VISIBLE);
                mTextWinPoint.setVisibility(View.GONE);
                mTextLosePoint.setVisibility(View.GONE);
            }else{
                mTextWinLose.setVisibility(View.GONE);

                // Take-profit shows for values above 0 up to and including 2, scaled by 100: 0.5
                // becomes getIntegerStr(50.0), shown as "+" plus that text and "%".
                if(bean.getProfitPointPercent()<=2&&bean.getProfitPointPercent()>0){
                    String temp = NumberUtils.getIntegerStr(bean.getProfitPointPercent()*100);
                    mTextWinPoint.setText("+" + temp + "%");
                    mTextWinPoint.setVisibility(View.VISIBLE);

                }else{
                    mTextWinPoint.setVisibility(View.GONE);

                }


                // Stop-loss shows only strictly between 0 and 1, so 1 itself is hidden; 0.2 is
                // shown as "-" plus getIntegerStr(20.0) and "%".
                if(bean.getLossPointPercent()<1&&bean.getLossPointPercent()>0){
                    String temp = NumberUtils.getIntegerStr(bean.getLossPointPercent()*100);
                    mTextLosePoint.setText("-" + temp + "%");
                    mTextLosePoint.setVisibility(View.VISIBLE);
                }else{
                    mTextLosePoint.setVisibility(View.GONE);

                }

            }


            // Only isOvernight 1 counts as overnight; any other value shows the not-overnight
            // text, color and image.
            if (bean.getIsOvernight()==1) {
                mTextNightType.setText("持单过夜");
                mTextNightType.setTextColor(context.getResources().getColor(R.color.color_FFC955));
                mImgNightType.setImageResource(R.mipmap.img_night_yes);
            } else {
                mTextNightType.setText("不过夜");
                mTextNightType.setTextColor(context.getResources().getColor(R.color.color_888888));
                mImgNightType.setImageResource(R.mipmap.img_night_not);
            }

            // INVISIBLE rather than GONE keeps the coupon's space in the row, so the layout does
            // not shift between orders.
            if ("2".equals(bean.getTicketFlag())) {
                mImgCoupon.setVisibility(View.INVISIBLE);
            } else {
                mImgCoupon.setVisibility(View.VISIBLE);
            }


            // Listeners are replaced on every bind and capture this bind's bean, so a recycled row
            // reports the order it now shows.
            mLayoutWinLose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != orderClickListener) {
                        orderClickListener.onStayProfit(bean);
                    }
                }
            });

            mLayoutStayNight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != orderClickListener) {
                        orderClickListener.onStayNight(bean);
                    }
                }
            });

            mTextClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != orderClickListener) {
                        orderClickListener.onOrderClose(bean);
                    }
                }
            });




            // Fires when the last visible position is within two of the count. With 10 items, a
            // last visible position of 8, 9 or 10 calls onPositionVisible with the row being
            // bound, not with the visible position.
            int firstPosition = listView.getLastVisiblePosition();//Returns the position of the last visible item.
            if (getCount() - 2 <= firstPosition && firstPosition <= getCount()) {
                positionCallback.onPositionVisible(position);
            }


        }
    }

    /**
     * Receives the position of a row bound while the list is scrolled near its end.
     */
    public interface OnPositionCallback {
        void onPositionVisible(Integer position);
    }

}
