/*
 * Lists coupon entries whose displayed amount is derived from each entry's goods code through
 * GoodsType. setCoupons replaces the list with the caller's own list, and appendCoupons adds a
 * further page to it; both refresh the view. getView reuses rows through a ViewHolder kept in the
 * tag and shows a seat view on the first row. It also sets a click listener on each row that
 * reports a use to the OnCouponUseListener.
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
import com.tellalor.app.ui.user.bean.ZjCouponBean;

import java.util.ArrayList;
import java.util.List;

public class ZjCouponAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until setCoupons or appendCoupons runs, and getCount reports zero rows while it is
     * null.
     */
    private List<ZjCouponBean.DataBeanXX.DataBeanX.DataBean.CustomerVoucherListBean> coupons;
    private OnCouponUseListener useListener;

    public ZjCouponAdapter(Context context) {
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

    /**
     * Keeps the passed reference rather than a copy, so later appendCoupons calls add into the
     * caller's list. Passing null empties the list view.
     */
    public void setCoupons(List<ZjCouponBean.DataBeanXX.DataBeanX.DataBean.CustomerVoucherListBean> coupons){
        this.coupons=coupons;
        notifyDataSetChanged();
    }

    /**
     * A null or empty page changes nothing and sends no refresh, although a null list is still
     * replaced by an empty one first.
     */
    public void appendCoupons(List<ZjCouponBean.DataBeanXX.DataBeanX.DataBean.CustomerVoucherListBean> newCoupons){
        if(this.coupons==null){
            this.coupons = new ArrayList<>();
        }
        if(newCoupons!=null && newCoupons.size()>0){
            this.coupons.addAll(newCoupons);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_zjcoupon, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final ZjCouponBean.DataBeanXX.DataBeanX.DataBean.CustomerVoucherListBean coupon = coupons.get(i);

        // The seat view shows only on row 0. It is hidden on every other row so recycled views
        // don't keep it.
        if (i == 0) {
            holder.viewSeat.setVisibility(View.VISIBLE);
        } else {
            holder.viewSeat.setVisibility(View.GONE);
        }

        // The amount comes from the goods code through GoodsType. The text is cleared when the code
        // is empty, so a recycled row does not keep old text.
        if(!TextUtils.isEmpty(coupon.getGoodsCode())){
            holder.tvMoney.setText(GoodsType.getZjMoney(coupon.getGoodsCode()));
        } else {
            holder.tvMoney.setText("");
        }

        // Dates of ten or more characters are cut to the first ten. Shorter dates are shown as
        // given, and an empty date blanks the field.
        if(!TextUtils.isEmpty(coupon.getValidEndDt())){
            if(coupon.getValidEndDt().length()<10){
                holder.tvDates.setText(coupon.getValidEndDt());
            } else {
                holder.tvDates.setText(coupon.getValidEndDt().substring(0, 10));
            }
        } else {
            holder.tvDates.setText("");
        }

        // A new listener is set on every bind. It reads useListener at click time and passes no
        // row data.
        holder.tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(useListener!=null){
                    useListener.onUse();
                }
            }
        });
        return view;
    }

    public void setUseListener(OnCouponUseListener useListener) {
        this.useListener = useListener;
    }

    public interface OnCouponUseListener{
        void onUse();
    }

    /**
     * ButterKnife binds these fields through ZjCouponAdapter$ViewHolder_ViewBinding against
     * item_zjcoupon.
     */
    static class ViewHolder {
        @BindView(R.id.v_viewSeat)
        View viewSeat;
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
