/*
 * Renders each HG open position as an item_order_current row and passes row taps to an
 * OnHGCloseOutListener. setData replaces the rows and refreshes the list, while setPriceMap and
 * setStatusMap only swap the maps, so new quotes or statuses appear on the next redraw. getView
 * looks up the row's contract in both maps, works out the floating profit on the device from the
 * open price, plRatio and count, and hides the overnight block. Taps on the limits area or the
 * close button hand the row's bean to the listener.
 */
package com.tellalor.app.ui.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.base.callback.OnHGCloseOutListener;
import com.tellalor.app.ui.trade.bean.GoodsType;
import com.tellalor.app.ui.trade.bean.HGOpsitionDetails;
import com.tellalor.app.utils.NumberUtils;

import java.util.List;
import java.util.Map;

/**
 * HG open positions, one row each: product, direction, cost, open and latest price, floating
 * profit and the take-profit / stop-loss limits. The latest prices come from the price map, keyed
 * by contract; a contract whose status is "0" is closed for trading and cannot be closed out.
 */
public class HGOpsitionAdapter extends BaseAdapter {

    /**
     * Null until setData is called; getCount treats that as zero rows.
     */
    private List<HGOpsitionDetails.DataBeanX.DataBean.DataListBean> data;
    /**
     * Latest price per contract code. A missing map or a missing key shows "--" for both the
     * latest price and the profit.
     */
    private Map<String, String> priceMap;
    /**
     * Trading status per contract code. Only the value "0" disables closing, so a missing map or
     * key leaves the close button enabled.
     */
    private Map<String, String> statusMap;
    /**
     * May stay null, in which case every row tap is ignored.
     */
    private OnHGCloseOutListener listener;

    public void setData(List<HGOpsitionDetails.DataBeanX.DataBean.DataListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setPriceMap(Map<String, String> priceMap) {
        this.priceMap = priceMap;
    }

    public void setStatusMap(Map<String, String> statusMap) {
        this.statusMap = statusMap;
    }

    public void setOnHGCloseOutListener(OnHGCloseOutListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id names a different position after setData.
        return position;
    }

    /**
     * HGNI keeps two decimals, the other contracts show whole numbers.
     */
    private static String formatPrice(String contract, String price) {
        return "HGNI".equals(contract) ? NumberUtils.getFloatStr2(price) : NumberUtils.getIntegerStr(price);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // Rows are recycled, so every view touched below is set again on each bind; a reused row
        // may still carry another position's text, colours, visibility and listeners.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_current, parent, false);
        }
        // Final so that the click listeners below capture this row's bean.
        final HGOpsitionDetails.DataBeanX.DataBean.DataListBean bean = data.get(position);
        String contract = bean.getContract();
        // The rise flag picks the label, the colours and the sign of the price difference in the
        // profit below.
        boolean rise = "2".equals(bean.getBuyDirection());

        ((TextView) convertView.findViewById(R.id.text_title)).setText(GoodsType.getGoodsName(contract));
        TextView buyType = (TextView) convertView.findViewById(R.id.tv_buy_type);
        TextView amount = (TextView) convertView.findViewById(R.id.tv_amount);
        buyType.setText(rise ? "买涨" : "买跌");
        buyType.setBackgroundResource(rise ? R.drawable.shap_buy_rise : R.drawable.shap_buy_fall);
        amount.setBackgroundResource(rise ? R.drawable.shap_buy_rise_side : R.drawable.shap_buy_fall_side);
        amount.setTextColor(context.getResources().getColor(rise ? R.color.color_ff5376 : R.color.color_00ce64));
        amount.setText(NumberUtils.getIntegerStr(bean.getBuyMoney()) + "元");
        // HG rows never show the coupon badge. INVISIBLE keeps its space, so the row lines up with
        // rows that do show it.
        convertView.findViewById(R.id.img_coupon).setVisibility(View.INVISIBLE);

        // Null when no map has been set or no quote for this contract has arrived.
        String price = priceMap == null ? null : priceMap.get(contract);
        double openPrice = NumberUtils.getDouble(bean.getBuyPrice());
        ((TextView) convertView.findViewById(R.id.text_buy_price)).setText(formatPrice(contract, bean.getBuyPrice()));
        ((TextView) convertView.findViewById(R.id.text_new_price)).setText(price == null ? "--" : formatPrice(contract, price));

        // Floating profit: price difference in the bet's direction times plRatio times count.
        TextView profitView = (TextView) convertView.findViewById(R.id.text_money);
        if (price == null) {
            profitView.setText("--");
        } else {
            double currentPrice = NumberUtils.getDouble(price);
            double diff = rise ? currentPrice - openPrice : openPrice - currentPrice;
            // Example: a rise bet opened at 100.00 with latest 101.50, plRatio 10 and count 2
            // gives diff 1.50 and profit 1.50 × 10 × 2 = 30. The same prices on a fall bet give
            // −30.
            double profit = diff * NumberUtils.getDouble(bean.getPlRatio()) * NumberUtils.getDouble(bean.getCount());
            // A profit of exactly zero gets the rise colour. Only a strictly positive profit gets
            // a "+" prefix.
            profitView.setTextColor(context.getResources().getColor(profit >= 0 ? R.color.color_ff5376 : R.color.color_00ce64));
            profitView.setText((profit > 0 ? "+" : "") + NumberUtils.getFloatStr2(profit));
        }

        // Limits are fractions of the cost: 0.2 is shown as 20%.
        int top = (int) (NumberUtils.getDouble(bean.getTopLimit()) * 100);
        int bottom = (int) (NumberUtils.getDouble(bean.getBottomLimit()) * 100);
        ((TextView) convertView.findViewById(R.id.price_stop_get_point)).setText(top + "%");
        ((TextView) convertView.findViewById(R.id.price_stop_lose_point)).setText(bottom + "%");
        TextView winPoint = (TextView) convertView.findViewById(R.id.text_win_point);
        TextView losePoint = (TextView) convertView.findViewById(R.id.text_lose_point);
        TextView winLose = (TextView) convertView.findViewById(R.id.text_win_lose);
        // The generic limits label shows only when both values are 0. Each point shows only when
        // its own value is positive, so a negative value hides both that point and the generic
        // label.
        winLose.setVisibility(top == 0 && bottom == 0 ? View.VISIBLE : View.GONE);
        winPoint.setVisibility(top > 0 ? View.VISIBLE : View.GONE);
        winPoint.setText("+" + top + "%");
        losePoint.setVisibility(bottom > 0 ? View.VISIBLE : View.GONE);
        losePoint.setText("-" + bottom + "%");
        // HG positions have no overnight option.
        convertView.findViewById(R.id.layout_night).setVisibility(View.GONE);

        // A new listener is set on every bind. It replaces the one a recycled row held for its
        // earlier position.
        convertView.findViewById(R.id.layout_win_lose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHGLossProfit(bean);
                }
            }
        });
        TextView close = (TextView) convertView.findViewById(R.id.text_close);
        // Status is keyed by the same contract code as the price map.
        boolean suspended = statusMap != null && "0".equals(statusMap.get(contract));
        // A disabled view does not fire its click listener on touch, so a suspended product cannot
        // be closed from this row.
        close.setEnabled(!suspended);
        close.setText(suspended ? "休市" : "平仓");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is the row index at bind time. The contract is passed
                    // separately even though the bean also holds it.
                    listener.onHGCloseOut(bean, position, bean.getContract());
                }
            }
        });
        return convertView;
    }
}
