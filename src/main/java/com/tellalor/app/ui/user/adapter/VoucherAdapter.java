/*
 * Shows a list of vouchers, each styled by its status as usable, used or expired. setVouchers
 * copies the given entries into the adapter's own list and refreshes the view. getView then binds
 * each row through a ViewHolder cached in the view's tag. Tapping the button of a usable row hands
 * that voucher's fxCode to the OnVoucherUseListener, which is looked up at click time.
 */
package com.tellalor.app.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellalor.app.R;
import com.tellalor.app.ui.trade.bean.VoucherEntity;

import java.util.ArrayList;
import java.util.List;

public class VoucherAdapter extends BaseAdapter {
    private Context context;
    private OnVoucherUseListener useListener;
    /**
     * Created once in the constructor and afterwards only cleared and refilled, so getCount sees
     * an empty list rather than null before data arrives.
     */
    private List<VoucherEntity.DataBean.ListBean> vouchers;

    public VoucherAdapter(Context context) {
        this.context = context;
        vouchers = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return vouchers != null ? vouchers.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return vouchers.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Copies the entries, so later changes to the passed list don't affect the rows. A null
     * argument throws in addAll.
     */
    public void setVouchers(List<VoucherEntity.DataBean.ListBean> vouchers) {
        this.vouchers.clear();
        this.vouchers.addAll(vouchers);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so changes made through it show on screen only after
     * notifyDataSetChanged.
     */
    public List<VoucherEntity.DataBean.ListBean> getVouchers() {
        return vouchers;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_hgvoucher, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final VoucherEntity.DataBean.ListBean voucher = vouchers.get(i);

        // Money and date are blanked when empty, so a recycled row does not keep the previous
        // voucher's text.
        if (!TextUtils.isEmpty(voucher.getCouponMoney())) {
            holder.tvMoney.setText(voucher.getCouponMoney());
        } else {
            holder.tvMoney.setText("");
        }
        // Takes the first ten characters of the invalid time. Text shorter than ten characters
        // throws in substring, and the catch leaves the date blank, so a seven-character value
        // shows nothing.
        if (!TextUtils.isEmpty(voucher.getInvalidTime())) {
            try {
                holder.tvDates.setText(voucher.getInvalidTime().substring(0, 10));
            } catch (Exception e) {
                holder.tvDates.setText("");
            }
        } else {
            holder.tvDates.setText("");
        }

        // Each status branch sets background, text, visibility and listener, so a recycled row
        // takes no state from the previous voucher.
        if (voucher.getStatus() == 1) {
            //可用状态
            holder.quan_back.setBackgroundResource(R.mipmap.vouchhas);
            holder.tvText.setText("点击使用");
            holder.tvText.setVisibility(View.VISIBLE);
            holder.tvText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (useListener != null) {
                        // voucher is captured when the row is bound, so the code sent belongs to
                        // the row as it was at bind time.
                        useListener.onUse(voucher.getFxCode());
                    }
                }
            });
        } else if (voucher.getStatus() == 2) {
            //被使用状态
            holder.quan_back.setBackgroundResource(R.mipmap.voucher_has_used);
            holder.tvText.setText("已使用");
            // Used rows hide the button, so the text set just before it is not seen.
            holder.tvText.setVisibility(View.GONE);
            holder.tvText.setOnClickListener(null);
        } else {
            //过期状态
            holder.quan_back.setBackgroundResource(R.mipmap.vouch_old);
            holder.tvText.setText("已过期");
            holder.tvText.setVisibility(View.VISIBLE);
            holder.tvText.setOnClickListener(null);
        }
        return view;
    }

    public void setUseListener(OnVoucherUseListener useListener) {
        this.useListener = useListener;
    }

    /**
     * ButterKnife.bind fills these fields through VoucherAdapter$ViewHolder_ViewBinding, which
     * throws if any id is missing from item_hgvoucher.
     */
    static class ViewHolder {
        @BindView(R.id.text_name)
        TextView tvName;//券名
        @BindView(R.id.tv_money)
        TextView tvMoney;//面值
        @BindView(R.id.tv_dates)
        TextView tvDates;//过期时间
        @BindView(R.id.tv_text)
        TextView tvText;//立即使用
        @BindView(R.id.quan_back)
        LinearLayout quan_back;//背景

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the fxCode of the voucher whose button was tapped.
     */
    public interface OnVoucherUseListener {
        void onUse(String fxCode);
    }
}
