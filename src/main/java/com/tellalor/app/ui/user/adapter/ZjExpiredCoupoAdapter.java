/*
 * Shows expired coupons read-only, with no click handling. Each row gets an amount derived from
 * the goods code through GoodsType, plus a validity date. setCoupons swaps in the caller's list
 * and refreshes the view. getView reuses rows through a ViewHolder kept in the tag and shows the
 * viewzw view only on the first row.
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

public class ZjExpiredCoupoAdapter extends BaseAdapter {
    private Context context;
    /**
     * setCoupons stores the caller's list by reference. Until then this is null, which gives zero
     * rows.
     */
    private List<ZjExpiredCouponBean.DataBeanXX.DataBeanX.DataBean.CustomerVoucherListBean> coupons;

    public ZjExpiredCoupoAdapter(Context context) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_zjexpired_coupon, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ZjExpiredCouponBean.DataBeanXX.DataBeanX.DataBean.CustomerVoucherListBean coupon = coupons.get(i);

        if (i == 0) {
            holder.viewzw.setVisibility(View.VISIBLE);
        } else {
            holder.viewzw.setVisibility(View.GONE);
        }

        // The amount text is written only when GoodsType yields a non-empty value.
        String money = GoodsType.getZjMoney(coupon.getGoodsCode());
        if (!TextUtils.isEmpty(money)) {
            holder.tvMoney.setText(money);
        }

        // Text of ten or more characters is cut to the first ten, and shorter non-empty text is
        // shown whole. Empty text leaves the field as it was.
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
     * ButterKnife fills these fields through ZjExpiredCoupoAdapter$ViewHolder_ViewBinding against
     * item_zjexpired_coupon.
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
        @BindView(R.id.tv_text)
        TextView tvText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
