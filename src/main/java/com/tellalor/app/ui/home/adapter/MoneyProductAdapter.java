/*
 * Shows quoted instruments, each row with a name, symbol, latest price, change against the close,
 * a flashing frame when the price moved, and a volatility label. Next to the product list the
 * adapter keeps one base price per product, taken from the current prices by computePrices.
 * setProducts refreshes these base prices only on every other non-empty update, so getView
 * compares each new price with a base up to two updates old. Row colours come first from comparing
 * the current price with the close, and are then overridden by the comparison with the base price.
 * The day's high-low range, scaled by 10000, picks one of three volatility labels using thresholds
 * chosen per symbol.
 */
package com.tellalor.app.ui.home.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.ui.trade.bean.MoneyProductBean;
import com.tellalor.app.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页外汇行情数据适配器
 */
public class MoneyProductAdapter extends BaseAdapter {

    /**
     * setProducts replaces this list by reference, after which the caller's own list is the one
     * read in getView.
     */
    private List<MoneyProductBean.DataBean> products = new ArrayList<>();
    /**
     * Base prices, indexed like products and filled only by computePrices.
     */
    private ArrayList<Double> prices = null;
    /**
     * Starts at 2 so the first non-empty setProducts computes base prices at once.
     */
    private int updateCounter = 2;
    private Context context;

    public MoneyProductAdapter(Context context, List<MoneyProductBean.DataBean> products) {
        this.context = context;
        prices = new ArrayList<Double>();
        // Null entries are dropped here, so a list from this constructor holds no nulls. A list
        // given later to setProducts is used as it is.
        if (products != null) {
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i) != null) {
                    this.products.add(products.get(i));
                }
            }
        }
    }

    public MoneyProductAdapter(Context context){
        this(context,null);
    }

    /**
     * Replaces the list by reference; a null or empty list leaves the base prices and the counter
     * untouched, and the list is told of the change either way.
     */
    public void setProducts(List<MoneyProductBean.DataBean> products) {
        this.products = products;
        if (this.products != null && this.products.size() > 0) {
            //每隔一次更新刷新一次基准价格
            if (updateCounter == 2) {
                computePrices(this.products);
                updateCounter = 0;
            }
            updateCounter++;
        }
        notifyDataSetChanged();
    }

    public void computePrices(List<MoneyProductBean.DataBean> products) {
        if (prices != null && prices.size() > 0) {
            prices.clear();
        }
        // prices is filled in the same order as products, so prices.get(i) is the base for
        // products.get(i) until the next computation. A null or empty list leaves prices empty.
        if (products != null && products.size() > 0) {
            for (int i = 0; i < products.size(); i++) {
                prices.add(NumberUtils.getDouble(products.get(i).getCurrentPrice()));
            }
        }
    }

    @Override
    public int getCount() {
        // The null check is needed because setProducts may store a null list.
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_allmarket, null);
            //交易名称
            holder.tradeName = (TextView) convertView.findViewById(R.id.tv_trade_name);
            //交易代码
            holder.tradeCode = (TextView) convertView.findViewById(R.id.tv_trade_coding);
            //最新价格
            holder.newPrice = (TextView) convertView.findViewById(R.id.tv_new_price);
            //涨幅（涨跌值）
            holder.risePercent = (TextView) convertView.findViewById(R.id.tv_rise_percent);
            //波动
            holder.riseText = (TextView) convertView.findViewById(R.id.tvrisetext);
            //波动图标
            holder.riseImage = (ImageView) convertView.findViewById(R.id.img_rise);
            //涨时红色框
            holder.redImage = (ImageView) convertView.findViewById(R.id.imgred);
            //跌时绿色框
            holder.greenImage = (ImageView) convertView.findViewById(R.id.imggreen);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MoneyProductBean.DataBean product = products.get(position);
        if (product != null) {
            //上次记录的基准价格
            double lastPrice = 0;
            // When no base price exists for this position, the IndexOutOfBoundsException is caught
            // and lastPrice stays 0, so any positive current price counts as a rise.
            try {
                lastPrice = prices.get(position);
            } catch (Exception e) {

            }
            //最新价格
            double currentPrice = NumberUtils.getDouble(product.getCurrentPrice());
            //收盘价
            double close = NumberUtils.getDouble(product.getClose());
            //涨幅 最新价-收盘价/收盘价
            if (currentPrice >= close) {
                // Example: current 1.5 and close 1.25 give (1.5 - 1.25) * 100 / 1.25 = 20, shown
                // as +20 with the % sign in color_ff5376. A price below the close gets
                // color_00ce64, and its minus sign comes from the number itself.
                holder.newPrice.setTextColor(context.getResources().getColor(R.color.color_ff5376));
                holder.risePercent.setTextColor(context.getResources().getColor(R.color.color_ff5376));
                holder.risePercent.setText("+" + NumberUtils.getFloatStr2((currentPrice - close) * 100 / close) + "%");
            } else {
                holder.newPrice.setTextColor(context.getResources().getColor(R.color.color_00ce64));
                holder.risePercent.setTextColor(context.getResources().getColor(R.color.color_00ce64));
                holder.risePercent.setText(NumberUtils.getFloatStr2((currentPrice - close) * 100 / close) + "%");
            }
            //最新价大于基准价格
            if ((currentPrice - lastPrice) > 0) {
                // The base-price comparison overrides the colours set above. A rise shows the rise
                // frame and hides the other, and the alpha 0→1→0 animation with repeat count 1
                // plays twice, 500 ms each. A price equal to the base leaves frames and colours as
                // the close comparison set them.
                holder.redImage.setVisibility(View.VISIBLE);
                holder.greenImage.setVisibility(View.GONE);
                ObjectAnimator anim = ObjectAnimator.ofFloat(holder.redImage, "alpha", 0f, 1f, 0f);
                anim.setDuration(500);
                anim.setRepeatCount(0x00000001);
                anim.start();

                holder.newPrice.setTextColor(context.getResources().getColor(R.color.color_ff5376));
                holder.risePercent.setTextColor(context.getResources().getColor(R.color.color_ff5376));

            //最新价小于基准价格
            } else if ((currentPrice - lastPrice) < 0) {
                // This is the mirror case for a fall: the fall frame flashes and the texts take
                // color_00ce64.
                holder.greenImage.setVisibility(View.VISIBLE);
                holder.redImage.setVisibility(View.GONE);
                ObjectAnimator anim = ObjectAnimator.ofFloat(holder.greenImage, "alpha", 0f, 1f, 0f);
                anim.setDuration(500);
                anim.setRepeatCount(0x00000001);
                anim.start();

                holder.newPrice.setTextColor(context.getResources().getColor(R.color.color_00ce64));
                holder.risePercent.setTextColor(context.getResources().getColor(R.color.color_00ce64));
            }
        }
        // High and low are each scaled by 10000 and cut to int before subtracting. For example,
        // high 1.5 and low 1.25 give 15000 - 12500 = 2500 points. A null symbol makes the string
        // switch throw NullPointerException.
        if(product!=null){
            //波动点数
            double fluctuation =   Math.abs((int)(NumberUtils.getDouble(product.getHigh())*10000)   -   (int)(NumberUtils.getDouble(product.getLow())*10000));
            //根据交易代码选择波动阈值
                switch (product.getSymbol()){
                    // These symbols share the thresholds 20 and 40 and use the getFloatStr4 price
                    // format. USDJPY uses 2000 and 4000 and the getFloatStr3 format.
                    case "GBPUSD":
                    case "DINIW":
                    case "AUDUSD":
                    case "CAD":
                    case "EURUSD":
                    applyVolatility(holder, fluctuation, 20D, 40D, product);
                    break;
                case "USDJPY":
                    applyVolatility(holder, fluctuation, 2000D, 4000D, product, true);
                    break;
            }
            holder.tradeName.setText(product.getContractName());
            holder.tradeCode.setText(product.getSymbol());
        }
        return convertView;
    }

    /**
     * Delegates with isSpecial false, so the price text goes through getFloatStr4.
     */
    private void applyVolatility(ViewHolder holder, double fluctuation, double low, double high, MoneyProductBean.DataBean product) {
        applyVolatility(holder, fluctuation, low, high, product, false);
    }

    private void applyVolatility(ViewHolder holder, double fluctuation, double low, double high, MoneyProductBean.DataBean product, boolean isSpecial) {
        // low belongs to the small band and high to the normal band. With 20 and 40, a range of 20
        // is small, 40 is normal and 41 is large. The 2500 example is large here, but with
        // USDJPY's 2000 and 4000 it is normal.
        if (fluctuation <= low) {
            holder.riseText.setText("波动较小");
            holder.riseImage.setImageResource(R.mipmap.rise_low);
        } else if (fluctuation > high) {
            holder.riseText.setText("波动较大");
            holder.riseImage.setImageResource(R.mipmap.rise_high);
        } else {
            holder.riseText.setText("波动一般");
            holder.riseImage.setImageResource(R.mipmap.rise_normal);
        }
        // isSpecial selects getFloatStr3 instead of getFloatStr4 for the latest-price text.
        if(isSpecial){
            holder.newPrice.setText(NumberUtils.getFloatStr3(product.getCurrentPrice()));
        }else {
            holder.newPrice.setText(NumberUtils.getFloatStr4(product.getCurrentPrice()));
        }
    }

    class ViewHolder {
        private TextView
                tradeName,
                tradeCode,
                newPrice,
                risePercent,
                riseText;

        private ImageView
                riseImage,
                redImage,
                greenImage;
    }
}
