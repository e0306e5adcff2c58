/*
 * Renders LX or ZJWL open positions as item_order_current rows and passes three row actions to an
 * OnLXAndZJWLCloseOutListener; the family is chosen by the goodsType given to the constructor.
 * setData replaces the rows and refreshes the list, while setPriceMap and setStatusMap only swap
 * the maps, which are read on the next redraw. getView looks up both maps under priceKey, so the
 * two maps must share that key format. It shows the profit the server reported instead of
 * computing one, and switches the coupon badge and the overnight block per position. Taps on the
 * overnight block, the limits area and the close button hand the row's bean to the listener.
 */
package com.tellalor.app.ui.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.base.callback.OnLXAndZJWLCloseOutListener;
import com.tellalor.app.ui.trade.bean.GoodsType;
import com.tellalor.app.ui.trade.bean.LXAndZJWLOpsitionDetails;
import com.tellalor.app.utils.NumberUtils;

import java.util.List;
import java.util.Map;

/**
 * LX (1002) or ZJWL (1004) open positions, one row each: product, direction, cost, open and latest
 * price, the exchange's floating profit, take-profit / stop-loss and overnight deferral. ZJWL
 * prices are keyed "ZJWL" + type code, LX prices by the type code; a product whose status is "0"
 * is closed for trading and cannot be closed out.
 */
public class LXAndZJWLOpsitionAdapter extends BaseAdapter {

    /**
     * Fixed for the adapter's life. The value 1004 prefixes the price and status keys, and the
     * value is also passed to GoodsType.getGoodsName.
     */
    private final int goodsType;
    /**
     * Null until setData is called; getCount treats that as zero rows.
     */
    private List<LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean> data;
    /**
     * Keyed by priceKey(typeCode). A missing map or key shows "--" as the latest price.
     */
    private Map<String, String> priceMap;
    /**
     * Keyed like the price map. Only "0" disables closing.
     */
    private Map<String, String> statusMap;
    /**
     * May stay null, in which case every row tap is ignored.
     */
    private OnLXAndZJWLCloseOutListener listener;

    public LXAndZJWLOpsitionAdapter(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setData(List<LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setPriceMap(Map<String, String> priceMap) {
        this.priceMap = priceMap;
    }

    public void setStatusMap(Map<String, String> statusMap) {
        this.statusMap = statusMap;
    }

    public void setCloseOutListener(OnLXAndZJWLCloseOutListener listener) {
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
        return position;
    }

    private String priceKey(String typeCode) {
        // Example: type code "AU" becomes "ZJWLAU" when goodsType is 1004 and stays "AU"
        // otherwise. A null code becomes "ZJWLnull" under 1004, through string concatenation.
        return goodsType == 1004 ? "ZJWL" + typeCode : typeCode;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // Rows are recycled, so every view touched below, listeners included, is set again on each
        // bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_current, parent, false);
        }
        // Final so that the three click listeners capture this row's bean.
        final LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean bean = data.get(position);
        // Here "1" is the rise bet, unlike the HG rows. Any other value, null included, is shown
        // as a fall bet.
        boolean rise = "1".equals(bean.getBuySell());
        // Any value other than "0", null included, counts as a voucher position. Such a position
        // shows the coupon cost and the badge instead of the open cost.
        boolean voucher = !"0".equals(bean.getIsVoucher());

        ((TextView) convertView.findViewById(R.id.text_title)).setText(GoodsType.getGoodsName(bean.getTypeCode(), goodsType));
        TextView buyType = (TextView) convertView.findViewById(R.id.tv_buy_type);
        TextView amount = (TextView) convertView.findViewById(R.id.tv_amount);
        buyType.setText(rise ? "买涨" : "买跌");
        buyType.setBackgroundResource(rise ? R.drawable.shap_buy_rise : R.drawable.shap_buy_fall);
        amount.setBackgroundResource(rise ? R.drawable.shap_buy_rise_side : R.drawable.shap_buy_fall_side);
        amount.setTextColor(context.getResources().getColor(rise ? R.color.color_ff5376 : R.color.color_00ce64));
        amount.setText(NumberUtils.getIntegerStr(voucher ? bean.getCouponCost() : bean.getOpenCost()) + "元");
        convertView.findViewById(R.id.img_coupon).setVisibility(voucher ? View.VISIBLE : View.INVISIBLE);

        // Uses the same key as the status lookup further down, so ZJWL quotes are found only under
        // the prefixed code.
        String price = priceMap == null ? null : priceMap.get(priceKey(bean.getTypeCode()));
        ((TextView) convertView.findViewById(R.id.text_buy_price)).setText(NumberUtils.getIntegerStr(bean.getOpenPrice()));
        ((TextView) convertView.findViewById(R.id.text_new_price)).setText(price == null ? "--" : NumberUtils.getIntegerStr(price));

        TextView profitView = (TextView) convertView.findViewById(R.id.text_money);
        // The profit is the server's grossProfit and is not recomputed from the latest price, so
        // it changes only when the data is refreshed.
        double profit = NumberUtils.getDouble(bean.getGrossProfit());
        // A profit of exactly zero gets the rise colour. Only a strictly positive value gets a "+"
        // prefix. The sign test uses the parsed value, while the text formats the raw string.
        profitView.setTextColor(context.getResources().getColor(profit >= 0 ? R.color.color_ff5376 : R.color.color_00ce64));
        profitView.setText((profit > 0 ? "+" : "") + NumberUtils.getFloatStr2(bean.getGrossProfit()));

        // Limit and stop are fractions: 0.3 is shown as 30%.
        int limit = (int) (NumberUtils.getDouble(bean.getLimit()) * 100);
        // The cast truncates toward zero, so 0.155 × 100 = 15.5 shows as 15.
        int stop = (int) (NumberUtils.getDouble(bean.getStop()) * 100);
        ((TextView) convertView.findViewById(R.id.price_stop_get_point)).setText(limit + "%");
        ((TextView) convertView.findViewById(R.id.price_stop_lose_point)).setText(stop + "%");
        TextView winPoint = (TextView) convertView.findViewById(R.id.text_win_point);
        TextView losePoint = (TextView) convertView.findViewById(R.id.text_lose_point);
        TextView winLose = (TextView) convertView.findViewById(R.id.text_win_lose);
        // The generic label shows only when both values are 0. A negative value hides its own
        // point and the generic label as well.
        winLose.setVisibility(limit == 0 && stop == 0 ? View.VISIBLE : View.GONE);
        winPoint.setVisibility(limit > 0 ? View.VISIBLE : View.GONE);
        winPoint.setText("+" + limit + "%");
        losePoint.setVisibility(stop > 0 ? View.VISIBLE : View.GONE);
        losePoint.setText("-" + stop + "%");

        TextView nightType = (TextView) convertView.findViewById(R.id.text_night_type);
        ImageView nightImage = (ImageView) convertView.findViewById(R.id.img_night_type);
        View night = convertView.findViewById(R.id.layout_night);
        // Made visible on every bind, and then filled in one of the two branches below.
        night.setVisibility(View.VISIBLE);
        // Only "1" counts as deferred. Any other value, null included, gets the not-overnight
        // text, colour and icon.
        if ("1".equals(bean.getIsDeferred())) {
            nightType.setText("持单过夜");
            nightType.setTextColor(context.getResources().getColor(R.color.color_FFC955));
            nightImage.setImageResource(R.mipmap.img_night_yes);
        } else {
            nightType.setText("不过夜");
            nightType.setTextColor(context.getResources().getColor(R.color.color_888888));
            nightImage.setImageResource(R.mipmap.img_night_not);
        }
        // Set again on each bind so that a recycled row reports this position's bean.
        night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLXAndZJWLIsDeferred(bean);
                }
            }
        });
        convertView.findViewById(R.id.layout_win_lose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLXAndZJWLLossProfit(bean);
                }
            }
        });
        TextView close = (TextView) convertView.findViewById(R.id.text_close);
        // A product key missing from the status map leaves the button enabled.
        boolean suspended = statusMap != null && "0".equals(statusMap.get(priceKey(bean.getTypeCode())));
        close.setEnabled(!suspended);
        close.setText(suspended ? "休市" : "平仓");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes getDeferred, a different getter from the isDeferred flag that chose
                    // the overnight display above.
                    listener.onLXAndZJWLCloseOut(bean, position, bean.getDeferred());
                }
            }
        });
        return convertView;
    }
}
