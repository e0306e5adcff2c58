/*
 * Fills each row of a ListView with one closed trade from HGTradeDetails, reusing inflated rows
 * through a ViewHolder stored in the view's tag. setBeans hands over the list, and getCount sizes
 * the ListView from it. getView reads the bean at the position and sets colors, texts and the
 * expanded state. Time fields are cut at fixed character offsets and the close type is looked up
 * by a numeric code, so malformed data surfaces as exceptions while rows are drawn.
 */
package com.tellalor.app.ui.trade.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellalor.app.R;
import com.tellalor.app.ui.trade.bean.GoodsType;
import com.tellalor.app.ui.trade.bean.HGTradeDetails;
import com.tellalor.app.utils.NumberUtils;

import java.util.List;

public class HGTradeAdapter extends BaseAdapter {

    /**
     * Close-type labels read at orderType minus three, so codes 3 to 7 map to indexes 0 to 4; for
     * example, code 5 gives the third label.
     */
    private String[] closeTypes = {"手动平仓", "止盈平仓", "止损平仓", "爆仓平仓", "收盘平仓"};
    private List<HGTradeDetails.DataBeanXX.DataBeanX.DataBean.ListBean> beans;

    /**
     * Stores the list by reference and does not redraw anything, so the caller has to trigger a
     * refresh after setting it.
     */
    public void setBeans(List<HGTradeDetails.DataBeanXX.DataBeanX.DataBean.ListBean> beans) {
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn before setBeans.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        // Has no null check and is only valid for positions below getCount.
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null view means a fresh row, which is inflated and given a holder. Otherwise the
        // recycled row already carries its holder in the tag.
        if (view == null) {
            view = View.inflate(parent.getContext(), R.layout.item_trade_details, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        HGTradeDetails.DataBeanXX.DataBeanX.DataBean.ListBean bean = beans.get(position);
        // For a time shaped yyyy-MM-dd HH:mm:ss, characters 5 to 9 are MM-dd. A string shorter
        // than ten characters throws.
        viewHolder.mTvTime.setText(bean.getSellTime().substring(5, 10));
        viewHolder.mTvName.setText(GoodsType.getGoodsName(bean.getContract()));
        // Direction "1" gets the fall drawables and color_00ce64. Any other value, null included,
        // gets the rise styling.
        if ("1".equals(bean.getBuyDirection())) {
            viewHolder.mTvBuyType.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.shap_buy_fall));
            viewHolder.mTvAmount.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.shap_buy_fall_side));
            viewHolder.mTvAmount.setTextColor(parent.getResources().getColor(R.color.color_00ce64));
        } else {
            viewHolder.mTvBuyType.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.shap_buy_rise));
            viewHolder.mTvAmount.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.shap_buy_rise_side));
            viewHolder.mTvAmount.setTextColor(parent.getResources().getColor(R.color.color_ff5376));
        }
        viewHolder.mTvBuyType.setText("1".equals(bean.getBuyDirection()) ? "买跌" : "买涨");
        // Positive amounts get a plus sign in color_ff5376, and zero prints 0.00. A negative
        // amount shows in color_00ce64 unless couponFlag is "1"; in that case it shows as 0.00 in
        // color_ff5376.
        if (NumberUtils.getDouble(bean.getPlAmount()) > 0) {
            viewHolder.mTvProfit.setTextColor(parent.getResources().getColor(R.color.color_ff5376));
            viewHolder.mTvProfit.setText("+" + NumberUtils.getFloatStr2(bean.getPlAmount()));
        } else if (NumberUtils.getDouble(bean.getPlAmount()) == 0) {
            viewHolder.mTvProfit.setTextColor(parent.getResources().getColor(R.color.color_ff5376));
            viewHolder.mTvProfit.setText("0.00");
        } else {
            viewHolder.mTvProfit.setTextColor(parent.getResources().getColor(R.color.color_00ce64));
            viewHolder.mTvProfit.setText(NumberUtils.getFloatStr2(bean.getPlAmount()));
            if ("1".equals(bean.getCouponFlag())) {
                viewHolder.mTvProfit.setTextColor(parent.getResources().getColor(R.color.color_ff5376));
                viewHolder.mTvProfit.setText("0.00");
            }
        }
        // Only contract HGNI shows prices with two decimals, while every other contract shows them
        // as integers. Cost and amount are formatted the same in both branches.
        if ("HGNI".equals(bean.getContract())) {
            viewHolder.mTvBuildPrice.setText(NumberUtils.getFloatStr2(bean.getBuyPrice()));
            viewHolder.mTvClosePrice.setText(NumberUtils.getFloatStr2(bean.getSellPrice()));
            viewHolder.mTvBuildCost.setText(NumberUtils.getIntegerStr(bean.getBuyMoney()) + "元");
            viewHolder.mTvAmount.setText(NumberUtils.getIntegerStr(bean.getBuyMoney()) + "元");

        } else {
            viewHolder.mTvBuildPrice.setText(NumberUtils.getIntegerStr(bean.getBuyPrice()));
            viewHolder.mTvClosePrice.setText(NumberUtils.getIntegerStr(bean.getSellPrice()));
            viewHolder.mTvBuildCost.setText(NumberUtils.getIntegerStr(bean.getBuyMoney()) + "元");
            viewHolder.mTvAmount.setText(NumberUtils.getIntegerStr(bean.getBuyMoney()) + "元");
        }

        // Only couponFlag "0" counts as cash. INVISIBLE keeps the coupon icon's space, so the row
        // layout does not shift between cash and coupon rows.
        if ("0".equals(bean.getCouponFlag())) {
            viewHolder.mTvPayType.setText("现金");
            viewHolder.mImgCoupon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mTvPayType.setText("代金券");
            viewHolder.mImgCoupon.setVisibility(View.VISIBLE);
        }

        //选中的条目展开详情布局
        if (bean.isCheck()) {
            viewHolder.mLayoutDetails.setVisibility(View.VISIBLE);
            viewHolder.mImgEnter.setImageResource(R.mipmap.enter_arrow_up);
        } else {
            viewHolder.mLayoutDetails.setVisibility(View.GONE);
            viewHolder.mImgEnter.setImageResource(R.mipmap.enter_arrow_down);
        }

        // substring(11) keeps everything after the date and its separator, such as HH:mm:ss.
        viewHolder.mTvBuildTime.setText(bean.getAddTime().substring(5, 10) + " " + bean.getAddTime().substring(11));
        viewHolder.mTvPoundage.setText(NumberUtils.getFloatStr2(bean.getFee()));
        viewHolder.mTvCloseTime.setText(bean.getSellTime().substring(5, 10) + " " + bean.getSellTime().substring(11));
        // An orderType outside 3 to 7 puts the index outside the five labels and throws
        // ArrayIndexOutOfBoundsException.
        viewHolder.mTvCloseType.setText(closeTypes[NumberUtils.getInteger(bean.getOrderType()) - 3]);

        return view;
    }

    /**
     * Holds the row's views for reuse through the tag. It extends RecyclerView.ViewHolder only as
     * a container, and its constructor passes the row to that base class, which requires a
     * non-null view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView mTvTime;                           //时间
        @BindView(R.id.tv_name)
        TextView mTvName;                           //持仓名称
        @BindView(R.id.tv_buy_type)
        TextView mTvBuyType;                        //买涨或者买跌
        @BindView(R.id.tv_amount)
        TextView mTvAmount;                         //单个持仓的资金
        @BindView(R.id.img_coupon)
        ImageView mImgCoupon;                       //代金券
        @BindView(R.id.img_enter)
        ImageView mImgEnter;                        //箭头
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


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }



    }
}
