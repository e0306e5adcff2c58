/*
 * Renders the rows of a list of open trade orders, showing direction, cost, open and latest price,
 * profit or loss, stop-profit and stop-loss levels, overnight state and coupon flag. getView
 * reuses a ViewHolder kept in each row's tag and calls bind, which reads the order bean together
 * with the shared latest price set through setPrice. When a price is present, profit is recomputed
 * by ForexPipUtil; otherwise the value carried on the bean is shown. Clicks on three areas of a
 * row are forwarded to the OnOrderClickListener, and binding a row while the list is scrolled near
 * its end notifies the BottomListener.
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
import com.tellalor.app.utils.NumberUtils;

public class CurrentOrderDialogAdapter extends CommonAdapter<CurrentOrderBean.DataBean.ListBean> {

    /**
     * Used by bind to load drawables and colours for each row.
     */
    private Context context;
    private BottomListener bottomListener = null;
    /**
     * Only read, in bind, for its last visible position.
     */
    private ListView listView;
    private OnOrderClickListener orderClickListener;
    /**
     * Latest market price shared by every row; an empty value makes bind skip the local profit
     * calculation and the new-price text.
     */
    private String price = "";
    /**
     * Item count at which the near-bottom callback last fired.
     */
    private int nearBottomCount = -1;

    /**
     * The list view and bottom listener stored here are read on every bind.
     */
    public CurrentOrderDialogAdapter(ListView listView, Context context, BottomListener bottomListener) {
        this.listView = listView;
        this.context = context;
        this.bottomListener = bottomListener;
    }

    public static interface BottomListener {
        /**
         * Receives the position of the row whose binding found the list near its end.
         */
        void onNearBottom(Integer data);
    }

    public static interface PriceListener{
        void onPriceUpdate(String data);
    }

    public void setOrderClickListener(OnOrderClickListener li) {
        this.orderClickListener = li;
    }

    /**
     * notifyDataSetChanged makes the list rebind its rows, so each visible row recomputes profit
     * against the new price.
     */
    public void setPrice(String price) {
        this.price = price;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            // The holder is kept in the view's tag so later calls with this recycled view reuse
            // its already bound fields.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_current, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.bind(i, getItem(i));
        return view;
    }


    class ViewHolder {
        @BindView(R.id.text_title)
        TextView mTextTitle;
        @BindView(R.id.tv_buy_type)
        TextView mTvBuyType;
        @BindView(R.id.tv_amount)
        TextView mTvAmount;
        @BindView(R.id.img_coupon)
        ImageView mImgCoupon;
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

        //单子明细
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
        @BindView(R.id.text_close)
        TextView mTextClose;

        /**
         * Scratch value for the row being bound; it is reset before each calculation because one
         * holder serves many rows in turn.
         */
        String profit = "";


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(int i, CurrentOrderBean.DataBean.ListBean listBean) {

            mTextTitle.setText(listBean.getProductName());

            //空单
            if ("2".equals(listBean.getBsFlag())) {
                // bsFlag "2" selects the falling-side drawables and the 00ce64 amount colour; any
                // other value, including null, takes the rising side.
                mTvBuyType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shap_buy_fall));
                mTvAmount.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shap_buy_fall_side));
                mTvAmount.setTextColor(context.getResources().getColor(R.color.color_00ce64));
            } else {
                mTvBuyType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shap_buy_rise));
                mTvAmount.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shap_buy_rise_side));
                mTvAmount.setTextColor(context.getResources().getColor(R.color.color_FF5151));
            }
            mTvBuyType.setText("2".equals(listBean.getBsFlag()) ? "买跌" : "买涨");
            mTvAmount.setText(listBean.getOrderCost());
            mTextBuyPrice.setText(NumberUtils.getFloatStr4(listBean.getOpenPoint()));

            if (!TextUtils.isEmpty(price)) {
                mTextNewPrice.setText(NumberUtils.getFloatStr4(price));
            }


            //计算盈亏
            profit = "";
            // Profit is computed locally only when a latest price exists; bsFlag and the open
            // point are parsed from their string form for ForexPipUtil.
            if (!TextUtils.isEmpty(price)) {
                profit = ForexPipUtil.formatPipProfit(listBean.getFxCode(),
                        Integer.parseInt(listBean.getBsFlag()), //买卖方向
                        Double.parseDouble(listBean.getOpenPoint()), //购买点位
                        Double.parseDouble(price), //最新点位
                        listBean.getWavePoint(), //波动点位
                        listBean.getOrderCount() //ti ji
                );

            }

            // An empty result, whether from no price or from ForexPipUtil itself, falls back to
            // the profit value on the bean.
            if (TextUtils.isEmpty(profit)) {
                profit = listBean.getProfitOrLossMoney();
            }

            // Positive values get a leading plus; zero is forced to 0.00 and shares the positive
            // colour; negative values take the 00ce64 colour.
            if (NumberUtils.getDouble(profit) > 0) {
                mTvProfit.setTextColor(context.getResources().getColor(R.color.color_FF5151));
                mTvProfit.setText("+" + NumberUtils.getFloatStr2(profit));
            } else if (NumberUtils.getDouble(profit) == 0) {
                mTvProfit.setTextColor(context.getResources().getColor(R.color.color_FF5151));
                mTvProfit.setText("0.00");
            } else {
                mTvProfit.setTextColor(context.getResources().getColor(R.color.color_00ce64));
                mTvProfit.setText(NumberUtils.getFloatStr2(profit));
            }

            //止盈价格
            mPriceStopGetPoint.setText(NumberUtils.getFloatStr4(listBean.getProfitPoint()));
            mPriceStopLosePoint.setText(NumberUtils.getFloatStr4(listBean.getLossPoint()));
            //提示信息动态显示
            if (listBean.getProfitPointPercent() == 0 && listBean.getLossPointPercent() == 0) {
                // With both percentages zero only the generic hint shows; otherwise each
                // percentage label shows only when its value lies in its own range.
                mTextWinLose.setVisibility(View.VISIBLE);
                mTextWinPoint.setVisibility(View.GONE);
                mTextLosePoint.setVisibility(View.GONE);
            } else {
                mTextWinLose.setVisibility(View.GONE);
                // Profit percent shows for values above 0 up to 2, scaled by 100 before
                // formatting: 0.5 is passed as 50 and gets a leading plus and a trailing percent
                // sign.
                if (listBean.getProfitPointPercent() <= 2 && listBean.getProfitPointPercent() > 0) {
                    String percentWin = NumberUtils.getIntegerStr(listBean.getProfitPointPercent() * 100);
                    mTextWinPoint.setText("+" + percentWin + "%");
                    mTextWinPoint.setVisibility(View.VISIBLE);
                } else {
                    mTextWinPoint.setVisibility(View.GONE);
                }

                // Loss percent uses a narrower range, strictly between 0 and 1: 0.3 is passed as
                // 30 and gets a leading minus and a trailing percent sign.
                if (listBean.getLossPointPercent() < 1 && listBean.getLossPointPercent() > 0) {
                    String percentLose = NumberUtils.getIntegerStr(listBean.getLossPointPercent() * 100);
                    mTextLosePoint.setText("-" + percentLose + "%");
                    mTextLosePoint.setVisibility(View.VISIBLE);
                } else {
                    mTextLosePoint.setVisibility(View.GONE);
                }
            }


            //是否持单过夜
            if (listBean.getIsOvernight() == 1) {
                // Only an overnight flag of exactly 1 counts as held overnight; every other value
                // shows the not-overnight text and icon.
                mTextNightType.setText("持单过夜");
                mTextNightType.setTextColor(context.getResources().getColor(R.color.color_FFC955));
                mImgNightType.setImageResource(R.mipmap.img_night_yes);
            } else {
                mTextNightType.setText("不过夜");
                mTextNightType.setTextColor(context.getResources().getColor(R.color.color_888888));
                mImgNightType.setImageResource(R.mipmap.img_night_not);
            }

            if ("2".equals(listBean.getTicketFlag())) {
                // INVISIBLE rather than GONE keeps the coupon icon's space, so the row does not
                // shift when ticketFlag is "2".
                mImgCoupon.setVisibility(View.INVISIBLE);
            } else {
                mImgCoupon.setVisibility(View.VISIBLE);
            }

            // Listeners are replaced on every bind so a recycled row reports the order it
            // currently shows; with no orderClickListener set the clicks do nothing.
            mLayoutWinLose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderClickListener != null) {
                        orderClickListener.onStayProfit(listBean);
                    }
                }
            });

            mLayoutStayNight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderClickListener != null) {
                        orderClickListener.onStayNight(listBean);
                    }
                }
            });

            mTextClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderClickListener != null) {
                        orderClickListener.onOrderClose(listBean);
                    }
                }
            });

            int lastVisiblePosition = listView.getLastVisiblePosition();
            // Fires once per item count when the last visible row is within two of the end; the
            // listener gets the bound position, not the visible one.
            int count = CurrentOrderDialogAdapter.this.getCount();
            // Example: with 20 items and last visible position 18, 18 lies in 18..20, so the
            // listener fires and nearBottomCount becomes 20; later binds fire again only after the
            // count changes, and the starting value of -1 lets the first match through.
            if (count != nearBottomCount && count - 2 <= lastVisiblePosition && lastVisiblePosition <= count) {
                nearBottomCount = count;
                bottomListener.onNearBottom(i);
            }
        }
    }
}
