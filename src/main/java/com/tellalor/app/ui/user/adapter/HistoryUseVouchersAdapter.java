/*
 * Lists used vouchers in a ListView, showing each one's end date cut to ten characters and its
 * code value. The backing list can be replaced with setVouchers or grown with addVouchers. getView
 * recycles rows through a tagged ViewHolder and shows viewzw only on the first row.
 */
package com.tellalor.app.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellalor.app.R;
import com.tellalor.app.ui.user.bean.LxVouch;

import java.util.ArrayList;
import java.util.List;

public class HistoryUseVouchersAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until addVouchers or setVouchers runs; getCount reports 0 while it is null.
     */
    private List<LxVouch.DataBeanXX.DataBeanX.DataBean> vouchers;

    public HistoryUseVouchersAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return vouchers != null ? vouchers.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return vouchers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addVouchers(List<LxVouch.DataBeanXX.DataBeanX.DataBean> vouches) {
        // Creates the list on first use, so appending works before setVouchers has been called.
        if (vouchers == null) {
            vouchers = new ArrayList<>();
        }
        // A null argument leaves the data unchanged and skips the refresh.
        if (vouches != null) {
            this.vouchers.addAll(vouches);
            notifyDataSetChanged();
        }
    }

    public void setVouchers(List<LxVouch.DataBeanXX.DataBeanX.DataBean> vouchers) {
        // Stores the caller's list object itself, so a later addVouchers appends into that same
        // list.
        this.vouchers = vouchers;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_history_use_vouchers, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every row sets viewzw's visibility, because a recycled view may come from position 0.
        if (position == 0)
            holder.viewzw.setVisibility(View.VISIBLE);
        else
            holder.viewzw.setVisibility(View.GONE);
        LxVouch.DataBeanXX.DataBeanX.DataBean bean = vouchers.get(position);
        if (!TextUtils.isEmpty(bean.getValidEndDt()))
        {
            // Values of ten or more characters are cut to the first ten: a 19-character value
            // keeps characters 0 through 9. Shorter values are shown whole.
            if((bean.getValidEndDt().length())<10)
                holder.tvTiem.setText(bean.getValidEndDt());
            else
        holder.tvTiem.setText(bean.getValidEndDt().substring(0, 10));
        }
        // Appending "" converts the value to a String before setText.
        holder.tvMoney.setText(bean.getGoodsCodeValue() + "");
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.viewzw)
        View viewzw;
        @BindView(R.id.tv_quan_from)
        TextView tvName;
        @BindView(R.id.tv_dates)
        TextView tvTiem;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
