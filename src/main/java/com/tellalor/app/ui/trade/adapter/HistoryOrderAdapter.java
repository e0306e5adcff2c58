/*
 * Renders each closed order from HistoryOrderBean as a ListView row, taking the item from the list
 * inherited from CommonAdapter and caching row views in a tagged ViewHolder. getView first writes
 * every text, color and visibility. It then measures the profit, coupon, amount and direction
 * views at their natural size and caps the name's width at what remains of the screen. The close
 * type comes from a numeric settlement code, and creation and close times are cut at fixed
 * character offsets.
 */
package com.tellalor.app.ui.trade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.tellalor.app.ui.trade.bean.HistoryOrderBean;
import com.tellalor.app.utils.DeviceUtils;
import com.tellalor.app.utils.NumberUtils;

public class HistoryOrderAdapter extends CommonAdapter<HistoryOrderBean.DataBean.ListBean> {
    /**
     * Indexed by settlementType minus one: code 1 gives the first label and code 2 the second. Any
     * other code throws ArrayIndexOutOfBoundsException.
     */
    private String[] settlementTypes = {"手动平单", "系统平单"};

    private ListView listView;
    /**
     * Used for the screen width and the dp conversions in the name width calculation.
     */
    private Context context;
    private ResultCallback listener =null;
    public HistoryOrderAdapter(ListView listView,Context context) {
        this.listView = listView;
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Null means a new row, which is inflated and tagged with a fresh holder. Otherwise the
        // recycled row's holder is reused.
        if (view == null) {
            view = View.inflate(parent.getContext(), R.layout.item_order_history, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        HistoryOrderBean.DataBean.ListBean dataBean = mData.get(position);

        viewHolder.mTvName.setText(dataBean.getProductName());            //交易品种名称
        // bsFlag "2" selects the fall drawables, color and text. Any other value, null included,
        // selects rise.
        if ("2".equals(dataBean.getBsFlag())) {
            //更换买涨买跌背景图
            viewHolder.mTvBuyType.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.shap_buy_fall));
            viewHolder.mTvAmount.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.shap_buy_fall_side));
            viewHolder.mTvAmount.setTextColor(parent.getResources().getColor(R.color.color_00ce64));
        } else {
            viewHolder.mTvBuyType.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.shap_buy_rise));
            viewHolder.mTvAmount.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.shap_buy_rise_side));
            viewHolder.mTvAmount.setTextColor(parent.getResources().getColor(R.color.color_FF5151));
        }
        viewHolder.mTvBuyType.setText("2".equals(dataBean.getBsFlag()) ? "买跌" : "买涨");
        // Positive profit gets a plus sign and zero prints 0.00, both in color_FF5151. A negative
        // value shows in color_00ce64 unless ticketFlag is "1", which shows 0.00 in color_FF5151.
        if (NumberUtils.getDouble(dataBean.getProfitOrLossMoney()) > 0) {
            viewHolder.mTvProfit.setTextColor(parent.getResources().getColor(R.color.color_FF5151));
            viewHolder.mTvProfit.setText("+" + NumberUtils.getFloatStr2(dataBean.getProfitOrLossMoney()));
        } else if (NumberUtils.getDouble(dataBean.getProfitOrLossMoney()) == 0){
            viewHolder.mTvProfit.setTextColor(parent.getResources().getColor(R.color.color_FF5151));
            viewHolder.mTvProfit.setText("0.00");
        }else {
            viewHolder.mTvProfit.setTextColor(parent.getResources().getColor(R.color.color_00ce64));
            viewHolder.mTvProfit.setText(NumberUtils.getFloatStr2(dataBean.getProfitOrLossMoney()));
            if ("1".equals(dataBean.getTicketFlag())) {
                viewHolder.mTvProfit.setTextColor(parent.getResources().getColor(R.color.color_FF5151));
                viewHolder.mTvProfit.setText("0.00");
            }
        }
        // Only ticketFlag "2" counts as cash, and GONE removes the coupon icon from the row's
        // layout. Both branches show the same cost text.
        if ("2".equals(dataBean.getTicketFlag())) {
            viewHolder.mTvPayType.setText("现金");
            viewHolder.mImgCoupon.setVisibility(View.GONE);
            viewHolder.mTvBuildCost.setText(NumberUtils.getFloatStr2(dataBean.getOrderCost()) + "元");
            viewHolder.mTvAmount.setText(NumberUtils.getFloatStr2(dataBean.getOrderCost()) + "元");
        } else {
            viewHolder.mTvPayType.setText("代金券");
            viewHolder.mImgCoupon.setVisibility(View.VISIBLE);
            String s = NumberUtils.getFloatStr2(dataBean.getOrderCost()) + "元";
            viewHolder.mTvBuildCost.setText(s);
            viewHolder.mTvAmount.setText(s);
        }

        // Provisional cap of four sevenths of the screen, for example 1080 * 4 / 7 = 617 px.
        // Multiplying before dividing keeps the integer result close. The cap set at the end of
        // this method is the one left in place.
        viewHolder.mTvName.setMaxWidth(DeviceUtils.getScreenWidth(parent.getContext()) * 4 / 7);

        // USDJPY prices are shown with three decimals, and all other codes with four.
        if ("USDJPY".equals(dataBean.getFxCode())) {
            viewHolder.mTvBuildPrice.setText(NumberUtils.getFloatStr3(dataBean.getOpenPoint()));
            viewHolder.mTvClosePrice.setText(NumberUtils.getFloatStr3(dataBean.getClosePoint()));
        } else {
            viewHolder.mTvBuildPrice.setText(NumberUtils.getFloatStr4(dataBean.getOpenPoint()));
            viewHolder.mTvClosePrice.setText(NumberUtils.getFloatStr4(dataBean.getClosePoint()));
        }

        // For text shaped yyyy-MM-dd HH:mm:ss, characters 5 to 9 give MM-dd and everything from
        // index 11 on gives the time. Shorter strings throw.
        viewHolder.mTvBuildTime.setText(dataBean.getCreateTime().substring(5, 10) + " " + dataBean.getCreateTime().substring(11));
        viewHolder.mTvPoundage.setText(NumberUtils.getFloatStr2(dataBean.getOrderFee()));
        viewHolder.mTvCloseTime.setText(dataBean.getCloseTime().substring(5, 10) + " " + dataBean.getCloseTime().substring(11));
        viewHolder.mTvCloseType.setText(settlementTypes[NumberUtils.getInteger(dataBean.getSettlementType()) - 1]);


        // Measuring must follow the text updates above, since measureWidth reports the size of the
        // current content. Measured earlier, a recycled row would report the previous item's
        // widths.
        int profitWidth = measureWidth(viewHolder.mTvProfit);
        int couponWidth = measureWidth(viewHolder.mImgCoupon);
        int amountWidth = measureWidth(viewHolder.mTvAmount);
        int buyTypeWidth = measureWidth(viewHolder.mTvBuyType);
        DeviceUtils.dip2px(context,200);
        int nameWidth = 0;
        // The name width is the screen less a fixed margin (36 dp for cash, 46 dp otherwise) less
        // the four measured widths. For example, a 1080 px screen, a 108 px margin and widths of
        // 150, 40, 200 and 120 leave 462 px.
        if ("2".equals(dataBean.getTicketFlag())) {
            nameWidth = (DeviceUtils.getScreenWidth(context)-DeviceUtils.dip2px(context,36))
                    - profitWidth
                    - couponWidth
                    - amountWidth
                    - buyTypeWidth;
        }else{
            nameWidth = (DeviceUtils.getScreenWidth(context)-DeviceUtils.dip2px(context,46))
                    - profitWidth
                    - couponWidth
                    - amountWidth
                    - buyTypeWidth;
        }
        viewHolder.mTvName.setMaxWidth(nameWidth);
        return view;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;                           //持仓名称
        @BindView(R.id.tv_buy_type)
        TextView mTvBuyType;                        //买涨或者买跌
        @BindView(R.id.tv_amount)
        TextView mTvAmount;                         //单个持仓的资金
        @BindView(R.id.img_coupon)
        ImageView mImgCoupon;                       //代金券
        @BindView(R.id.tv_stay_free)
        TextView mTvStayFree;                       //静止费标志
        @BindView(R.id.tv_profit)
        TextView mTvProfit;                         //持仓收益
        @BindView(R.id.tv_build_price)
        TextView mTvBuildPrice;                     //建仓价格
        @BindView(R.id.tv_build_cost)
        TextView mTvBuildCost;                      //建仓成本
        @BindView(R.id.tv_pay_type)
        TextView mTvPayType;                        //支付方式
        @BindView(R.id.tv_build_time)
        TextView mTvBuildTime;                      //建仓时间
        @BindView(R.id.tv_close_price)
        TextView mTvClosePrice;                     //平仓价格
        @BindView(R.id.tv_poundage)
        TextView mTvPoundage;                       //手续费
        @BindView(R.id.tv_close_type)
        TextView mTvCloseType;                      //平仓类型
        @BindView(R.id.tv_close_time)
        TextView mTvCloseTime;                      //平仓时间
        @BindView(R.id.layout_details)
        LinearLayout mLayoutDetails;                //显示布局
        @BindView(R.id.text_stay_free)
        TextView mTextStayFree;                     //静止费


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Measures with UNSPECIFIED in both directions, so the result is the view's natural width,
     * unconstrained by its parent. This overwrites the view's measured size until the next layout
     * pass.
     */
    private int measureWidth(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    /**
     * Callback that receives a boxed Integer index, so null can be passed.
     */
    public interface ResultCallback{
        void onResult(Integer index);
    }
}
