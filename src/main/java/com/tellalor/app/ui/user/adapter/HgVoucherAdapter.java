/*
 * Shows a merged list of vouchers in a ListView. addVouchers appends up to three lists in turn and
 * refreshes the list. getView reuses item views through a ViewHolder stored as the view's tag,
 * fills in amount and end time, and forwards clicks on tv_text to the VoucherClickListener, if one
 * is set.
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
import com.tellalor.app.ui.trade.bean.HGCoupon;

import java.util.ArrayList;
import java.util.List;

public class HgVoucherAdapter extends BaseAdapter {
    private Context context;
    /**
     * Created empty in the constructor and only appended to; addVouchers never clears it, so each
     * call adds to what is already there.
     */
    private List<HGCoupon.DataBeanXXX.DataBeanXX.DataBeanX.DataBean.HgVoucherBean> vouchers2;
    private VoucherClickListener clickListener;

    public HgVoucherAdapter(Context context) {
        this.context = context;
        vouchers2 = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return vouchers2 != null ? vouchers2.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return vouchers2.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addVouchers(List<HGCoupon.DataBeanXXX.DataBeanXX.DataBeanX.DataBean.HgVoucherBean> data, List<HGCoupon.DataBeanXXX.DataBeanXX.DataBeanX.DataBean.HgVoucherBean> data1, List<HGCoupon.DataBeanXXX.DataBeanXX.DataBeanX.DataBean.HgVoucherBean> data2) {
        // Null or empty lists are skipped, and items keep their order: all of data, then data1,
        // then data2. For example, sizes 2, 0 and 3 give five rows.
        if (data != null && data.size() > 0)
            vouchers2.addAll(data);
        if (data1 != null && data1.size() > 0)
            vouchers2.addAll(data1);
        if (data2 != null && data2.size() > 0)
            vouchers2.addAll(data2);
        // Runs even when nothing was added, so the list redraws on every call.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hgvoucher, null);
            holder = new ViewHolder(convertView);
            // Keeping the holder as the tag lets a recycled view skip the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HGCoupon.DataBeanXXX.DataBeanXX.DataBeanX.DataBean.HgVoucherBean bean = (HGCoupon.DataBeanXXX.DataBeanXX.DataBeanX.DataBean.HgVoucherBean) vouchers2.get(position);
        // An empty amount or end time clears the recycled view's old text, which may be from
        // another voucher.
        if (!TextUtils.isEmpty(bean.getRechargeMoney())) {
            holder.tvMoney.setText(bean.getRechargeMoney());
        } else {
            holder.tvMoney.setText("");
        }
        // The source label is the same fixed text for every row.
        holder.tvQuanFrom.setText("示例店铺代金券");
        if (!TextUtils.isEmpty(bean.getEndTime())) {
            holder.tvDates.setText(bean.getEndTime());
        } else {
            holder.tvDates.setText("");
        }
        // A new listener is attached on each bind. It reads clickListener only when clicked, so a
        // listener set later still takes effect, and it reports no position.
        holder.tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onVoucherClick();
                }
            }
        });
        return convertView;
    }

    public void setClickListener(VoucherClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface VoucherClickListener {
        void onVoucherClick();
    }

    static class ViewHolder {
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
