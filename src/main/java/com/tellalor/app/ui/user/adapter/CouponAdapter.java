/*
 * Renders coupon rows in a list. getView inflates or reuses a row view, keeps its child views in a
 * CouponViewHolder stored as the view's tag, and has the holder bind the item at that position.
 * Binding sets the coupon name and the amount, then picks a background and action text from the
 * item's flag, and shows the end date cut to ten characters. Only usable coupons (flag 1) get a
 * click handler, which forwards to the listener set through setUseListener.
 */
package com.tellalor.app.ui.user.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.base.CommonAdapter;
import com.tellalor.app.ui.user.bean.QuanDetails;
import com.tellalor.app.utils.NumberUtils;

public class CouponAdapter extends CommonAdapter<QuanDetails> {

    /**
     * Optional; a tap on a usable coupon does nothing while this is null.
     */
    private QuanAdapter.OnQuanUseListener useListener;

    /**
     * Set once in the constructor and read only in bind, where the coupon name is set.
     */
    int type;


    public CouponAdapter( int type) {
        this.type=type;
    }

    public void setUseListener(QuanAdapter.OnQuanUseListener listener){
        this.useListener=listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;
        // A null convertView means there is no recycled row, so a new one is inflated and given a
        // holder; otherwise the cached holder is reused, which saves a findViewById pass per row.
        if(convertView==null){
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xagquan,null);
            holder= new CouponViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (CouponViewHolder) convertView.getTag();
        }
        holder.bind(position, getItem(position));
        return convertView;
    }



    /**
     * Maps a fixed set of type codes to one of three display labels by exact string match; any
     * other code, including null or empty, falls through to the empty string.
     */
    public String getTypeLabel(String type) {
        if(TextUtils.isEmpty(type)) {

        }
        if (TextUtils.equals(type, "S0.2T") || TextUtils.equals(type, "S3T") ||
                TextUtils.equals(type, "S10")) {
            return "吉大豆";
        } else if (TextUtils.equals(type, "KC0.1T") || TextUtils.equals(type, "KC0.5T") ||
                TextUtils.equals(type, "KC1T")) {
            return "吉咖啡";
        } else if (TextUtils.equals(type, "URP0.1P") || TextUtils.equals(type, "URP1P") ||
                TextUtils.equals(type, "URP10P")) {
            return "吉尿素";
        }
        return "";
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated and kept for every
     * later bind of that row.
     */
    class CouponViewHolder {
        View divider;

        LinearLayout container;
        TextView moneyText;
        TextView useText;
        TextView dateText;
        TextView sourceText;


        public CouponViewHolder(View view) {
            divider=view.findViewById(R.id.viewqq);
            container = (LinearLayout) view.findViewById(R.id.quan_back);
            moneyText = (TextView) view.findViewById(R.id.tv_money);
            useText = (TextView) view.findViewById(R.id.tv_text);
            dateText = (TextView) view.findViewById(R.id.tv_dates);
            sourceText = (TextView) view.findViewById(R.id.tv_quan_from);
        }

        public void bind(int position, QuanDetails data) {




            // The name is written only when present; for a null or empty name the text view is
            // left as it was.
            if (!TextUtils.isEmpty(data.couponName)) {
                if(type==1)
                    sourceText.setText(data.couponName);

                else
                sourceText.setText(data.couponName);
            }


            // Set on every bind because rows are recycled; only position 0 shows the divider.
            if(position==0){
                divider.setVisibility(View.VISIBLE);
            }else{
                divider.setVisibility(View.GONE);
            }

            String money = data.money;
            // If formatting throws, the raw server string is shown instead, so a malformed amount
            // still fills the row.
            try {
                money = NumberUtils.getAutoDecimalStr(money);
            } catch (Exception e) {
                money = data.money;
            }
            moneyText.setText(money + "");

            // Flag 1 marks a usable coupon. Any other value shows the expired look and clears the
            // click listener, so a recycled row does not keep a handler from an earlier usable
            // coupon.
            if(data.flag==1){
                container.setBackgroundResource(R.mipmap.vouchhas);
                useText.setText("点击使用");
                useText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(useListener!=null)
                            useListener.onUse();
                    }
                });
            }else{
                container.setBackgroundResource(R.mipmap.vouch_old);
                useText.setText("已过期");
                useText.setOnClickListener(null);
            }
            // A null endTime leaves the date text untouched. For a 19-character value only the
            // first 10 characters are shown; a value shorter than 10 is shown whole, which also
            // avoids substring throwing.
            if(data.endTime!=null){
                if(data.endTime.length()<10){
                    dateText.setText("有效期至  "+data.endTime);
                }else {
                    dateText.setText("有效期至  " + data.endTime.substring(0, 10));
                }
            }
        }
    }
    public interface CouponUseListener{
        void onUseClick();
    }
}
