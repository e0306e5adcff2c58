/*
 * Binds order entries to rows built from the item_dinggoudan layout. setOrders copies the entries
 * into the adapter's own list and redraws, and getView reuses rows through a ViewHolder kept in
 * the view tag. The holder looks up the image, country, name, count, price, profit-and-loss,
 * turnover and action views. The binding step writes only the country label, which it takes from
 * the order's currency code.
 */
package com.tellalor.app.ui.home.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.ui.payment.bean.DinggouListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表 适配器
 */
public class OrderListAdapter extends BaseAdapter {

    /**
     * Owned list, filled only by setOrders.
     */
    private List<DinggouListBean.DataBean.ListBean> orders = new ArrayList<>();
    Activity activity;
    LayoutInflater inflater;

    public OrderListAdapter(Activity act) {
        this.activity = act;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int i) {
        return orders.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A row is inflated and its views looked up only when no row is offered for reuse. Later
        // binds read the holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_dinggoudan, null);
            holder.productImage = (ImageView) convertView.findViewById(R.id.iv_newproduct);
            //国家地区
            holder.country = (TextView) convertView.findViewById(R.id.tv_country);
            //产品名称
            holder.productName = (TextView) convertView.findViewById(R.id.tv_productname);
            //产品手数
            holder.productCount = (TextView) convertView.findViewById(R.id.tv_productcount);
            holder.openPriceUnit = (TextView) convertView.findViewById(R.id.tv_fddw);
            //盈亏
            holder.profitLoss = (TextView) convertView.findViewById(R.id.tv_yk);
            holder.orderPriceUnit = (TextView) convertView.findViewById(R.id.tv_xddw);
            holder.turnover = (TextView) convertView.findViewById(R.id.tv_cjl);
            //设置盈利
            holder.setProfit = (TextView) convertView.findViewById(R.id.tv_setyingli);
            //设置亏损
            holder.setLoss = (TextView) convertView.findViewById(R.id.tv_setkuisun);
            //退订
            holder.stopPrice = (TextView) convertView.findViewById(R.id.tv_tuiding);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only two codes map to a label: GBPUSD to 英国 and EURUSD to 欧元. An empty or other code
        // leaves the country text as it was, which on a reused row is the earlier order's label.
        if(!TextUtils.isEmpty(orders.get(position).getFxCode())){
            if(TextUtils.equals("GBPUSD", orders.get(position).getFxCode())){
                //国家地区
                holder.country.setText("英国");
            }else  if(TextUtils.equals("EURUSD", orders.get(position).getFxCode())){
                //国家地区
                holder.country.setText("欧元");
            }
        }
        return convertView;
    }

    /**
     * Clears and then copies, so the adapter holds only the latest orders. A null list throws
     * NullPointerException in addAll after the clear.
     */
    public void setOrders(List<DinggouListBean.DataBean.ListBean> orders) {
        this.orders.clear();
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    /**
     * Fields are filled once per inflated row and travel with the row when it is reused.
     */
    class ViewHolder {
        private ImageView productImage;
        private TextView country, productName, productCount, openPriceUnit, profitLoss, orderPriceUnit, turnover, setProfit, setLoss, stopPrice;
    }

}
