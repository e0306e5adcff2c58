/*
 * Lists used coupons with the entry type of the expired list, inflating item_zjhistory_coupon and
 * showing only an amount and a date. setCoupons swaps in the caller's list and refreshes the view.
 * getView binds each row through a ViewHolder cached in the tag. The rows have no button or
 * listener.
 */
package com.tellalor.app.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellalor.app.R;
import com.tellalor.app.ui.trade.bean.GoodsType;
import com.tellalor.app.ui.user.bean.ZjExpiredCouponBean;

import java.util.List;

public class ZjHistoryUseCoupoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until setCoupons runs, which keeps the passed reference. getCount gives zero while this
     * is null.
     */
    private List<ZjExpiredCouponBean.DataBeanXX.DataBeanX.DataBean.CustomerVoucherListBean> coupons;

    public ZjHistoryUseCoupoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return coupons != null ? coupons.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return coupons.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setCoupons(List<ZjExpiredCouponBean.DataBeanXX.DataBeanX.DataBean.CustomerVoucherListBean> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_zjhistory_coupon, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ZjExpiredCouponBean.DataBeanXX.DataBeanX.DataBean.CustomerVoucherListBean coupon = coupons.get(i);

        // viewzw shows only on the first row and is hidden on every other.
        if (i == 0) {
            holder.viewzw.setVisibility(View.VISIBLE);
        } else {
            holder.viewzw.setVisibility(View.GONE);
        }

        // The amount is derived from the goods code through GoodsType and written only when it is
        // non-empty.
        String money = GoodsType.getZjMoney(coupon.getGoodsCode());
        if (!TextUtils.isEmpty(money)) {
            holder.tvMoney.setText(money);
        }

        // Text longer than ten characters keeps only its first ten, and shorter text is shown
        // whole. Empty text leaves the field as it was.
        if(!TextUtils.isEmpty(coupon.getValidEndDt())){
            if(coupon.getValidEndDt().length()<10){
                holder.tvDates.setText(coupon.getValidEndDt());
            } else {
                holder.tvDates.setText(coupon.getValidEndDt().substring(0, 10));
            }
        }
        return view;
    }

    /**
     * ButterKnife.bind fills these four fields through
     * ZjHistoryUseCoupoAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.viewzw)
        View viewzw;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_quan_from)
        TextView tvQuanFrom;
        @BindView(R.id.tv_dates)
        TextView tvDates;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
